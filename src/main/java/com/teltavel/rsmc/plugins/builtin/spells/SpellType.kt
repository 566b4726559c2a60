package com.teltavel.rsmc.plugins.builtin.spells

import com.teltavel.rsmc.magic.spell.SpellSoundData
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.world.item.ItemStack

/**
 * A class containing the data for a spell type.
 *
 * @property name the name of the spell type.
 * @property sound the sound data of the spell type.
 * @property colors the individual spell color weights.
 * @property runes a function that returns the spell type's unique rune requirements.
 */
class SpellType(
    val name: String,
    val sound: SpellSoundData,
    val colors: List<WeightedObject<Triple<Double, Double, Double>>>,
    val runes: () -> Array<ItemStack>
)
