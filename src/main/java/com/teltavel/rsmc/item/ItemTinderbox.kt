package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Block

class ItemTinderbox(properties: Properties) : Item(properties) {
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult = tryLightFire(stack, context)

    companion object {
        fun findWoodKit(block: Block): WoodItemKit? = ItemLibrary.Wood.firstOrNull { block in it.logLike }

        // Lights a placed log into the fire of its wood (common fire for vanilla logs)
        fun tryLightFire(stack: ItemStack, context: UseOnContext): InteractionResult {
            val player = context.m_43723_() ?: return InteractionResult.PASS
            val world = context.m_43725_()
            val pos = context.m_8083_()
            val block = world.m_8055_(pos).m_60734_()
            val action = SkillActions.from("burn", block) ?: return InteractionResult.PASS
            if (!action.checkAndNotify(player)) return InteractionResult.FAIL
            // Same cooldown as adding fuel to a fire (BlockFire); charms such as Scorch shorten it
            val event = MakeFireEvent(player, player.rsmc.skills[Skills.FIREMAKING].getCooldown(40))
            if (event.post() || player.useCooldown("lastFire", event.cooldown)) return InteractionResult.FAIL

            if (!world.f_46443_) {
                val fire = (findWoodKit(block) ?: ItemLibrary.Wood.common).fire
                world.m_7731_(pos, fire.m_49966_(), 3)
                // The charcoal it burns out into goes to the player who lit it
                (world.m_7702_(pos) as? BlockEntityFire)?.setOwner(player)
                action.onComplete(player)
            }
            return InteractionResult.m_19078_(world.f_46443_)
        }
    }
}
