// Stand-in for Minecraft 1.18.2's TagKey (not the game): a named tag that holds its members.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private static final Map<String, TagKey<?>> TAGS = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    /**
     * Each tag holds its own members, added with add, where in the game a tag key holds none and
     * membership lives in the registry.
     */
    private final Set<T> members = ConcurrentHashMap.newKeySet();

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (TagKey<T>) TAGS.computeIfAbsent(registry.location() + "#" + location, k -> new TagKey<>(registry, location));
    }

    public ResourceLocation location() { return location; }
    public boolean contains(T value) { return members.contains(value); }
    @SafeVarargs public final void add(T... values) { members.addAll(java.util.Arrays.asList(values)); }

    @Override public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
