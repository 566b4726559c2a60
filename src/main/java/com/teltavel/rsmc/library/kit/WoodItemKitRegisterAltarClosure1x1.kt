/*
 * Each invoke builds a non-occluding prayer altar from a copy of the planks' properties, read at
 * that moment, tinted with the first wood colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockPrayerAltar
import com.teltavel.rsmc.library.tint
import net.minecraft.world.level.block.state.BlockBehaviour.Properties

internal class WoodItemKitRegisterAltarClosure1x1(private val register: WoodItemKitRegisterClosure, private val kit: WoodItemKit) : () -> BlockPrayerAltar {
    override fun invoke(): BlockPrayerAltar = BlockPrayerAltar(Properties.copy(register.planks.get()).noOcclusion(), kit).tint(kit.colors.first)
}
