/*
 * Turns a held stack of empty vials into filled ones when the player uses it while aiming at a
 * qualifying fluid source block. The use handler traces from the player, keeping fluid source
 * blocks as hits. It then checks two conditions on the hit position and tests the block before
 * replacing the whole stack.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.stats.Stats
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.gameevent.GameEvent
import net.minecraft.world.level.material.Fluids
import net.minecraft.world.phys.HitResult

class ItemEmptyVial(properties: Properties) : Item(properties) {
    /**
     * Returns pass when the trace hits no block, fail when a check or the block test rejects it,
     * and success carrying the replacement stack otherwise.
     */
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val itemStack = player.m_21120_(hand)
        // SOURCE_ONLY lets the trace stop on fluid source blocks rather than passing through them,
        // so the block test below can see them.
        val blockHitResult = m_41435_(world, player, ClipContext.Fluid.SOURCE_ONLY)
        if (blockHitResult.m_6662_() != HitResult.Type.BLOCK) {
            return itemStack.pass
        } else {
            val blockPos = blockHitResult.m_82425_()
            // Both calls must return true; if either fails, control falls through to the fail
            // result.
            if (world.m_7966_(player, blockPos) && player.m_36204_(
                    blockPos,
                    blockHitResult.m_82434_(),
                    itemStack
                )
            ) {
                val blockState = world.m_8055_(blockPos)
                // Only water blocks or water source fluids fill the vials
                if (blockState.m_60734_() === Blocks.f_49990_ || (blockState.m_60819_().m_76170_() && blockState.m_60819_().m_192917_(Fluids.f_76193_))) {
                    player.m_36246_(Stats.f_12982_.m_12902_(this))
                    player.m_5496_(SoundEvents.f_11770_, 1.0f, 1.0f)
                    world.m_142346_(player, GameEvent.f_157816_, blockPos)
                    // The whole stack converts at once: a held count of 16 yields 16 filled vials,
                    // and the original stack is not returned.
                    val filledVials = ItemLibrary.vialOfWater.get().stack(itemStack.m_41613_())
                    if (!world.f_46443_) {
                        // The cast to ServerPlayer is reached only when the f_46443_ flag is
                        // false.
                        CriteriaTriggers.f_10576_.m_38772_(player as ServerPlayer, ItemLibrary.vialOfWater.get().stack)
                    }
                    return filledVials.success
                }
            }
            return itemStack.fail
        }
    }
}
