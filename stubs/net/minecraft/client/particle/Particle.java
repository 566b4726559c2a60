// Stand-in for Minecraft 1.18.2's Particle (not the game): position, motion, age and colour; draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Random;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Unlike the game's particle, the velocity constructor keeps the given motion without random
 * spread, and tick moves straight with no block collision or friction slowdown.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected final Random random = new Random();
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean onGround, hasPhysics = true, removed;
    protected int age, lifetime;
    protected float gravity, rCol = 1, gCol = 1, bCol = 1, roll, oRoll, bbWidth = 0.6f, bbHeight = 1.8f;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = xo = x;
        this.y = yo = y;
        this.z = zo = z;
        lifetime = (int) (4 / (random.nextFloat() * 0.9f + 0.1f));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        xo = x; yo = y; zo = z;
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        x += xd; y += yd; z += zd;
    }

    public void remove() { removed = true; }
    public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
    protected void setSize(float width, float height) { bbWidth = width; bbHeight = height; }

    public abstract void render(VertexConsumer consumer, Camera camera, float partialTicks);
    public abstract ParticleRenderType getRenderType();
}
