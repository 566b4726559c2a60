/*
 * Builds the equipment menu for a player by handing the window id, the player's inventory and the
 * player's rsmc equipment to a new ContainerEquipment.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.data.rsmc
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu

/**
 * The object holds no state and reads the equipment from the player passed in, so one shared
 * instance serves every player.
 */
internal object EquipmentContainerProvider : MenuProvider {

        override fun getDisplayName(): TranslatableComponent = TranslatableComponent("gui.equipment")

        override fun m_7208_(
            windowId: Int,
            playerInventory: Inventory,
            playerEntity: Player
        ): AbstractContainerMenu =
            ContainerEquipment(windowId, playerInventory, playerEntity.rsmc.equipment)


        /**
         * Returns the same translated "gui.equipment" title as getDisplayName, so both title
         * accessors agree.
         */
        override fun m_5446_(): Component = getDisplayName()

}
