// Stand-in for Minecraft 1.18.2's GuiComponent (not the game): the drawing helpers, which draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class GuiComponent {
    public static final ResourceLocation f_93097_ = new ResourceLocation("textures/gui/options_background.png");
    public static final ResourceLocation f_93098_ = new ResourceLocation("textures/gui/icons.png");
    private int blitOffset;

    /**
     * Nothing reads the stored offset here, because the drawing methods draw nothing.
     */
    public void m_93250_(int offset) { blitOffset = offset; }

    public static void m_93172_(PoseStack poses, int x1, int y1, int x2, int y2, int color) {}
    public static void fill(PoseStack poses, int x1, int y1, int x2, int y2, int color) { m_93172_(poses, x1, y1, x2, y2, color); }
    public static void m_93215_(PoseStack poses, Font font, Component text, int x, int y, int color) {}
    public static void m_93243_(PoseStack poses, Font font, Component text, int x, int y, int color) {}
    public static void m_93133_(PoseStack poses, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {}
    public static void m_93143_(PoseStack poses, int x, int y, int z, float u, float v, int width, int height, int texWidth, int texHeight) {}
    public static void blit(PoseStack poses, int x, int y, int z, float u, float v, int width, int height, int texWidth, int texHeight) { m_93143_(poses, x, y, z, u, v, width, height, texWidth, texHeight); }
    public void m_93228_(PoseStack poses, int x, int y, int u, int v, int width, int height) {}
    public void blit(PoseStack poses, int x, int y, int u, int v, int width, int height) { m_93228_(poses, x, y, u, v, width, height); }
}
