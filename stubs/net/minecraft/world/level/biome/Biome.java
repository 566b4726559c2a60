// Stand-in for Minecraft 1.18.2's Biome (not the game): climate, effects, spawns and features held as given.
package net.minecraft.world.level.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Stores climate, category, effects, spawns and generation straight from BiomeBuilder; unset
 * builder fields stay null or NONE, where Minecraft's builder throws on missing parameters.
 */
public class Biome extends ForgeRegistryEntry<Biome> {
    private final Precipitation precipitation;
    private final BiomeCategory category;
    private final float temperature, downfall;
    private final BiomeSpecialEffects effects;
    private MobSpawnSettings spawns;
    private BiomeGenerationSettings generation;

    private Biome(BiomeBuilder b) { precipitation = b.precipitation; category = b.category; temperature = b.temperature; downfall = b.downfall; effects = b.effects; spawns = b.spawns; generation = b.generation; }

    public Precipitation m_47530_() { return precipitation; }
    public float m_47554_() { return temperature; }
    public float m_47548_() { return downfall; }
    public BiomeSpecialEffects m_47557_() { return effects; }
    public BiomeCategory getBiomeCategory() { return category; }
    public MobSpawnSettings getMobSettings() { return spawns; }
    public BiomeGenerationSettings getGenerationSettings() { return generation; }
    // Forge's biome loading: the host builds what BiomeLoadingEvent's listeners left back into the biome
    public void setLoadedSettings(BiomeGenerationSettings generation, MobSpawnSettings spawns) { this.generation = generation; this.spawns = spawns; }

    public enum Precipitation { NONE, RAIN, SNOW }
    public enum BiomeCategory { NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER, UNDERGROUND, MOUNTAIN }

    public static class BiomeBuilder {
        private Precipitation precipitation = Precipitation.NONE;
        private BiomeCategory category = BiomeCategory.NONE;
        private float temperature, downfall;
        private BiomeSpecialEffects effects;
        private MobSpawnSettings spawns;
        private BiomeGenerationSettings generation;

        public BiomeBuilder m_47597_(Precipitation p) { precipitation = p; return this; }
        public BiomeBuilder m_47595_(BiomeCategory c) { category = c; return this; }
        public BiomeBuilder m_47609_(float t) { temperature = t; return this; }
        public BiomeBuilder m_47611_(float d) { downfall = d; return this; }
        public BiomeBuilder m_47603_(BiomeSpecialEffects e) { effects = e; return this; }
        public BiomeBuilder m_47605_(MobSpawnSettings s) { spawns = s; return this; }
        public BiomeBuilder m_47601_(BiomeGenerationSettings g) { generation = g; return this; }
        public Biome m_47592_() { return new Biome(this); }
    }
}
