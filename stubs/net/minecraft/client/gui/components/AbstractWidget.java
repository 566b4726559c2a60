// Stand-in for Minecraft 1.18.2's AbstractWidget (not the game): a box with a message that takes clicks and focus; draws nothing.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
    public int f_93620_, f_93621_, f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected boolean f_93622_;
    private boolean focused;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        f_93620_ = x; f_93621_ = y; f_93618_ = width; f_93619_ = height;
        this.message = message;
    }

    public int getX() { return f_93620_; }
    public void setX(int x) { f_93620_ = x; }
    public int getY() { return f_93621_; }
    public void setY(int y) { f_93621_ = y; }
    public int m_5711_() { return f_93618_; }
    public int getWidth() { return m_5711_(); }
    public void m_93674_(int width) { f_93618_ = width; }
    public int m_93694_() { return f_93619_; }
    public int getHeight() { return m_93694_(); }
    public void setHeight(int height) { f_93619_ = height; }
    public boolean getActive() { return f_93623_; }
    public void setActive(boolean active) { f_93623_ = active; }
    public boolean getVisible() { return f_93624_; }
    public void setVisible(boolean visible) { f_93624_ = visible; }
    public Component m_6035_() { return message; }
    public Component getMessage() { return m_6035_(); }
    public void m_93666_(Component message) { this.message = message; }
    public void setMessage(Component message) { m_93666_(message); }
    protected Component m_5646_() { return m_6035_(); }
    protected Component createNarrationMessage() { return m_5646_(); }
    public void m_142291_(NarrationElementOutput output) {}
    public void updateNarration(NarrationElementOutput output) { m_142291_(output); }

    @Override public void m_6305_(PoseStack poses, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        // Hovering here also needs the widget to be active, because clicked checks that; the
        // game's render marks any visible widget under the mouse as hovered.
        f_93622_ = clicked(mouseX, mouseY);
        m_6303_(poses, mouseX, mouseY, partialTick);
    }


    public void m_6303_(PoseStack poses, int mouseX, int mouseY, float partialTick) {}
    public void onClick(double x, double y) {}
    public void playDownSound(SoundManager sounds) {}

    protected boolean clicked(double x, double y) {
        return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        if (button != 0 || !clicked(x, y)) return false;
        // No press sound is played in this stub; the game's widget calls playDownSound before
        // onClick.
        onClick(x, y);
        return true;
    }

    @Override public boolean m_6348_(double x, double y, int button) { return button == 0; }
    @Override public boolean m_7979_(double x, double y, int button, double dragX, double dragY) { return button == 0; }
    @Override public boolean m_5953_(double x, double y) { return clicked(x, y); }

    @Override public boolean m_5755_(boolean forward) {
        if (!f_93623_ || !f_93624_) return false;
        focused = !focused;
        return focused;
    }

    public boolean m_93696_() { return focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }
    public boolean m_142518_() { return f_93624_ && f_93623_; }
    public boolean m_198029_() { return f_93622_ || focused; }
}
