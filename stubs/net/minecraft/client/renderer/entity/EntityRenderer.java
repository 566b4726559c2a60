// Stand-in for Minecraft 1.18.2's EntityRenderer (not the game): draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /**
     * Returns null here; in Minecraft this method is abstract, so every renderer must supply its
     * texture.
     */
    public ResourceLocation m_5478_(T entity) { return null; }
    public ResourceLocation getTextureLocation(T entity) { return m_5478_(entity); }
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poses, MultiBufferSource buffers, int light) {}
    public void render(T entity, float yaw, float partialTicks, PoseStack poses, MultiBufferSource buffers, int light) { m_7392_(entity, yaw, partialTicks, poses, buffers, light); }
}
