package com.teltavel.rsmc.plugins.builtin.spells

import net.minecraft.world.item.ItemStack

/**
 * A class containing the data for a spell delivery method.
 *
 * @property name the name of the delivery type.
 * @property desc the description of what the delivery does.
 * @property size the size of the emitter.
 * @property mainCount the count of the main ring of the emitter.
 * @property runes a function that returns an array of additional rune requirements.
 *
 */
class SpellDelivery(
    val name: String,
    val desc: String,
    val size: Double,
    val mainCount: Int,
    val runes: () -> Array<ItemStack>
)
