/*
 * Builds the prayer book menu for Forge's menu-opening call. Each request creates a new
 * ContainerPrayerBook for the given window id and player inventory, titled by the translation key
 * gui.prayer_book.
 */
package com.teltavel.rsmc.packets.prayer

import com.teltavel.rsmc.container.ContainerPrayerBook
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu

internal object PrayerBookContainerProvider : MenuProvider {
    override fun m_7208_(
        windowId: Int,
        playerInventory: Inventory,
        playerEntity: Player,
    ): AbstractContainerMenu = ContainerPrayerBook(windowId, playerInventory)

    override fun getDisplayName(): TranslatableComponent {
        return TranslatableComponent("gui.prayer_book")
    }

    /**
     * Delegates to getDisplayName so both title accessors yield the same translatable text.
     */
    override fun m_5446_(): Component = getDisplayName()
}
