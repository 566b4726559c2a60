// Stand-in for Forge 40's INBTSerializable (not Forge): data that writes itself to and reads itself from NBT.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();
    void deserializeNBT(T nbt);
}
