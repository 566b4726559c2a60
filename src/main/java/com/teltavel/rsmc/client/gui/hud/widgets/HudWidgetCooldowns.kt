/*
 * Draws up to three stacked cooldown bars for melee, the right-click weapon and the selected
 * spell, all timed from the same "lastAttack" cooldown on the player. render works out each attack
 * time and hands it to renderCooldown. renderCooldown draws only while that cooldown is still
 * running and returns whether it drew, so render can push the next bar down. The fixed 80 by 39
 * size leaves room for three bars placed 13 pixels apart.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.RightClickAttackProvider
import com.teltavel.rsmc.skill.combat.meleeAttackTime
import com.teltavel.rsmc.util.Align
import com.teltavel.rsmc.util.NumberUtils
import com.teltavel.rsmc.util.RenderUtils
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class HudWidgetCooldowns(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> {
        return 80 to 39
    }

    override fun render(context: HudRenderContext) {
        val player = context.player
        val weapon = player.m_21205_()

        val lastAttack = player.getCooldown("lastAttack")

        var verticalOffset = 0

        if (
            renderCooldown(
                "Melee",
                context,
                weapon.meleeAttackTime,
                lastAttack,
                verticalOffset
            )
        ) {
            // Each bar is 10 pixels high, so a step of 13 leaves a 3-pixel gap; a skipped bar does
            // not take up a slot.
            verticalOffset += 13
        }

        // The item from m_21206_ is used only when the item from m_21205_ is not a
        // RightClickAttackProvider.
        val provider = getProvider(weapon) ?: getProvider(player.m_21206_())

        if (provider != null) {
            val (rightClickWeapon, rightClickAttack) = provider
            if (
                renderCooldown(
                    "Weapon",
                    context,
                    rightClickAttack.getAttackTime(rightClickWeapon),
                    lastAttack,
                    verticalOffset
                )
            ) {
                verticalOffset += 13
            }
        }

        val selectedSpell = player.rsmc.spellBook.selectedSpell

        // Magic is the last bar, so its return value is not needed for the offset.
        if (selectedSpell != null) {
            renderCooldown(
                "Magic",
                context,
                selectedSpell.globalDelay,
                lastAttack,
                verticalOffset
            )
        }
    }

    private fun renderCooldown(
        name: String,
        context: HudRenderContext,
        attackTime: Int,
        lastAttack: Long,
        verticalOffset: Int
    ): Boolean {
        val player = context.player
        val now = player.f_19853_.m_46467_()

        // With lastAttack 100 and attackTime 20, the bar is drawn while now is at most 120. At
        // exactly 120 it still shows with progress 1.0.
        if (lastAttack + attackTime < now) return false

        val current = now - lastAttack

        // Elapsed and total time are each divided by 20 and rounded to 0.1, so current 6 with
        // attackTime 20 shows about 0.3/1.0.
        val text =
            "${NumberUtils.roundToNearest(current / 20.0, 0.1)}/${NumberUtils.roundToNearest(attackTime / 20.0, 0.1)}"

        // Fraction of the cooldown that has passed, from 0 just after the attack to 1 at its end;
        // 6 of 20 gives 0.3.
        val progress = current.toDouble() / attackTime

        RenderUtils.drawProgressBar(
            context.poses,
            0,
            verticalOffset,
            80,
            10,
            progress,
            0xCC00CC,
            0xFFB20000.toInt(),
            Color.BLACK.rgb,
        )

        RenderUtils.drawText(
            context.poses,
            4,
            1 + verticalOffset,
            TextComponent("$name: $text"),
            0xffffff,
            align = Align.left
        )

        return true
    }

    /**
     * Returns the stack paired with its item when the item implements RightClickAttackProvider,
     * because getAttackTime needs the stack as well. Any other item gives null.
     */
    private fun getProvider(
        stack: ItemStack
    ): Pair<ItemStack, RightClickAttackProvider>? {
        val item = stack.m_41720_()
        val provider = item as? RightClickAttackProvider ?: return null

        return stack to provider
    }
}
