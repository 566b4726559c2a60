// Stand-in for Minecraft 1.18.2's DimensionDataStorage (not the game): a level's SavedData by name, read from and saved to <dir>/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final File dir;

    public DimensionDataStorage(File dir) { this.dir = dir; }

    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = get(load, name);
        if (data == null) { data = create.get(); set(name, data); }
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null && dir != null) {
            File file = new File(dir, name + ".dat");
            if (file.exists()) {
                // A read error throws here; the game logs it and returns null, so computeIfAbsent
                // then creates fresh data.
                try (InputStream in = new FileInputStream(file)) { data = load.apply(NbtIo.m_128939_(in).getCompound("data")); }
                catch (IOException e) { throw new RuntimeException("Could not load data " + file, e); }
                cache.put(name, data);
            }
        }
        return (T) data;
    }

    public void set(String name, SavedData data) { cache.put(name, data); }

    public void save() { if (dir != null) cache.forEach((name, data) -> data.save(new File(dir, name + ".dat"))); }
}
