/*
 * Defines a consumable item whose identity comes from a spell name stored under the "spell" key of
 * the stack's tag. makeTablet writes that key, and getSpell reads it back through MagicSpells. The
 * other overrides use that lookup for the creative tab listing, the attack time, the right-click
 * cast, the tooltip and the display name. A stack without a tag or with an unknown name gets
 * neutral fallbacks: 0, null, the default name or no tooltip lines.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class ItemSpellTablet(properties: Properties): Item(properties), RightClickAttackProvider {

    /**
     * Uses the same tag lookup as getSpell, but any missing step yields 0 rather than null.
     */
    override fun getAttackTime(stack: ItemStack): Int {
        val tag = stack.m_41783_() ?: return 0

        val spellId = tag.m_128461_("spell") ?: return 0
        val spell = MagicSpells.get(spellId) ?: return 0

        return spell.globalDelay
    }

    companion object {
        fun getSpell(stack: ItemStack): MagicSpell? {
            val tag = stack.m_41783_() ?: return null
            val spell = tag.m_128461_("spell") ?: return null
            return MagicSpells[spell] ?: return null
        }
    }


    /**
     * Adds one tablet per spell whose hasTablet is true, so a spell without it can't be picked
     * from the creative tab.
     */
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return

        for (i in MagicSpells.allItems) {
            if (i.hasTablet)
                items.add(makeTablet(i))
        }
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)

        // getSpell may pass null here, and whether that fails is left to useSpellTablet. A false
        // result returns pass and keeps the tablet.
        if (!MagicUtils.useSpellTablet(player, getSpell(stack)))
            return stack.pass
        // One tablet is used up only after the spell use succeeded.
        PlayerInventoryManager(player).consumeItem(stack, 1)
        return stack.success
    }

    @OnlyIn(Dist.CLIENT)
    override fun m_7373_(
        stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flagIn: TooltipFlag
    ) {
        val spell = getSpell(stack) ?: return

        // Wraps the description in an empty TextComponent so that BLUE is applied to the copy and
        // not to the spell's own component.
        val desc = TextComponent("").m_7220_(spell.description).m_130940_(ChatFormatting.BLUE)

        val font = Minecraft.m_91087_().f_91062_

        // Splits the description into lines of at most 150 units of font width, and turns each
        // line into a new TextComponent built from its string.
        tooltip.addAll(
            font.m_92865_().m_92414_(desc, 150, Style.f_131099_).map{ TextComponent(it.string) }
        )
    }

    override fun m_7626_(stack: ItemStack): Component {
        val spell = getSpell(stack) ?: return super.m_7626_(stack)

        // The spell's displayName is passed as the argument of the item's translation key.
        return TranslatableComponent(m_5671_(stack), spell.displayName)
    }

    fun makeTablet(spell: MagicSpell): ItemStack {
        val stack = this.stack
        // Writes spell.name, the key that getSpell later looks up in MagicSpells.
        stack.m_41784_().m_128359_("spell", spell.name)
        return stack
    }
}
