// Stand-in for Minecraft 1.18.2's EntityDimensions (not the game): only what RSMC calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float width, height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) { this.width = width; this.height = height; this.fixed = fixed; }

    /**
     * Only the scalable factory is offered; the game's fixed factory and scale methods are absent,
     * so a fixed size needs the constructor.
     */
    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, false); }

    public AABB makeBoundingBox(Vec3 pos) {
        double w = width / 2.0;
        return new AABB(pos.x - w, pos.y, pos.z - w, pos.x + w, pos.y + height, pos.z + w);
    }
}
