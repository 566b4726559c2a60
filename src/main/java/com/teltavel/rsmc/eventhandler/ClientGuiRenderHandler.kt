/*
 * Draws the mod's own HUD widgets as a single Forge in-game overlay and turns off the vanilla
 * health, food, air and armor overlays. The overlay object is registered once, when
 * ClientGuiRenderHandler is first accessed, and setup hides the vanilla bars. Each frame, render
 * walks a fixed array of widgets in order. For every enabled widget it measures the size, resolves
 * a screen position from the widget's config, shifts the pose stack there and lets the widget draw
 * through a shared, mutable HudRenderContext.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetAirPoints
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetArmor
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetAssignments
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetCoins
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetCooldowns
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetExpBar
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetInventory
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetMeleeType
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetMinigames
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetPoints
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetPointsBase
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetSelectedSpell
import com.teltavel.rsmc.client.gui.hud.widgets.HudWidgetSpellSelection
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.pick
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.math.ceil
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.gui.ForgeIngameGui
import net.minecraftforge.client.gui.IIngameOverlay
import net.minecraftforge.client.gui.OverlayRegistry

object ClientGuiRenderHandler {

    /**
     * Registered below the held-item name overlay in Forge's overlay order; the returned overlay
     * is cast back so callers can reach its elements array.
     */
    val rsmcHudOverlay =
        OverlayRegistry.registerOverlayBelow(ForgeIngameGui.ITEM_NAME_ELEMENT, "RSMC Health", RsmcHudOverlay()) as RsmcHudOverlay

    // Hide the vanilla bars that the HUD widgets replace.
    fun setup() {
        OverlayRegistry.enableOverlay(ForgeIngameGui.PLAYER_HEALTH_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.FOOD_LEVEL_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.AIR_LEVEL_ELEMENT, false)
        OverlayRegistry.enableOverlay(ForgeIngameGui.ARMOR_LEVEL_ELEMENT, false)
    }

    /**
     * One overlay instance that hosts every widget, so Forge sees only a single entry.
     */
    class RsmcHudOverlay : IIngameOverlay {
        /**
         * Array order is draw order, so later widgets paint over earlier ones where they overlap.
         * Point widgets take a value lambda returning (current, max) and a colour lambda. For
         * example, health 7.5 of 20 yields ceil 8, giving (8, 20). Stamina and special energy use
         * a fixed max of 100. The stamina colour is a hex literal too large for Int, so Kotlin
         * types it as Long and toInt keeps its low 32 bits. The prayer colour depends on whether a
         * prayer is active, and the special colour on whether the special attack is active.
         */
        val elements: Array<HudElement> = arrayOf(
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.health"),
                RSMCConfig.Ui.health,
                java.awt.Color(255, 0, 0, 127),
                emptyList(),
                { ceil(it.player.health).toInt() to it.player.maxHealth.toInt() },
                { Colors.green.base },
            ),
            HudWidgetAirPoints(
                TranslatableComponent("gui.uiEditor.air"),
                RSMCConfig.Ui.air,
                java.awt.Color(255, 255, 255, 127),
            ),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.stamina"),
                RSMCConfig.Ui.stamina,
                java.awt.Color(128, 255, 201, 100),
                listOf(HudWidgetPointsBase.RENDER_FILTER_NOT_PASSENGER),
                { ceil(it.player.rsmc.staminaPoints).toInt() to 100 },
                { 0xFF7F0037.toInt() },
            ),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.prayer"),
                RSMCConfig.Ui.prayer,
                java.awt.Color(231, 221, 220, 127),
                emptyList(),
                { ceil(it.player.rsmc.prayer.prayerPoints).toInt() to it.player.rsmc.prayer.maxPrayerPoints.toInt() },
                { Colors.Skill.prayer.pick(
                    it.player.rsmc.prayer.active
                ) },
            ),
            HudWidgetPoints(
                TranslatableComponent("gui.uiEditor.special"),
                RSMCConfig.Ui.special,
                java.awt.Color(127, 255, 127, 127),
                listOf(HudWidgetPointsBase.RENDER_FILTER_HAS_SPECIAL_ATTACK),
                { ceil(it.player.rsmc.specialEnergy).toInt() to 100 },
                { if (it.player.rsmc.isSpecialActive) Colors.green.light else Colors.green.dark },
            ),
            HudWidgetCooldowns(
                TranslatableComponent("gui.uiEditor.cooldowns"),
                RSMCConfig.Ui.cooldowns,
                java.awt.Color(255, 255, 255, 20),
            ),
            HudWidgetAssignments(
                TranslatableComponent("gui.uiEditor.assignments"),
                RSMCConfig.Ui.assignments,
                java.awt.Color(127, 50, 50, 50),
            ),
            HudWidgetExpBar(
                TranslatableComponent("gui.uiEditor.exp"),
                RSMCConfig.Ui.exp,
                java.awt.Color(255, 20, 20, 100),
            ),
            HudWidgetSelectedSpell(
                TranslatableComponent("gui.uiEditor.selectedspell"),
                RSMCConfig.Ui.selectedSpell,
                java.awt.Color(255, 255, 255, 40),
            ),
            HudWidgetSpellSelection(
                TranslatableComponent("gui.uiEditor.spellselection"),
                RSMCConfig.Ui.spellSelection,
                java.awt.Color(255, 255, 255, 20),
            ),
            HudWidgetMeleeType(
                TranslatableComponent("gui.uiEditor.meleetype"),
                RSMCConfig.Ui.meleeType,
                java.awt.Color(100, 100, 255, 127),
            ),
            HudWidgetCoins(
                TranslatableComponent("gui.uiEditor.coins"),
                RSMCConfig.Ui.coinCount,
                java.awt.Color(255, 215, 0, 50),
            ),
            HudWidgetMinigames(
                TranslatableComponent("gui.uiEditor.minigames"),
                RSMCConfig.Ui.minigames,
                java.awt.Color(40, 40, 40, 127),
            ),
            HudWidgetArmor(
                TranslatableComponent("gui.uiEditor.armor"),
                RSMCConfig.Ui.armorHud,
                java.awt.Color(0, 255, 0, 25),
            ),
            HudWidgetInventory(
                TranslatableComponent("gui.uiEditor.inventory"),
                RSMCConfig.Ui.inventoryHud,
                java.awt.Color(139, 69, 19, 127),
            ),
        )

        override fun render(gui: ForgeIngameGui?, poseStack: PoseStack?, partialTick: Float, width: Int, height: Int) {
            val minecraft = Minecraft.getInstance()
            // Nothing is drawn while the vanilla hide-GUI option is on.
            if (minecraft.options.hideGui) return
            // There is no player before a world is loaded, so the whole HUD is skipped then.
            val player = minecraft.player ?: return
            // Falls back to the model-view stack when Forge passes no pose stack, so the widgets
            // always have a stack to transform.
            val poses = poseStack ?: RenderSystem.getModelViewStack()
            // A single context is built per frame and reused for every widget; only its x and y
            // are rewritten per element.
            val context = HudRenderContext(
                minecraft = minecraft,
                player = player,
                poses = poses,
                ticks = partialTick,
                x = 0,
                y = 0
            )

            elements.forEach {
                // Disabled widgets are skipped before pushPose, so no push is left without a
                // matching pop.
                if (!it.config.enabled.get()) return@forEach
                poses.pushPose()
                // The size must be known before positioning, because the config's placement is
                // resolved against the widget's own width and height.
                val (w, h) = it.measure(minecraft, player)

                // Turns the measured size and the config's placement settings into a top-left
                // screen coordinate.
                val (x, y) = RenderUtils.getPosition(w, h, it.config)
                // The pose is shifted so the widget can draw relative to its own origin.
                poses.translate(x.toDouble(), y.toDouble(), 0.0)
                // The absolute position is also stored in the context, so a widget can still work
                // in screen coordinates.
                context.x = x
                context.y = y
                it.render(context)
                // The offset is undone and the pushed pose popped, so the next widget and later
                // overlays start from the untranslated state.
                poses.translate(-x.toDouble(), -y.toDouble(), 0.0)
                poses.popPose()
            }
        }
    }
}
