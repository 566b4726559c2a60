// Stand-in for Minecraft 1.18.2's Registry (not the game): the vanilla registries, keyed by ResourceLocation.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Registry<T> implements Iterable<T> {
    public static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("dimension")), f_122819_ = DIMENSION_REGISTRY;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.ConfiguredFeature<?, ?>>> f_122881_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/configured_feature"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.placement.PlacedFeature>> f_194567_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/placed_feature"));
    public static final ResourceKey<Registry<Biome>> f_122885_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>("entity_type");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>("block_entity_type");
    public static final Registry<MenuType<?>> MENU = new Registry<>("menu");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>("particle_type");
    public static final Registry<Biome> BIOME = new Registry<>("worldgen/biome");

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(String name) { key = ResourceKey.createRegistryKey(new ResourceLocation(name)); }

    public ResourceKey<Registry<T>> key() { return key; }
    public synchronized <V extends T> V register(ResourceLocation name, V value) {
        T old = byName.put(name, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, name);
        return value;
    }
    /**
     * Returns null for an unknown name, even for items, blocks and entity types, where Minecraft's
     * defaulted registries return air or pig.
     */
    public synchronized T get(ResourceLocation name) { return name == null ? null : byName.get(name); }
    /**
     * An unregistered value gives null, where Minecraft's defaulted registries give the default
     * key.
     */
    public synchronized ResourceLocation getKey(T value) { return byValue.get(value); }
    public synchronized boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }
    public synchronized Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet())); }
    public synchronized Iterator<T> iterator() { return new ArrayList<>(byName.values()).iterator(); }
}
