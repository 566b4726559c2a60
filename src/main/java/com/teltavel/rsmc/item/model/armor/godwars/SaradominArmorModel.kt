/*
 * Delegates to BaseCustomArmorModel's shared layer definition with the same deformation, so this
 * armour has exactly that geometry and follows any change made to it.
 */
package com.teltavel.rsmc.item.model.armor.godwars

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.LayerDefinition

// Saradomin armour on the plain armour geometry
class SaradominArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition = BaseCustomArmorModel.createLayerDefinition(def)
    }
}
