// Stand-in for Minecraft 1.18.2's ItemRenderer (not the game): draws no items; slot decorations run a mixin @Overwrite if any.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.lang.reflect.Method;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.spongepowered.asm.mixin.Mixins;

public class ItemRenderer {
    public float f_115093_;

    public float getBlitOffset() { return f_115093_; }
    public void setBlitOffset(float offset) { f_115093_ = offset; }

    public static VertexConsumer m_115184_(MultiBufferSource buffers, RenderType type, boolean noEntity, boolean foil) { return buffers.m_6299_(type); }

    public void m_174229_(LivingEntity entity, ItemStack stack, int x, int y, int seed) {}
    public void renderAndDecorateItem(LivingEntity entity, ItemStack stack, int x, int y, int seed) { m_174229_(entity, stack, x, y, seed); }
    public void renderAndDecorateItem(ItemStack stack, int x, int y, int seed) {}
    public void m_115123_(ItemStack stack, int x, int y) {}
    public void m_115203_(ItemStack stack, int x, int y) {}
    public void m_115169_(Font font, ItemStack stack, int x, int y) { m_115174_(font, stack, x, y, null); }
    public void renderGuiItemDecorations(Font font, ItemStack stack, int x, int y) { m_115169_(font, stack, x, y); }
    /**
     * Draws no stack count, durability bar or cooldown overlay as Minecraft does, and only
     * forwards the call to an overwriting mixin method when one is found.
     */
    public void m_115174_(Font font, ItemStack stack, int x, int y, String text) {
        Method mixin = Mixins.overwrite(ItemRenderer.class, "m_115174_");
        if (mixin != null) Mixins.call(mixin, font, stack, x, y, text);
    }
}
