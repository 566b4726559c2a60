/*
 * Registers three key bindings and reacts to them on the client. At the end of each client tick,
 * with a player present and no screen open, a press opens the skills screen or the HUD editor.
 * While the spell key is held, the mouse wheel moves the selected spell index and tells the
 * server. The bindings only appear and act once setup has registered them.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.spells.SetSelectedSpellIndex
import com.teltavel.rsmc.screen.config.ScreenHudPositions
import com.teltavel.rsmc.screen.skills.ScreenSkills
import kotlin.math.sign
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.client.ClientRegistry
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.event.TickEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * The RSMC key bindings: hold [vertScroll] to show the spell grid and scroll through the bound spells,
 * [skills] opens the skills screen, [hudEditor] the HUD editor.
 */
object InputEventHandler {
    /**
     * The key category name, shared by all three bindings.
     */
    private const val CATEGORY = "key.categories.rsmc"

    /**
     * The numbers are GLFW key codes.
     */
    val vertScroll = KeyMapping("key.rsmc.spell_select", 342, CATEGORY) // left alt
    val skills = KeyMapping("key.rsmc.skills", 75, CATEGORY) // K
    val hudEditor = KeyMapping("key.rsmc.hud_editor", 72, CATEGORY) // H

    fun setup() {
        ClientRegistry.registerKeyBinding(vertScroll)
        ClientRegistry.registerKeyBinding(skills)
        ClientRegistry.registerKeyBinding(hudEditor)
    }

    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        if (event.phase != TickEvent.Phase.END) return
        val minecraft = Minecraft.m_91087_()
        // Without a player, or while any screen is open, no screen is opened.
        if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) return
        // Skills is checked first, so only one screen opens per tick.
        if (skills.m_90859_()) minecraft.m_91152_(ScreenSkills(TranslatableComponent("gui.skills")))
        else if (hudEditor.m_90859_()) minecraft.m_91152_(ScreenHudPositions(TranslatableComponent("gui.uiEditor")))
    }

    @SubscribeEvent
    fun onMouseScroll(event: InputEvent.MouseScrollEvent) {
        // Scrolling without the spell key held is left alone.
        if (!vertScroll.m_90857_()) return
        val spellBook = Minecraft.m_91087_().f_91074_?.rsmc?.spellBook ?: return
        // Scrolling up (positive delta) lowers the index, and mod 9 wraps it within 0..8. For
        // example, 0 scrolled up becomes 8.
        spellBook.selectedSpellIndex = (spellBook.selectedSpellIndex - event.scrollDelta.sign.toInt()).mod(9)
        // The server gets the new index so both sides agree on the selected spell.
        RSMCPacketHandler.sendToServer(SetSelectedSpellIndex(spellBook.selectedSpellIndex))
        // Cancelling keeps the same scroll from also moving the hotbar slot.
        event.isCanceled = true
    }
}
