/*
 * Each invoke builds a fence from a copy of the planks' properties, read at that moment, and tints
 * it with the first wood colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockFence
import com.teltavel.rsmc.library.tint
import net.minecraft.world.level.block.state.BlockBehaviour.Properties

internal class WoodItemKitRegisterFenceClosure1x1(private val register: WoodItemKitRegisterClosure, private val kit: WoodItemKit) : () -> BlockFence {
    override fun invoke(): BlockFence = BlockFence(Properties.copy(register.planks.get())).tint(kit.colors.first)
}
