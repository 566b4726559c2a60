package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerSmithingAnvil
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * Smithing anvil screen whose work is all done by ScreenGridUtility, given the name "anvil".
 */
class ScreenSmithingAnvil(container: ContainerSmithingAnvil, playerInventory: Inventory, name: Component) :
    ScreenGridUtility<ContainerSmithingAnvil>(container, playerInventory, name, "anvil")
