package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerSmelter
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * Smelter screen whose work is all done by ScreenGridUtility, given the name "smelter".
 */
class ScreenSmelter(container: ContainerSmelter, playerInventory: Inventory, name: Component) :
    ScreenGridUtility<ContainerSmelter>(container, playerInventory, name, "smelter")
