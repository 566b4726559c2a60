// Stand-in for Minecraft 1.18.2's MutableComponent (not the game): only what RSMC calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent setStyle(Style style);
    MutableComponent m_7220_(Component sibling);
    default MutableComponent append(Component sibling) { return m_7220_(sibling); }
    default MutableComponent m_130940_(ChatFormatting format) { return setStyle(getStyle().applyFormat(format)); }
    default MutableComponent withStyle(ChatFormatting format) { return m_130940_(format); }
}
