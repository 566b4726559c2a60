// Stand-in for Minecraft 1.18.2's ArmorMaterial (not the game): only what RSMC calls.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface ArmorMaterial {
    Ingredient m_6230_();
}
