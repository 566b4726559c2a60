/*
 * Adds extra buttons to the pause screen and to effect-rendering inventory screens once they
 * finish initializing, and moves the inventory buttons before each draw of an InventoryScreen. The
 * inventory buttons each send a fixed packet object to the server through RSMCPacketHandler. The
 * pause buttons open DROPBOX_PATH or the drop table guide screen. The inventoryButtons list is
 * filled during init and read on every pre-draw.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.packets.OpenEquipmentMessage
import com.teltavel.rsmc.packets.OpenMobileCraftingMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.OpenPrayerBookMessage
import com.teltavel.rsmc.packets.spells.OpenSpellBookMessage

import java.net.URL

import net.minecraft.Util
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.PauseScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.event.ScreenEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ClientGuiScreenHandler {

    private const val DROPBOX_PATH = "https://plugins.example/downloads"

    @SubscribeEvent
    fun initGui(event: ScreenEvent.InitScreenEvent.Post) {
        // Screens matching neither branch get no buttons.
        when (val screen = event.screen) {
            is PauseScreen -> pauseScreenButtons(screen, event)
            is EffectRenderingInventoryScreen<*> -> inventoryScreenButtons(screen, event)
        }
    }

    // Keeps the side buttons aligned with the inventory while the recipe book is toggled.
    @SubscribeEvent
    fun preRenderScreen(event: ScreenEvent.DrawScreenEvent.Pre) {
        val screen = event.screen
        if (screen is InventoryScreen) {
            // Example: with f_96543_ = 427 and guiLeft = 150, offset is 282 when m_100385_() is
            // false and 437 when it is true.
            val leftMod = if (screen.m_5564_().m_100385_()) 160 else 5
            // Only the x coordinate is rewritten, so each button keeps the y it was given at init.
            val offset = screen.f_96543_ - screen.guiLeft + leftMod
            inventoryButtons.forEach {
                it.f_93620_ = offset
            }
        }
    }

    /**
     * Holds only the buttons from the latest inventory init, which are the ones the pre-draw
     * handler moves.
     */
    private val inventoryButtons: ArrayList<Button> = arrayListOf()
    private fun inventoryScreenButtons(screen: AbstractContainerScreen<*>, event: ScreenEvent.InitScreenEvent.Post) {
        // For an InventoryScreen, the first pre-draw replaces this init x (base + 5 + widthMod)
        // with base + 5 or base + 160.
        val widthMod = if (screen is InventoryScreen && screen.m_5564_().m_100385_()) 186 else 0
        // Clearing on each init stops buttons from a screen that was rebuilt from being moved
        // later.
        inventoryButtons.clear()
        // The y offsets rise in steps of 22, which is the 20-pixel button height plus a 2-pixel
        // gap.
        inventoryButton(screen, event, widthMod, 0, "gui.mobile.crafting", OpenMobileCraftingMessage)
        inventoryButton(screen, event, widthMod, 22, "gui.equipment", OpenEquipmentMessage)
        inventoryButton(screen, event, widthMod, 44, "gui.spell_book", OpenSpellBookMessage)
        inventoryButton(screen, event, widthMod, 66, "gui.prayer_book", OpenPrayerBookMessage)
    }

    private fun inventoryButton(screen: AbstractContainerScreen<*>, event: ScreenEvent.InitScreenEvent.Post, widthMod: Int, yMod: Int, translate: String, packet: Any) {
        val button = Button(screen.f_96543_ - screen.guiLeft + 5 + widthMod, screen.guiTop + yMod, 102, 20, TranslatableComponent(translate)) {
            RSMCPacketHandler.sendToServer(packet)
        }
        event.addListener(button)
        inventoryButtons.add(button)
    }

    private fun pauseScreenButtons(screen: Screen, event: ScreenEvent.InitScreenEvent.Post) {
        // Both buttons share an x position, and this one sits 24 pixels below the drop tables
        // button.
        event.addListener(Button(
            screen.f_96543_ / 2 + 106,
            screen.f_96544_ / 4 + 80,
            102, 20, TranslatableComponent("gui.button.plugins.downloads")
        ) {
            val ex = Util.m_137581_()
            ex.m_137650_(URL(DROPBOX_PATH))
        })
        event.addListener(Button(
            screen.f_96543_ / 2 + 106,
            screen.f_96544_ / 4 + 56,
            102, 20, TranslatableComponent("gui.drop_tables")
        ) {
            Minecraft.m_91087_().m_91152_(ScreenDropTableGuide(TranslatableComponent("gui.drop_tables")))
        })
    }
}
