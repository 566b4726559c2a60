/*
 * Works like the fence supplier but builds a fence gate: it copies the plank properties at invoke
 * time and tints the gate with the first wood colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockFenceGate
import com.teltavel.rsmc.library.tint
import net.minecraft.world.level.block.state.BlockBehaviour.Properties

internal class WoodItemKitRegisterFenceGateClosure1x1(private val register: WoodItemKitRegisterClosure, private val kit: WoodItemKit) : () -> BlockFenceGate {
    override fun invoke(): BlockFenceGate = BlockFenceGate(Properties.copy(register.planks.get())).tint(kit.colors.first)
}
