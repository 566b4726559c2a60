// Stand-in for Minecraft 1.18.2's Container (not the game): only what RSMC calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * This is only part of the game's interface: its startOpen, stopOpen and countItem defaults have
 * no counterpart here.
 */
public interface Container {
    int m_6643_();

    boolean m_7983_();

    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int amount);

    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    boolean m_6542_(Player player);

    void m_6211_();

    default int m_6893_() {
        java.lang.reflect.Method mixin = org.spongepowered.asm.mixin.Mixins.overwrite(Container.class, "m_6893_");
        return mixin != null ? (Integer) org.spongepowered.asm.mixin.Mixins.call(mixin) : 64;
    }

    default boolean m_7013_(int slot, ItemStack stack) { return true; }

    default int getContainerSize() { return m_6643_(); }

    default boolean isEmpty() { return m_7983_(); }

    default ItemStack getItem(int slot) { return m_8020_(slot); }

    default ItemStack removeItem(int slot, int amount) { return m_7407_(slot, amount); }

    default ItemStack removeItemNoUpdate(int slot) { return m_8016_(slot); }

    default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }

    default void setChanged() { m_6596_(); }

    default boolean stillValid(Player player) { return m_6542_(player); }

    default void clearContent() { m_6211_(); }

    default int getMaxStackSize() { return m_6893_(); }

    default boolean canPlaceItem(int slot, ItemStack stack) { return m_7013_(slot, stack); }
}
