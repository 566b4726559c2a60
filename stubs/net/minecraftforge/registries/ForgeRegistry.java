// Stand-in for Forge 40's ForgeRegistry (not Forge): a Forge view over a vanilla Registry, so both agree.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Registry<V> registry;

    public ForgeRegistry(Registry<V> registry) { this.registry = registry; }

    public ResourceKey<Registry<V>> getRegistryKey() { return registry.key(); }
    public boolean containsKey(ResourceLocation key) { return registry.containsKey(key); }
    public V getValue(ResourceLocation key) { return registry.get(key); }
    public ResourceLocation getKey(V value) { return registry.getKey(value); }
    public Collection<V> getValues() {
        List<V> out = new ArrayList<>();
        registry.forEach(out::add);
        return out;
    }
    public Iterator<V> iterator() { return registry.iterator(); }

    /**
     * Forge's ForgeRegistry throws on registering once the registry is locked; this stub has no
     * lock.
     */
    public void register(ResourceLocation key, V value) {
        value.setRegistryName(key);
        registry.register(key, value);
    }
}
