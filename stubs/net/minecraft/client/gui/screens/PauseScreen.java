// Stand-in for Minecraft 1.18.2's PauseScreen (not the game): the game menu, without its vanilla buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.TranslatableComponent;

public class PauseScreen extends Screen {
    public PauseScreen(boolean showPauseMenu) { super(new TranslatableComponent("menu.game")); }
}
