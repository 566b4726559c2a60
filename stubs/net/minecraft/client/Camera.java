// Stand-in for Minecraft 1.18.2's Camera (not the game): where the view is and which way it looks.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    /**
     * Stays at zero here; the game moves the camera each frame.
     */
    private Vec3 position = Vec3.f_82478_;
    private float xRot, yRot;

    public Vec3 getPosition() { return position; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
}
