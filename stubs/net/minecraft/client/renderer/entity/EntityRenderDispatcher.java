// Stand-in for Minecraft 1.18.2's EntityRenderDispatcher (not the game): nothing is dispatched; the camera faces straight ahead.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Quaternion;

public class EntityRenderDispatcher {
    public Quaternion cameraOrientation() { return new Quaternion(0, 0, 0, 1); }
}
