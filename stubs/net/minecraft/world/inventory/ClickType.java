// Stand-in for Minecraft 1.18.2's ClickType (not the game): only what RSMC calls.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
