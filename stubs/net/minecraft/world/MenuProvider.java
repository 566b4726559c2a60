// Stand-in for Minecraft 1.18.2's MenuProvider (not the game): only what RSMC calls.
// RSMC implements it under either name, so each name's default reaches the other.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    /**
     * If neither name is overridden, these recurse until StackOverflowError.
     */
    default Component m_5446_() { return getDisplayName(); }

    default AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return createMenu(id, inventory, player); }

    default Component getDisplayName() { return m_5446_(); }

    default AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return m_7208_(id, inventory, player); }
}
