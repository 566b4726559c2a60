// Stand-in for Minecraft 1.18.2's Enchantments (not the game): the vanilla enchantments RSMC names.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44986_ = reg("unbreaking");
    private static Enchantment reg(String id) { Enchantment e = new Enchantment(); e.setRegistryName(new ResourceLocation(id)); return e; }
}
