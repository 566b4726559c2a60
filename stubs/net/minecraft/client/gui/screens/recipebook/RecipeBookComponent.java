// Stand-in for Minecraft 1.18.2's RecipeBookComponent (not the game): the recipe book, never shown here.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {
    public boolean m_100385_() { return false; }
}
