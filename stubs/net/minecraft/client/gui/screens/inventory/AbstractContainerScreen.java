// Stand-in for Minecraft 1.18.2's AbstractContainerScreen (not the game): a screen over a menu, centred by its image size; draws nothing.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Unlike the game's container screen, slots, items, the held stack and the default title labels
 * are never drawn, clicks and keys are not turned into slot actions, and ticking calls m_181908_
 * without the game's check that the player is still alive.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected final Component f_169604_ = new TranslatableComponent("container.inventory");
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        f_97732_ = menu;
    }

    public Component getPlayerInventoryTitle() { return f_169604_; }
    public int getImageWidth() { return f_97726_; }
    public void setImageWidth(int width) { f_97726_ = width; }
    public int getImageHeight() { return f_97727_; }
    public void setImageHeight(int height) { f_97727_ = height; }
    public int getXSize() { return f_97726_; }
    public int getYSize() { return f_97727_; }
    public int getGuiLeft() { return f_97735_; }
    public int getGuiTop() { return f_97736_; }

    @Override protected void m_7856_() {
        super.m_7856_();
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override public void m_96624_() {
        super.m_96624_();
        m_181908_();
    }

    protected void m_181908_() {}

    @Override public void m_6305_(PoseStack poses, int mouseX, int mouseY, float partialTick) {
        renderBg(poses, partialTick, mouseX, mouseY);
        super.m_6305_(poses, mouseX, mouseY, partialTick);
        renderLabels(poses, mouseX, mouseY);
    }

    protected void m_7286_(PoseStack poses, float partialTick, int mouseX, int mouseY) {}
    protected void renderBg(PoseStack poses, float partialTick, int mouseX, int mouseY) { m_7286_(poses, partialTick, mouseX, mouseY); }
    protected void m_7027_(PoseStack poses, int mouseX, int mouseY) {}
    protected void renderLabels(PoseStack poses, int mouseX, int mouseY) { m_7027_(poses, mouseX, mouseY); }
    protected void m_7025_(PoseStack poses, int mouseX, int mouseY) {}
    protected void renderTooltip(PoseStack poses, int mouseX, int mouseY) { m_7025_(poses, mouseX, mouseY); }

    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        mouseX -= f_97735_;
        mouseY -= f_97736_;
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }
}
