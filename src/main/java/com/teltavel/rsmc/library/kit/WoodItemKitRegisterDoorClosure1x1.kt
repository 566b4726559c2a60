/*
 * Each invoke builds a non-occluding door from a copy of the planks' properties and tints it with
 * the first wood colour. Its render type is given as a lambda, so RenderType.m_110463_ is called
 * only when that lambda runs.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockDoor
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour.Properties

internal class WoodItemKitRegisterDoorClosure1x1(private val register: WoodItemKitRegisterClosure, private val kit: WoodItemKit) : () -> BlockDoor {
    override fun invoke(): BlockDoor = BlockDoor(Properties.copy(register.planks.get()).noOcclusion())
        .tint(kit.colors.first)
        .renderType { RenderType.m_110463_() }
}
