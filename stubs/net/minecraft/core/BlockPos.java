// Stand-in for Minecraft 1.18.2's BlockPos (not the game): only what RSMC calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0), ZERO = f_121853_;

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos(Vec3 v) { this(v.x, v.y, v.z); }

    public BlockPos m_142082_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos offset(int dx, int dy, int dz) { return m_142082_(dx, dy, dz); }
    public BlockPos m_142022_(double dx, double dy, double dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos offset(double dx, double dy, double dz) { return m_142022_(dx, dy, dz); }
    public BlockPos m_141952_(Vec3i v) { return m_142082_(v.getX(), v.getY(), v.getZ()); }
    public BlockPos offset(Vec3i v) { return m_141952_(v); }

    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos above() { return m_7494_(); }
    public BlockPos m_6630_(int n) { return m_142082_(0, n, 0); }
    public BlockPos above(int n) { return m_6630_(n); }
    public BlockPos m_7495_() { return below(1); }
    public BlockPos below() { return m_7495_(); }
    public BlockPos below(int n) { return m_142082_(0, -n, 0); }
    public BlockPos m_142300_(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d) { return m_142300_(d); }
    public BlockPos relative(Direction d, int n) { return m_142082_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }

    public BlockPos m_7954_(net.minecraft.world.level.block.Rotation r) {
        switch (r) {
            case CLOCKWISE_90: return new BlockPos(-getZ(), getY(), getX());
            case CLOCKWISE_180: return new BlockPos(-getX(), getY(), -getZ());
            case COUNTERCLOCKWISE_90: return new BlockPos(getZ(), getY(), -getX());
            default: return this;
        }
    }

    /**
     * Builds a list of new positions with x varying fastest, then z, then y, whereas Minecraft's
     * version yields one reused mutable position with x fastest, then y, then z.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> out = new ArrayList<>();
        for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
            for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
                for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) out.add(new BlockPos(x, y, z));
        return out;
    }
}
