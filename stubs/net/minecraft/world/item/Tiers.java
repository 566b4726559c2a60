// Stand-in for Minecraft 1.18.2's Tiers (not the game): the vanilla tool tiers and their repair items.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;

/**
 * The six vanilla tool tiers; WOOD and STONE repair with a single block, unlike Minecraft's item
 * tags.
 */
public enum Tiers implements Tier {
    WOOD(0, 59, 2f, 0f, 15, () -> Ingredient.of(Blocks.f_50705_)), STONE(1, 131, 4f, 1f, 5, () -> Ingredient.of(Blocks.f_50652_)),
    IRON(2, 250, 6f, 2f, 14, () -> Ingredient.of(Items.f_42416_)), DIAMOND(3, 1561, 8f, 3f, 10, () -> Ingredient.of(Items.f_42415_)),
    GOLD(0, 32, 12f, 0f, 22, () -> Ingredient.of(Items.f_42417_)), NETHERITE(4, 2031, 9f, 4f, 15, () -> Ingredient.of(Items.f_42418_));
    private final int level, uses, enchantment;
    private final float speed, damage;
    private final Supplier<Ingredient> repair;
    Tiers(int level, int uses, float speed, float damage, int enchantment, Supplier<Ingredient> repair) { this.level = level; this.uses = uses; this.speed = speed; this.damage = damage; this.enchantment = enchantment; this.repair = repair; }
    public int m_6609_() { return uses; }
    public float m_6624_() { return speed; }
    public float m_6631_() { return damage; }
    public int m_6604_() { return level; }
    public int m_6601_() { return enchantment; }
    public Ingredient m_6282_() { return repair.get(); }
}
