// Stand-in for Forge 40's ForgeRegistries (not Forge): the registries RSMC uses, each a view over the vanilla one.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registry.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registry.ITEM);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(new Registry<MobEffect>("mob_effect"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registry.SOUND_EVENT);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>(Registry.ENTITY_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new ForgeRegistry<>(Registry.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(Registry.PARTICLE_TYPE);
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = new ForgeRegistry<>(Registry.MENU);
    public static final IForgeRegistry<VillagerProfession> PROFESSIONS = new ForgeRegistry<>(new Registry<VillagerProfession>("villager_profession"));
    public static final IForgeRegistry<Biome> BIOMES = new ForgeRegistry<>(Registry.BIOME);
    public static final IForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>(new Registry<Feature<?>>("worldgen/feature"));

    // In the order the host fires their RegistryEvent.Register (blocks before items, as Forge does).
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, MOB_EFFECTS, SOUND_EVENTS, ENTITIES, BLOCK_ENTITIES, PARTICLE_TYPES, CONTAINERS, PROFESSIONS, BIOMES, FEATURES);

    private static final Map<ResourceKey<?>, Registry<?>> VANILLA = new LinkedHashMap<>();

    // The vanilla-only registries (configured and placed features) that DeferredRegisters fill, made on first use.
    @SuppressWarnings("unchecked")
    static synchronized <T> Registry<T> vanilla(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) VANILLA.computeIfAbsent(key, k -> new Registry<>(k.location().getPath()));
    }

    /**
     * Not part of Forge's ForgeRegistries: it lists the keys of the vanilla-only registries made
     * so far, sorted by their full name.
     */
    public static synchronized List<ResourceKey<?>> vanillaKeys() {
        List<ResourceKey<?>> keys = new ArrayList<>(VANILLA.keySet());
        keys.sort(Comparator.comparing(k -> k.location().toString()));
        return keys;
    }

    /**
     * Not part of Forge's ForgeRegistries either: it tries each registry of ALL in order and
     * returns the first name found, or null if none holds the value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ResourceLocation nameOf(Object value) {
        for (IForgeRegistry r : ALL) {
            ResourceLocation key = r.getKey((IForgeRegistryEntry) value);
            if (key != null) return key;
        }
        return null;
    }
}
