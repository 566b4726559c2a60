// Stand-in for Minecraft 1.18.2's NbtUtils (not the game): only what RSMC calls.
package net.minecraft.nbt;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class NbtUtils {
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag t = new CompoundTag();
        t.putInt("X", pos.getX());
        t.putInt("Y", pos.getY());
        t.putInt("Z", pos.getZ());
        return t;
    }

    public static BlockPos m_129239_(CompoundTag t) { return new BlockPos(t.getInt("X"), t.getInt("Y"), t.getInt("Z")); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag t = new CompoundTag();
        t.putString("Name", String.valueOf(Registry.BLOCK.getKey(state.getBlock())));
        if (!state.getValues().isEmpty()) {
            CompoundTag props = new CompoundTag();
            for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet())
                props.putString(e.getKey().getName(), ((Property) e.getKey()).getName((Comparable) e.getValue()));
            t.put("Properties", props);
        }
        return t;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState m_129241_(CompoundTag t) {
        Block block = Registry.BLOCK.get(ResourceLocation.m_135820_(t.getString("Name")));
        if (block == null) return net.minecraft.world.level.block.Blocks.f_50016_.defaultBlockState();
        BlockState state = block.defaultBlockState();
        CompoundTag props = t.getCompound("Properties");
        for (Property p : state.getValues().keySet()) {
            if (!props.contains(p.getName(), Tag.TAG_STRING)) continue;
            java.util.Optional v = p.getValue(props.getString(p.getName()));
            // A value the property doesn't accept is skipped silently here; the game also keeps
            // the old value but logs a warning.
            if (v.isPresent()) state = state.setValue(p, (Comparable) v.get());
        }
        return state;
    }
}
