/*
 * Artisan table screen whose layout and drawing all come from ScreenGridUtility, given the name
 * "artisan_table".
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerArtisanTable
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenCraftingArtisanTable(container: ContainerArtisanTable, playerInventory: Inventory, name: Component) :
    ScreenGridUtility<ContainerArtisanTable>(container, playerInventory, name, "artisan_table")
