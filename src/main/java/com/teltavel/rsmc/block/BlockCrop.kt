/*
 * Defines a block whose item list comes from the mod's drop tables and which calls replaceCompost
 * at its position from two overridden hooks. To get the items, the loot builder is given the block
 * state and finished with a fixed parameter set. The entity and origin are then read from the
 * result, wrapped in a DropTableContext marked as a resource source, and evaluated against the
 * pickers passed to the constructor.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams

open class BlockCrop(properties: BlockBehaviour.Properties, private val dropPickers: List<DropPicker>) : Block(properties) {
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        val context = builder.m_78972_(LootContextParams.f_81461_, state)
            .m_78975_(LootContextParamSets.f_81421_)
        // If the entity is absent or is not a LivingEntity, the safe cast gives null and the block
        // returns no items, because the drop context is built from that living entity.
        val entity = context.m_78953_(LootContextParams.f_81455_) as? LivingEntity ?: return emptyList()
        val origin = context.m_78953_(LootContextParams.f_81460_)
        return DropTables.getDrops(
            DropTableContext.create(
                entity,
                entity,
                context.m_78933_(),
                source = DropSource.RESOURCE,
                origin = origin,
            ),
            dropPickers,
        ) ?: emptyList()
    }

    override fun m_8101_(
        state: BlockState,
        level: ServerLevel,
        pos: BlockPos,
        stack: ItemStack,
    ) {
        replaceCompost(level, pos)
    }

    override fun m_6810_(oldState: BlockState, level: Level, pos: BlockPos, newState: BlockState, isMoving: Boolean) {
        // replaceCompost runs before the inherited handler, not after it.
        replaceCompost(level, pos)
        super.m_6810_(oldState, level, pos, newState, isMoving)
    }
}
