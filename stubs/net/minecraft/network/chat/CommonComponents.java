// Stand-in for Minecraft 1.18.2's CommonComponents (not the game): only what RSMC calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_130655_ = new TranslatableComponent("gui.done");
    public static final Component f_130660_ = new TranslatableComponent("gui.back");
}
