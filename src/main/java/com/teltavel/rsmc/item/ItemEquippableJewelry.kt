/*
 * An equippable jewelry item whose behaviour depends on whether the stack carries a charm. Charmed
 * stacks hold one per slot, can be damaged, take their durability from their metal, list the charm
 * and its power in the tooltip, and pass both interaction hooks to the charm. Stacks without a
 * charm keep ordinary item behaviour, and their interactions return PASS. The slot and renderer
 * come from the constructor. The equipment details are the shared "jewelry" entry for every stack,
 * whatever its contents.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.equipment.EquipmentRenderer
import com.teltavel.rsmc.item.equipment.EquippableItem
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetailProvider
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class ItemEquippableJewelry(
    properties: Properties,
    override val equipmentSlot: RSMCEquipmentSlot,
    override val equipmentRenderer: EquipmentRenderer
) : ItemJewelry(properties),
    EquippableItem,
    EquipmentDetailProvider {

    /**
     * Returns true only for stacks that hold a charm.
     */
    override fun m_5812_(stack: ItemStack): Boolean {
        return stack.charm != null
    }

    override fun getEquipmentDetails(stack: ItemStack): EquipmentDetail? {
        return EquipmentDetails.get("jewelry")
    }

    override fun m_7373_(
        stack: ItemStack,
        world: Level?,
        tooltip: MutableList<Component>,
        flagIn: TooltipFlag
    ) {
        // A stack without a charm adds no tooltip lines.
        val charm = stack.charm ?: return
        tooltip.add(TranslatableComponent("info.jewelry.charm", charm.displayName))
        // The fraction is scaled to a percentage with two decimals, so a power of 0.125 shows as
        // "12.50%". String.format uses the default locale, so the decimal separator can differ.
        val power: String = String.format("%.2f", charm.getPower(stack) * 100)
        tooltip.add(TranslatableComponent("info.jewelry.power", "$power%"))
    }

    override fun getItemStackLimit(stack: ItemStack): Int {
        // A charmed stack is limited to 1, so each piece keeps its own charm and durability; plain
        // jewelry stacks to 64.
        return if (stack.charm != null) 1 else 64
    }

    override fun getMaxDamage(stack: ItemStack): Int {
        // Uses the metal's maxUses when the stack has a metal, and the inherited value otherwise.
        return getMetal(stack)?.maxUses ?: super.getMaxDamage(stack)
    }

    override fun isDamageable(stack: ItemStack): Boolean {
        return stack.charm != null
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // Succeeds only when the charm's onRightClick reports that it handled the click.
        val charm = stack.charm ?: return stack.pass
        return if (charm.onRightClick(stack, world, player)) stack.success else stack.pass
    }

    override fun m_6225_(context: UseOnContext): InteractionResult {
        val stack = context.m_43722_()
        // Delegates to the charm's onItemUse and returns PASS when there is no charm or the charm
        // declines.
        val charm = stack.charm ?: return InteractionResult.PASS
        return if (charm.onItemUse(context)) InteractionResult.SUCCESS else InteractionResult.PASS
    }
}
