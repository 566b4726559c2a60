// Stand-in for Minecraft 1.18.2's ArmorMaterials (not the game): the vanilla armour materials and their repair items.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(() -> Items.f_42454_), CHAIN(() -> Items.f_42416_), IRON(() -> Items.f_42416_), GOLD(() -> Items.f_42417_),
    DIAMOND(() -> Items.f_42415_), TURTLE(() -> Items.f_42355_), NETHERITE(() -> Items.f_42418_);
    private final Supplier<Item> repair;
    ArmorMaterials(Supplier<Item> repair) { this.repair = repair; }
    public Ingredient m_6230_() { return Ingredient.of(repair.get()); }
}
