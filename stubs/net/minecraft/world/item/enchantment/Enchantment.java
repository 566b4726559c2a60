// Stand-in for Minecraft 1.18.2's Enchantment (not the game): an enchantment known by its registry id.
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Enchantment extends ForgeRegistryEntry<Enchantment> {
}
