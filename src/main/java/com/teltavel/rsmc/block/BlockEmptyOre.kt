/*
 * Defines a block with no ore whose state carries a rock type, stone by default, and whose item
 * list comes from that rock type's own drops. It attaches a BlockEntityEmptyOre at each position.
 * On the side where f_46443_ is false it hands out one shared ticker, and on the other side it
 * returns none. The per-player value depends on m_6047_, and the push reaction is fixed.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.EnumProperty
import net.minecraft.world.level.block.state.properties.Property
import net.minecraft.world.level.material.PushReaction
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams

/**
 *  Mineable block with no ore. Drops differ depending on which type of rock it is.
 */
class BlockEmptyOre(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {
    init {
        // The STONE default can only be set because m_7926_ adds ROCK_TYPE to this block's state
        // definition.
        m_49959_(f_49792_.m_61090_().m_61124_(ROCK_TYPE, RockType.STONE))
    }

    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        val context = builder.m_78972_(LootContextParams.f_81461_, state)
            .m_78975_(LootContextParamSets.f_81421_)
        // Each RockType produces its own drops from the built context, so the rock type alone
        // decides the items.
        val type = state.m_61143_(ROCK_TYPE)
        return type.drops(context.m_78933_())
    }

    override fun m_5880_(state: BlockState, player: Player, world: BlockGetter, pos: BlockPos): Float =
        if (player.m_6047_()) super.m_5880_(state, player, world, pos) else -1f

    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.m_61104_(ROCK_TYPE)
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity = BlockEntityEmptyOre(pos, state)

    override fun <T : BlockEntity?> m_142354_(
        world: Level,
        state: BlockState,
        type: BlockEntityType<T>,
    ): BlockEntityTicker<T>? {
        // When f_46443_ is true no ticker is returned, so no block entity ticks on that side.
        if (world.f_46443_) return null

        @Suppress("UNCHECKED_CAST")
        // Only the server side ticks; the shared ticker object is cast to the requested type.
        return BlockEntityEmptyOre.ServerTicker as BlockEntityTicker<T>
    }

    /**
     * PushReaction.BLOCK is returned for every state, whatever its rock type.
     */
    override fun m_5537_(state: BlockState): PushReaction = PushReaction.BLOCK

    companion object {
        /**
         * One enum property named "type" is shared by all instances, and its allowed values are
         * the RockType constants.
         */
        val ROCK_TYPE: Property<RockType> = EnumProperty.m_61587_("type", RockType::class.java)
    }
}
