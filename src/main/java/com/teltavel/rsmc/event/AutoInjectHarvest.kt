package com.teltavel.rsmc.event

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.Cancelable

/** A block's drops on their way into the harvesting player's inventory. */
@Cancelable
class AutoInjectHarvest(
    world: Level,
    pos: BlockPos,
    state: BlockState,
    val drops: MutableList<ItemStack>,
    val player: Player,
) : BlockEvent(world, pos, state)
