/*
 * Routes the stacks that Block.m_49874_ returns for a block at pos. Nothing happens on a level
 * that is not a ServerLevel. When the entity is a Player, an AutoInjectHarvest event is posted on
 * the Forge bus first, and the stacks then go into a PlayerInventoryManager. Any other entity, or
 * null, sends each stack to Block.m_49840_. state.m_60612_ runs last in both cases.
 */
@file:JvmName("MixinBlockLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge

fun dropResources(
    state: BlockState,
    level: Level,
    pos: BlockPos,
    blockEntity: BlockEntity?,
    entity: Entity?,
    stack: ItemStack,
) {
    val serverLevel = level as? ServerLevel ?: return
    val drops = Block.m_49874_(state, serverLevel, pos, blockEntity, entity, stack)

    if (entity is Player) {
        // The event gets a mutable copy so listeners can change the list, and the loop below reads
        // event.drops rather than drops.
        val event = AutoInjectHarvest(level, pos, state, drops.toMutableList(), entity)
        MinecraftForge.EVENT_BUS.post(event)
        PlayerInventoryManager(entity).apply {
            event.drops.forEach { addItem(it) }
        }
    } else drops.forEach { Block.m_49840_(level, pos, it) }
    state.m_60612_(serverLevel, pos, stack)
}
