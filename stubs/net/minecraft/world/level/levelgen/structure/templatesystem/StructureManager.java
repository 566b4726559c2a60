// Stand-in for Minecraft 1.18.2's StructureManager (not the game): structure templates read from data/<ns>/structures/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> cache = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return cache.computeIfAbsent(id, k -> {
            String path = "data/" + k.getNamespace() + "/structures/" + k.getPath() + ".nbt";
            // Reads only the classpath and throws on read errors; the game logs such errors and
            // caches an empty result.
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) return Optional.empty();
                StructureTemplate t = new StructureTemplate();
                t.load(NbtIo.m_128939_(in));
                return Optional.of(t);
            } catch (IOException e) {
                throw new RuntimeException("Could not read structure " + path, e);
            }
        });
    }
}
