// Stand-in for Minecraft 1.18.2's TextComponent (not the game): only what RSMC calls.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    private final String text;
    public TextComponent(String text) { this.text = text; }
    public String getText() { return text; }
    public String getContents() { return text; }
    public TextComponent plainCopy() { return new TextComponent(text); }
}
