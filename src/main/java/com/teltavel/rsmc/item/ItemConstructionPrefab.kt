/*
 * Item that points at a construction prefab stored in its stack tag and resolved through
 * Prefabs.getPrefab. The tooltip names that prefab, or "none" when the tag is missing or
 * unresolvable. Using it on a block applies the prefab at the clicked position. One item is
 * consumed only when applyPrefab reports success.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.construction.Prefabs
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class ItemConstructionPrefab(properties: Properties) : Item(properties) {
    /**
     * A prefab with id "x" yields the translation key "prefab.x" followed by the prefab's own
     * addInformation lines.
     */
    override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        val tag = stack.m_41783_() ?: run {
            addTooltip(tooltip)
            return
        }
        val prefab = Prefabs.getPrefab(tag) ?: run {
            addTooltip(tooltip)
            return
        }
        addTooltip(tooltip, prefab.id)
        prefab.addInformation(tag, tooltip, flag)
    }

    private fun addTooltip(tooltip: MutableList<Component>, target: String = "none") {
        tooltip.add(TranslatableComponent("tooltip.prefab.prefab", TranslatableComponent("prefab.${target}")))
    }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        // Unlike the checks below, a missing player fails with no message.
        val player = context.m_43723_() ?: return InteractionResult.FAIL
        val world = context.m_43725_()

        // Each failure step returns whatever sendFailureMessage gives for its own message key.
        val tag = stack.m_41783_() ?: return player.sendFailureMessage("info.prefab.no_prefab", world)

        val prefab =
            Prefabs.getPrefab(tag) ?: return player.sendFailureMessage("info.prefab.not_found", world)

        val starPos = context.m_8083_()
        val applied =prefab.applyPrefab(world, starPos, player, tag)
        if(!applied) return player.sendFailureMessage("info.prefab.not_applied", world)
        // Consumption happens only after applyPrefab returned true.
        PlayerInventoryManager(player).consumeItem(stack, 1)
        return InteractionResult.SUCCESS
    }
}
