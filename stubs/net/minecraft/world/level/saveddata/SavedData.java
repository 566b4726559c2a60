// Stand-in for Minecraft 1.18.2's SavedData (not the game): level data saved as an NBT file when dirty.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);
    public void m_77762_() { dirty = true; }

    public void save(File file) {
        if (!dirty) return;
        CompoundTag root = new CompoundTag();
        root.put("data", m_7176_(new CompoundTag()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) { NbtIo.m_128947_(root, out); } catch (IOException e) { throw new RuntimeException("Could not save data " + file, e); }
        dirty = false;
    }
}
