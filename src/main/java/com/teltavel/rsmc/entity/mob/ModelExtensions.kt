/*
 * Converts Float angles between degrees and radians, and adds a shorthand for building model
 * parts.
 */
package com.teltavel.rsmc.entity.mob

import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.PartDefinition

const val PI_FLOAT = 3.1415927f

/**
 * For example, 180f.getRad() gives PI_FLOAT.
 */
fun Float.getRad() = this * PI_FLOAT / 180f

fun Float.getDeg() = this * 180f / PI_FLOAT

/**
 * Runs the lambda on a fresh cube builder, then adds or replaces the named child with it.
 */
inline fun PartDefinition.addOrReplace(name: String, pose: PartPose, cubes: CubeListBuilder.() -> Unit): PartDefinition
    = addOrReplaceChild(name, CubeListBuilder.create().apply(cubes), pose)
