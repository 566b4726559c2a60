package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.item.breakRequirement
import com.teltavel.rsmc.item.burialHandler
import com.teltavel.rsmc.item.itemhandlers.burial.BurialHandler
import com.teltavel.rsmc.data.rsmc
import net.minecraft.core.BlockPos
import net.minecraft.tags.FluidTags
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent

object BlockEventHandler {
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakBlock(e: BlockEvent.BreakEvent) {
        (e.world as? Level)?.let { e.player.rsmc.variant?.onBreakBlock(e.player, it, e) }
        if (!e.isCanceled) {
            handleBreakExp(e)
        }
    }

    private fun handleBreakExp(e: BlockEvent.BreakEvent) {
        if (e.world.m_5776_()) return

        val required = e.state.m_60734_().breakRequirement ?:
            return

        required.onComplete(e.player)
    }

    @SubscribeEvent
    fun placeBlock(e: BlockEvent.EntityPlaceEvent) {
        val entity = e.entity as? LivingEntity
        (e.world as? Level)?.let { entity?.rsmc?.variant?.onPlaceBlock(entity, it, e) }
        if (!e.isCanceled) {
            tryBuryItems(e)
        }
    }

    /**
     * Buries the off-hand item if it has a BurialHandler.
     * Otherwise, item entities inside the hole are grouped by their
     * BurialHandler and passed to it as a list.
     */
    private fun tryBuryItems(event: BlockEvent.EntityPlaceEvent) {
        // If there is no entity (and thus, no player), then this cannot be detected.
        val entity = event.entity as? LivingEntity ?:
            return

        // Check for a burial canceling factor.
        val replacedBlock = event.blockSnapshot.replacedBlock
        if (replacedBlock.m_60734_() != Blocks.f_50016_ && !replacedBlock.m_60819_().m_205070_(FluidTags.f_13131_)) {
            return
        }

        val placedBlock = event.placedBlock.m_60734_()
        if (!isSoftGround(placedBlock)) {
            return
        }

        val world = event.world

        val pos = event.pos
        if (!isHole(world, pos)) {
            return
        }

        // The item held in the off hand is handled directly.
        val stack = entity.m_21206_()
        val item = stack.m_41720_()


        val handler = item.burialHandler
        if (handler != null) {
            handler.onBuried(
                world,
                pos,
                entity,
                stack
            )
            return
        }

        // Any items lying around that have handlers get collected.
        val box = AABB(pos, pos.m_142082_(1, 1, 1))
        val itemEnts = getEntityItemsInBox(world, box)

        itemEnts.forEach { (handler, items) ->
            handler.onBuried(world, pos, entity, items)
        }
    }

    private fun getEntityItemsInBox(
        world: LevelAccessor,
        box: AABB
    ): Map<BurialHandler, List<ItemEntity>> {
        val entities = world.m_45976_(
            ItemEntity::class.java,
            box
        )

        val ret = HashMap<BurialHandler, MutableList<ItemEntity>>()

        entities.forEach { entity ->
            val item = entity.m_32055_().m_41720_()
            val handler = item.burialHandler ?:
                return@forEach


            // Adds it to the handler's list, creating the list if no entry exists.
            ret.getOrPut(handler) { ArrayList() }
                .add(entity)
        }

        return ret
    }

    private fun isHole(world: LevelAccessor, pos: BlockPos): Boolean {
        val below = world.m_8055_(pos.m_7495_()).m_60734_()
        if (!isSoftGround(below)) {
            return false
        }

        // Checks the 3x3 area around and including the center, diagonals included.
        for (i in -1..1) {
            for (k in -1..1) {
                val checkAt = world.m_8055_(pos.m_142082_(i, 0, k)).m_60734_()
                if (!isSoftGround(checkAt)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     *   Takes in a block, and returns whether it is valid soil
     *   for the uses of burying items.
     */
    private fun isSoftGround(block: Block): Boolean {
        return block == Blocks.f_50493_ ||
                block == Blocks.f_50440_ ||
                block == Blocks.f_49992_
    }
}
