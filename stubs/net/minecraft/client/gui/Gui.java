// Stand-in for Minecraft 1.18.2's Gui (not the game): the in-game HUD; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui extends GuiComponent {
    protected final Minecraft minecraft;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }
}
