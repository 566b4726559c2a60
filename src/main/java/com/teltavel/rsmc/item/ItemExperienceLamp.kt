/*
 * An experience lamp whose NBT sets the amount ("value"), whether that amount is scaled by skill
 * level ("multiply"), and which skills may receive it ("skills"). The tooltip and the use handler
 * both read the skill list through getSkillsList, so both agree on whether there is one target or
 * a choice. On use with a single skill, the XP is granted at once and one item is consumed. With
 * several skills, a message carrying the stack and the skill list is sent to that player to open a
 * selection menu, and nothing is consumed here.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.explamp.ExpLampOpenMenuMessage
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.getDoubleOrNull
import com.teltavel.rsmc.util.getListOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor
import kotlin.math.max

class ItemExperienceLamp(properties: Properties) : Item(properties) {
    override fun m_7373_(
        stack: ItemStack,
        level: Level?,
        tooltip: MutableList<Component>,
        flag: TooltipFlag
    ) {
        val tag = stack.m_41783_() ?: return

        // The same "multiply" flag that scales XP in the use handler selects the tooltip wording
        // here.
        val multiply = tag.m_128471_("multiply")

        val base = if (multiply) { "multiply" } else { "experience" }

        val translation = "tooltip.lamp.$base"
        val amount = String.format("%.2f", tag.m_128459_("value"))
        tooltip.add(TranslatableComponent(translation, amount))

        val skills = getSkillsList(tag)
        tooltip.add(
            if (skills.size == 1) {
                TranslatableComponent("tooltip.lamp.skill", skills.first().displayName)
            } else {
                TranslatableComponent("tooltip.lamp.optional")
            }
        )
    }

    override fun m_7203_(
        level: Level,
        player: Player,
        hand: InteractionHand
    ): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // Levels with f_46443_ set return success at once, so the XP grant and the menu message
        // happen only on the other side.
        if (level.f_46443_) {
            return stack.success
        }
        val tag = stack.m_41783_() ?: return stack.success
        // A lamp with no readable "value" does nothing and is not consumed.
        val xp = tag.getDoubleOrNull("value") ?: return stack.success
        val skills = getSkillsList(tag)
        val multiply = tag.m_128471_("multiply")

        if (skills.size == 1) {
            val skill = player.rsmc.skills[skills.first()]
            // With multiply, level 10 and value 2.5 give 25 XP. At level 0, max lifts the factor
            // to 1, so the player gets 2.5 rather than 0.
            skill.addXP((if (multiply) max(skill.currentLevel, 1) * xp else xp), player, false)
            PlayerInventoryManager(player).consumeItem(stack, 1)
        } else {
            // Several skills to choose from: let the client pick one
            RSMCPacketHandler.send(
                PacketDistributor.PLAYER.with { player as ServerPlayer },
                ExpLampOpenMenuMessage(stack.m_41778_(), stack, skills)
            )
        }

        return stack.success
    }

    companion object {
        /**
         * Names that are not strings or not known to Skills are dropped. Only a missing "skills"
         * list falls back to every skill, so a list with no valid names yields an empty result.
         */
        fun getSkillsList(
            tag: CompoundTag
        ): List<SkillBase> = tag.getListOrNull("skills")?.mapNotNull { (it as? StringTag)?.m_7916_()?.let { Skills[it] } }
            ?: Skills.toList()
    }
}
