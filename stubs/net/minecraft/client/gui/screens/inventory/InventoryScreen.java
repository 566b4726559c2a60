// Stand-in for Minecraft 1.18.2's InventoryScreen (not the game): the player's inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * Its recipe book here never reports itself visible, unlike the game's.
 */
public class InventoryScreen extends EffectRenderingInventoryScreen<InventoryMenu> {
    private final RecipeBookComponent recipeBook = new RecipeBookComponent();

    public InventoryScreen(InventoryMenu menu, Inventory inventory) { super(menu, inventory, new TranslatableComponent("container.crafting")); }

    public RecipeBookComponent m_5564_() { return recipeBook; }
}
