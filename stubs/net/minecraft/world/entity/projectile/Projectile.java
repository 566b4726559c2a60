// Stand-in for Minecraft 1.18.2's Projectile (not the game): only what RSMC calls. An owner, shooting along a
// heading, and the hit dispatch.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;
    private UUID ownerUUID;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public static double m_20150_() { return 1.0; }

    public void m_5602_(Entity owner) { this.owner = owner; ownerUUID = owner == null ? null : owner.m_142081_(); }

    public void setOwner(Entity owner) { m_5602_(owner); }

    /**
     * Returns only the cached entity; Minecraft also finds the owner by its stored UUID on the
     * server.
     */
    public Entity m_37282_() { return owner; }

    public Entity getOwner() { return m_37282_(); }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().add(f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                f_19796_.nextGaussian() * 0.0075 * inaccuracy, f_19796_.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        m_20256_(v);
        double h = v.m_165924_();
        m_146922_((float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(v.y, h) * 180.0 / Math.PI));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { m_6686_(x, y, z, velocity, inaccuracy); }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {}

    protected void m_8060_(BlockHitResult result) {}

    /**
     * Lacks Minecraft's rule that entities sharing the owner's vehicle cannot be hit before the
     * projectile leaves its owner.
     */
    protected boolean m_5603_(Entity target) { return !target.m_5833_() && target.m_6084_() && target.isPickable(); }

    protected static float m_37273_(float old, float target) {
        while (target - old < -180f) old -= 360f;
        while (target - old >= 180f) old += 360f;
        return old + (target - old) * 0.2f;
    }
}
