// Stand-in for Minecraft 1.18.2's BaseComponent (not the game): style and siblings of a component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseComponent implements MutableComponent {
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public Style getStyle() { return style; }
    public MutableComponent setStyle(Style style) { this.style = style; return this; }
    public List<Component> getSiblings() { return siblings; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /**
     * The game's toString shows structure, not plain text.
     */
    @Override public String toString() { return getString(); }
}
