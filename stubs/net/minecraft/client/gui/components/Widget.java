// Stand-in for Minecraft 1.18.2's Widget (not the game): something a screen renders.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Widget {
    void m_6305_(PoseStack poses, int mouseX, int mouseY, float partialTick);
    default void render(PoseStack poses, int mouseX, int mouseY, float partialTick) { m_6305_(poses, mouseX, mouseY, partialTick); }
}
