/*
 * Completes a treasure trail step when the clue is used on a living entity whose name matches a
 * given one. Any other use only sends the hint.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.treasuretrails.ClueScript
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class TalkTo(private val hint: Component, private val displayName: Component) :
    ClueScript {
    override fun useOnEntity(
        entity: LivingEntity,
        stack: ItemStack,
        world: Level,
        target: LivingEntity
    ): Boolean {
        // Names are compared as plain strings from m_5446_, so only the text has to match, not its
        // styling. A mismatch sends the hint and fails.
        if (target.m_5446_().string != displayName.string) {
            entity.m_6352_(hint, Util.f_137441_)
            return false
        }
        return true
    }

    // Used in the air or on a block, the step is not done: it gives the hint
    override fun use(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        entity.m_6352_(hint, Util.f_137441_)
        return false
    }

    /**
     * Using the clue on a block behaves exactly like use, so it also just sends the hint and
     * returns false.
     */
    override fun useOnBlock(entity: LivingEntity, stack: ItemStack, world: Level, pos: BlockPos) = use(entity, stack, world)

    override fun getProperties(): Map<String, String> {
        return mapOf(
            "hint" to hint.string,
            "displayName" to displayName.string
        )
    }
}
