// Stand-in for Minecraft 1.18.2's ProjectileUtil (not the game): only what RSMC calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Each grown box is clipped one axis at a time, which narrows the hit fraction inside 0..1; the
 * smallest fraction wins and sets the hit point.
 */
public class ProjectileUtil {
    // The nearest entity in the box whose (slightly grown) bounds the segment from..to passes through.
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 at = null;
        for (Entity e : level.getEntities(projectile, box)) {
            if (!filter.test(e)) continue;
            AABB b = e.m_142469_().m_82400_(0.3);
            double t = clip(b, from, to);
            if (t >= 0 && t < best) {
                best = t;
                hit = e;
                at = from.add(to.subtract(from).scale(t));
            }
        }
        return hit == null ? null : new EntityHitResult(hit, at);
    }

    private static double clip(AABB b, Vec3 from, Vec3 to) {
        double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {b.minX, b.minY, b.minZ}, max = {b.maxX, b.maxY, b.maxZ};
        double lo = 0, hi = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (o[i] < min[i] || o[i] > max[i]) return -1;
                continue;
            }
            double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
            lo = Math.max(lo, Math.min(t1, t2));
            hi = Math.min(hi, Math.max(t1, t2));
            if (lo > hi) return -1;
        }
        return lo;
    }
}
