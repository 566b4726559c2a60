// Stand-in for Minecraft 1.18.2's StructureTemplate (not the game): blocks read from a structure .nbt, placed block by block into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.NumericTag;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private record Entry(BlockPos pos, BlockState state, CompoundTag nbt) {}
    private final List<Entry> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i getSize() { return size; }

    public void load(CompoundTag tag) {
        blocks.clear();
        ListTag s = tag.getList("size", 3);
        size = new Vec3i(i(s, 0), i(s, 1), i(s, 2));
        // Reads only the single palette list, never the multi-palette or entity lists the game
        // also reads from a structure file.
        ListTag paletteTag = tag.getList("palette", 10);
        List<BlockState> palette = new ArrayList<>();
        for (int n = 0; n < paletteTag.size(); n++) palette.add(NbtUtils.m_129241_(paletteTag.getCompound(n)));
        ListTag list = tag.getList("blocks", 10);
        for (int n = 0; n < list.size(); n++) {
            CompoundTag b = list.getCompound(n);
            ListTag p = b.getList("pos", 3);
            blocks.add(new Entry(new BlockPos(i(p, 0), i(p, 1), i(p, 2)), palette.get(b.getInt("state")), b.contains("nbt") ? b.getCompound("nbt") : null));
        }
    }
    private static int i(ListTag l, int n) { return n < l.size() ? ((NumericTag) l.get(n)).getAsInt() : 0; }

    public boolean placeInWorld(WorldGenLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
        if (blocks.isEmpty()) return false;
        for (Entry e : blocks) {
            // Applies only the rotation about the pivot; the game also mirrors and runs the
            // settings' processors.
            BlockPos at = transform(e.pos, pivot, settings).offset(pos);
            level.m_7731_(at, e.state, flags);
            if (e.nbt != null) {
                BlockEntity be = level.m_7702_(at);
                if (be != null) be.load(e.nbt);
            }
        }
        return true;
    }

    private static BlockPos transform(BlockPos p, BlockPos pivot, StructurePlaceSettings settings) {
        int x = p.getX(), z = p.getZ(), px = pivot.getX(), pz = pivot.getZ();
        return switch (settings.getRotation()) {
            case NONE -> p;
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, p.getY(), pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, p.getY(), pz + pz - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, p.getY(), px + pz - x);
        };
    }
}
