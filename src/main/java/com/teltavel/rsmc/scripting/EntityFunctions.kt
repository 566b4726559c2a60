/*
 * Helpers for scripts. Two of them pass a Vec3's x, y and z on to getWrapped(), and one sets an
 * attribute modifier on a living entity.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.phys.Vec3
import java.util.UUID

fun Entity.setLocation(pos: Vec3, dimension: String? = null) =
    getWrapped().setLocation(pos.x, pos.y, pos.z, dimension)

fun Entity.setLocationWithAngle(pos: Vec3, yaw: Float, pitch: Float) =
    getWrapped().setLocationWithAngle(pos.x, pos.y, pos.z, yaw, pitch)

/**
 * Puts the modifier [uuid] on the entity's [attribute], replacing one of the same id.
 */
fun LivingEntity.applyAttributeModifier(attribute: Attribute, uuid: UUID, name: String, amount: Double, operation: AttributeModifier.Operation) {
    val instance = getAttribute(attribute) ?: return
    // Removing first means a second call with the same uuid replaces the amount instead of adding
    // another modifier. Entities without the attribute are left unchanged.
    instance.removeModifier(uuid)
    instance.addTransientModifier(AttributeModifier(uuid, name, amount, operation))
}
