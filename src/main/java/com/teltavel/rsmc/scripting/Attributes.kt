/*
 * Collects a set of attribute fields from the game's own Attributes class, plus the three
 * AttributeModifier operations, into one object so scripts can reach them under readable names.
 * @JvmStatic lets Java-side callers use each one as a static member.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.world.entity.ai.attributes.AttributeModifier

object Attributes {
    /**
     * Each value is read once, when this object is first initialized, from the game field named on
     * the right; the constant name is the only label scripts see.
     */
    @JvmStatic val MAX_HEALTH = net.minecraft.world.entity.ai.attributes.Attributes.f_22276_
    @JvmStatic val FOLLOW_RANGE = net.minecraft.world.entity.ai.attributes.Attributes.f_22277_
    @JvmStatic val KNOCKBACK_RESISTANCE = net.minecraft.world.entity.ai.attributes.Attributes.f_22278_
    @JvmStatic val MOVEMENT_SPEED = net.minecraft.world.entity.ai.attributes.Attributes.f_22279_
    @JvmStatic val FLYING_SPEED = net.minecraft.world.entity.ai.attributes.Attributes.f_22280_
    @JvmStatic val ATTACK_DAMAGE = net.minecraft.world.entity.ai.attributes.Attributes.f_22281_
    @JvmStatic val ATTACK_KNOCKBACK = net.minecraft.world.entity.ai.attributes.Attributes.f_22282_
    @JvmStatic val ATTACK_SPEED = net.minecraft.world.entity.ai.attributes.Attributes.f_22283_
    @JvmStatic val ARMOR = net.minecraft.world.entity.ai.attributes.Attributes.f_22284_
    @JvmStatic val ARMOR_TOUGHNESS = net.minecraft.world.entity.ai.attributes.Attributes.f_22285_
    @JvmStatic val LUCK = net.minecraft.world.entity.ai.attributes.Attributes.f_22286_
    /**
     * Unlike the attribute entries above, these declare their type explicitly, so each property is
     * fixed as AttributeModifier.Operation.
     */
    @JvmStatic val ADDITION: AttributeModifier.Operation = AttributeModifier.Operation.ADDITION
    @JvmStatic val MULTIPLY_BASE: AttributeModifier.Operation = AttributeModifier.Operation.MULTIPLY_BASE
    @JvmStatic val MULTIPLY_TOTAL: AttributeModifier.Operation = AttributeModifier.Operation.MULTIPLY_TOTAL
}
