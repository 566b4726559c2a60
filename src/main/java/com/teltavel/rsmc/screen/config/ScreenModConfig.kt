/*
 * Shows a scrolling option list with one button beneath it, and registers that screen as the mod's
 * config GUI. The default list, OPTION_TREE, is built once through OptionBuilder, and ore adds a
 * shared block of per-ore options. Options and child widgets that implement Tickable are ticked on
 * each m_96624_, and m_7379_ notifies LostFocusEvent options before returning to the parent
 * screen, if one was given.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.teltavel.rsmc.client.gui.widgets.WidgetOptionsListEx
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Option
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.ConfigGuiHandler.ConfigGuiFactory
import net.minecraftforge.fml.ModLoadingContext

class ScreenModConfig(
    title: Component = TranslatableComponent("gui.config"),
    private val options: List<Option> = OPTION_TREE,
    private val parentScreen: Screen? = null
) : Screen(title) {

    private lateinit var list: WidgetOptionsListEx

    override fun m_7856_() {
        // At a screen height of 240, the list spans y 24 to 208 with 25-pixel rows, which leaves
        // the button at y 214.
        list = WidgetOptionsListEx(
            f_96541_!!,
            this.f_96543_,
            this.f_96544_,
            LIST_TOP_OFFSET,
            this.f_96544_ - LIST_BOTTOM_OFFSET,
            LIST_ITEM_HEIGHT
        )
            .also { m_142416_(it) }
            .also { list ->
                options.forEach { option ->
                    list.m_94471_(option)
                }
            }

        this.m_142416_(
            Button(
                (this.f_96543_ - BUTTON_WIDTH) / 2,
                this.f_96544_ - DONE_BOTTOM_OFFSET,
                BUTTON_WIDTH,
                BUTTON_HEIGHT,
                parentScreen?.let {
                    // With a parent screen, the button uses f_130660_, and otherwise f_130655_.
                    CommonComponents.f_130660_
                } ?: CommonComponents.f_130655_
            ) {
                // Pressing the button runs this class's m_7379_ override, so options get lostFocus
                // and the parent screen is restored.
                m_7379_()
            }
        )
    }

    override fun m_96624_() {
        super.m_96624_()

        options.forEach { (it as? Tickable)?.tick() }
        f_169369_.filterIsInstance<Tickable>().forEach { it.tick() }
    }

    override fun m_7379_() {
        // Options are notified before super.m_7379_ runs and before the parent screen is shown.
        options.forEach { (it as? LostFocusEvent)?.lostFocus() }
        super.m_7379_()

        this.parentScreen?.let {
            this.f_96541_?.m_91152_(it)
        }
    }

    override fun m_6305_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        // m_7333_ is drawn first, so the widgets drawn by super appear over it.
        this.m_7333_(poses)
        super.m_6305_(poses, mouseX, mouseY, partialTick)

        // The title is drawn last, centred horizontally at y 10, in white.
        m_93215_(poses, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF)
    }

    companion object {
        private const val LIST_TOP_OFFSET = 24
        private const val LIST_BOTTOM_OFFSET = 32
        private const val LIST_ITEM_HEIGHT = 25
        private const val BUTTON_WIDTH = 200
        private const val BUTTON_HEIGHT = 20
        private const val DONE_BOTTOM_OFFSET = 26

        private const val CONFIG = "gui.ui.config"
        private const val ENABLED = "$CONFIG.enabled"
        private const val CHANCE = "$CONFIG.chance"

        /**
         * Adds five options per ore: the toggle, a respawn timer from 0 to Int.MAX_VALUE, vein
         * size and count from 0 to 128, and max Y from -64 to 320.
         */
        internal fun ore(builder: OptionBuilder, config: RSMCConfig.Ores.Config) {
            builder.booleanOption(ENABLED, config.enabled)
            builder.progressOption("$CONFIG.respawnTimer", 0, Int.MAX_VALUE, config.timer)
            builder.progressOption("$CONFIG.maxVeinSize", 0, 128, config.maxVein)
            builder.progressOption("$CONFIG.maxY", -64, 320, config.maxHeight)
            builder.progressOption("$CONFIG.maxCount", 0, 128, config.count)
        }

        fun registerConfigScreen() {
            ModLoadingContext.get().registerExtensionPoint(ConfigGuiFactory::class.java) {
                // The factory passes the supplied parent through, so m_7379_ returns to it.
                ConfigGuiFactory { _, parent -> ScreenModConfig(parentScreen = parent) }
            }
        }

        /**
         * Built once under the CONFIG root key and shared as every instance's default option list.
         */
        private val OPTION_TREE: List<Option> = OptionBuilder.of(
            listOf(CONFIG),
            ScreenModConfigCompanionOPTIONTREEClosure
        )
    }
}
