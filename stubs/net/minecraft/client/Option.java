// Stand-in for Minecraft 1.18.2's Option (not the game): a setting that makes its widget for the options list.
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public abstract class Option {
    private final Component caption;

    public Option(String captionKey) { caption = new TranslatableComponent(captionKey); }

    public Component getCaption() { return caption; }

    public abstract AbstractWidget m_7496_(Options options, int x, int y, int width);
}
