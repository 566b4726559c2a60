// Stand-in for Minecraft 1.18.2's Font (not the game): every character is 6 pixels wide, a line 9 high; drawing does nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import java.util.List;
import net.minecraft.client.StringSplitter;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;
    private final StringSplitter splitter = new StringSplitter();

    public int getLineHeight() { return f_92710_; }
    public StringSplitter m_92865_() { return splitter; }

    public int m_92895_(String text) { return StringSplitter.width(text); }
    public int width(String text) { return m_92895_(text); }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }
    public int m_92724_(FormattedCharSequence text) { return m_92895_(text.text()); }
    public int width(FormattedCharSequence text) { return m_92724_(text); }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        // Each line is rebuilt from its plain string with the single style Style.f_131099_, so the
        // per-part formatting that the game keeps when splitting is lost here.
        return splitter.m_92414_(text, maxWidth, Style.f_131099_).stream().map(line -> FormattedCharSequence.m_13714_(line.getString(), Style.f_131099_)).toList();
    }

    public int m_92883_(PoseStack poses, String text, float x, float y, int color) { return (int) x + m_92895_(text); }
    public int draw(PoseStack poses, String text, float x, float y, int color) { return m_92883_(poses, text, x, y, color); }
    public int m_92889_(PoseStack poses, Component text, float x, float y, int color) { return (int) x + m_92852_(text); }
    public int draw(PoseStack poses, Component text, float x, float y, int color) { return m_92889_(poses, text, x, y, color); }
    public int draw(PoseStack poses, FormattedCharSequence text, float x, float y, int color) { return (int) x + m_92724_(text); }
    public int m_92750_(PoseStack poses, String text, float x, float y, int color) { return (int) x + m_92895_(text); }
    public int drawShadow(PoseStack poses, String text, float x, float y, int color) { return m_92750_(poses, text, x, y, color); }
    public int m_92763_(PoseStack poses, Component text, float x, float y, int color) { return (int) x + m_92852_(text); }

    public int m_92811_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, boolean seeThrough, int background, int light) {
        return (int) x + m_92895_(text);
    }

    public int m_92733_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, boolean seeThrough, int background, int light) {
        return (int) x + m_92724_(text);
    }
}
