/*
 * Contract for a type that builds a model layer definition.
 */
package com.teltavel.rsmc.entity.mob

import net.minecraft.client.model.geom.builders.LayerDefinition

interface LayerDefinitionCreator {
    fun createLayerDefinition(): LayerDefinition
}
