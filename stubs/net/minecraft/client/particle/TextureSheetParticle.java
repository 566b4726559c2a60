// Stand-in for Minecraft 1.18.2's TextureSheetParticle (not the game): a quad particle showing one sprite; draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1f * (random.nextFloat() * 0.5f + 0.5f) * 2;
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    public void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }

    /**
     * Empty in this stub, unlike Minecraft, which draws a camera-facing quad showing the sprite.
     */
    @Override public void render(VertexConsumer consumer, Camera camera, float partialTicks) {}
}
