package com.teltavel.rsmc.reflect

import net.minecraft.world.entity.ai.attributes.Attributes

object ReplaceAttributes {
    private const val VANILLA_MAX_HEALTH = 1024.0

    // RS health (10 per constitution level, more on bosses) goes past vanilla's cap on max health, so the cap is lifted
    fun replace() {
        val attribute = Attributes.f_22276_
        generateSequence<Class<*>>(attribute.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.type == Double::class.javaPrimitiveType }
            .onEach { it.isAccessible = true }
            .firstOrNull { it.getDouble(attribute) == VANILLA_MAX_HEALTH }
            ?.setDouble(attribute, Double.MAX_VALUE)
    }
}
