// Stand-in for Minecraft 1.18.2's Screen (not the game): keeps its widgets and routes input to them; drawing does nothing.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Drawing the background and item tooltips does nothing here, unlike the game's screen, and init
 * posts only Forge's post-init event, without the cancellable pre-init event the game posts before
 * it builds widgets.
 */
public abstract class Screen extends AbstractContainerEventHandler implements Widget {
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    protected final List<Widget> f_169369_ = new ArrayList<>();
    protected Minecraft f_96541_;
    protected ItemRenderer f_96542_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { f_96539_ = title; }

    public Component getTitle() { return f_96539_; }
    public Minecraft getMinecraft() { return f_96541_; }
    public Font getFont() { return f_96547_; }
    public int getWidth() { return f_96543_; }
    public int getHeight() { return f_96544_; }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96542_ = minecraft.getItemRenderer();
        f_96547_ = minecraft.getFont();
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        f_169369_.clear();
        m_7522_(null);
        init();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.InitScreenEvent.Post(this, listener -> {
            if (listener instanceof Widget widget) f_169369_.add(widget);
            children.add(listener);
        }));
    }

    protected void init() { m_7856_(); }
    protected void m_7856_() {}
    public void m_96624_() {}
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void onClose() { m_7379_(); }
    public boolean m_7043_() { return true; }
    public boolean isPauseScreen() { return m_7043_(); }

    @Override public List<? extends GuiEventListener> m_6702_() { return children; }

    protected <T extends GuiEventListener & Widget> T m_142416_(T widget) {
        f_169369_.add(widget);
        return m_7787_(widget);
    }

    protected <T extends GuiEventListener & Widget> T addRenderableWidget(T widget) { return m_142416_(widget); }
    protected <T extends GuiEventListener> T m_7787_(T listener) { children.add(listener); return listener; }
    protected <T extends GuiEventListener> T addWidget(T listener) { return m_7787_(listener); }

    protected void m_169411_(GuiEventListener listener) {
        f_169369_.remove(listener);
        children.remove(listener);
    }

    @Override public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape always closes here, while the game first asks the screen whether Escape may close
        // it.
        if (key == 256) {
            onClose();
            return true;
        }
        // The game makes the same two focus attempts but then reports Tab as unhandled; here their
        // result is returned.
        if (key == 258) return m_5755_(!m_96638_()) || m_5755_(!m_96638_());
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override public void m_6305_(PoseStack poses, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < f_169369_.size(); i++) f_169369_.get(i).render(poses, mouseX, mouseY, partialTick);
    }

    public void m_7333_(PoseStack poses) {}
    public void renderBackground(PoseStack poses) { m_7333_(poses); }
    public void m_6057_(PoseStack poses, ItemStack stack, int x, int y) {}
    public void renderTooltip(PoseStack poses, ItemStack stack, int x, int y) { m_6057_(poses, stack, x, y); }

    public static boolean m_96638_() { return InputConstants.isKeyDown(0, 340) || InputConstants.isKeyDown(0, 344); }
}
