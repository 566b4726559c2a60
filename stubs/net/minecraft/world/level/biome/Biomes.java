// Stand-in for Minecraft 1.18.2's Biomes (not the game): the vanilla biome keys RSMC uses; each gets a plain biome in Registry.BIOME.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> f_151784_ = k("dripstone_caves", Biome.BiomeCategory.UNDERGROUND);
    public static final ResourceKey<Biome> f_151785_ = k("lush_caves", Biome.BiomeCategory.UNDERGROUND);
    public static final ResourceKey<Biome> f_186755_ = k("grove", Biome.BiomeCategory.MOUNTAIN);
    public static final ResourceKey<Biome> f_186756_ = k("snowy_slopes", Biome.BiomeCategory.MOUNTAIN);
    public static final ResourceKey<Biome> f_186757_ = k("frozen_peaks", Biome.BiomeCategory.MOUNTAIN);
    public static final ResourceKey<Biome> f_186761_ = k("snowy_plains", Biome.BiomeCategory.ICY);
    public static final ResourceKey<Biome> f_186762_ = k("old_growth_birch_forest", Biome.BiomeCategory.FOREST);
    public static final ResourceKey<Biome> f_186763_ = k("old_growth_pine_taiga", Biome.BiomeCategory.TAIGA);
    public static final ResourceKey<Biome> f_186764_ = k("old_growth_spruce_taiga", Biome.BiomeCategory.TAIGA);
    public static final ResourceKey<Biome> f_186765_ = k("windswept_hills", Biome.BiomeCategory.EXTREME_HILLS);
    public static final ResourceKey<Biome> f_186766_ = k("windswept_gravelly_hills", Biome.BiomeCategory.EXTREME_HILLS);
    public static final ResourceKey<Biome> f_186769_ = k("sparse_jungle", Biome.BiomeCategory.JUNGLE);
    public static final ResourceKey<Biome> f_48148_ = k("snowy_beach", Biome.BiomeCategory.BEACH);
    public static final ResourceKey<Biome> f_48149_ = k("birch_forest", Biome.BiomeCategory.FOREST);
    public static final ResourceKey<Biome> f_48151_ = k("dark_forest", Biome.BiomeCategory.FOREST);
    public static final ResourceKey<Biome> f_48152_ = k("snowy_taiga", Biome.BiomeCategory.TAIGA);
    public static final ResourceKey<Biome> f_48157_ = k("savanna", Biome.BiomeCategory.SAVANNA);
    public static final ResourceKey<Biome> f_48158_ = k("savanna_plateau", Biome.BiomeCategory.SAVANNA);
    public static final ResourceKey<Biome> f_48159_ = k("badlands", Biome.BiomeCategory.MESA);
    public static final ResourceKey<Biome> f_48163_ = k("end_midlands", Biome.BiomeCategory.THEEND);
    public static final ResourceKey<Biome> f_48164_ = k("end_highlands", Biome.BiomeCategory.THEEND);
    public static final ResourceKey<Biome> f_48165_ = k("end_barrens", Biome.BiomeCategory.THEEND);
    public static final ResourceKey<Biome> f_48166_ = k("warm_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48167_ = k("lukewarm_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48168_ = k("cold_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48170_ = k("deep_lukewarm_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48171_ = k("deep_cold_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48172_ = k("deep_frozen_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48174_ = k("ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48175_ = k("basalt_deltas", Biome.BiomeCategory.NETHER);
    public static final ResourceKey<Biome> f_48176_ = k("sunflower_plains", Biome.BiomeCategory.PLAINS);
    public static final ResourceKey<Biome> f_48179_ = k("flower_forest", Biome.BiomeCategory.FOREST);
    public static final ResourceKey<Biome> f_48194_ = k("eroded_badlands", Biome.BiomeCategory.MESA);
    public static final ResourceKey<Biome> f_48197_ = k("bamboo_jungle", Biome.BiomeCategory.JUNGLE);
    public static final ResourceKey<Biome> f_48199_ = k("soul_sand_valley", Biome.BiomeCategory.NETHER);
    public static final ResourceKey<Biome> f_48200_ = k("crimson_forest", Biome.BiomeCategory.NETHER);
    public static final ResourceKey<Biome> f_48202_ = k("plains", Biome.BiomeCategory.PLAINS);
    public static final ResourceKey<Biome> f_48203_ = k("desert", Biome.BiomeCategory.DESERT);
    public static final ResourceKey<Biome> f_48205_ = k("forest", Biome.BiomeCategory.FOREST);
    public static final ResourceKey<Biome> f_48206_ = k("taiga", Biome.BiomeCategory.TAIGA);
    public static final ResourceKey<Biome> f_48207_ = k("swamp", Biome.BiomeCategory.SWAMP);
    public static final ResourceKey<Biome> f_48208_ = k("river", Biome.BiomeCategory.RIVER);
    public static final ResourceKey<Biome> f_48209_ = k("nether_wastes", Biome.BiomeCategory.NETHER);
    public static final ResourceKey<Biome> f_48211_ = k("frozen_ocean", Biome.BiomeCategory.OCEAN);
    public static final ResourceKey<Biome> f_48212_ = k("frozen_river", Biome.BiomeCategory.RIVER);
    public static final ResourceKey<Biome> f_48215_ = k("mushroom_fields", Biome.BiomeCategory.MUSHROOM);
    public static final ResourceKey<Biome> f_48217_ = k("beach", Biome.BiomeCategory.BEACH);
    public static final ResourceKey<Biome> f_48222_ = k("jungle", Biome.BiomeCategory.JUNGLE);
    public static final ResourceKey<Biome> f_48225_ = k("deep_ocean", Biome.BiomeCategory.OCEAN);

    private static ResourceKey<Biome> k(String name, Biome.BiomeCategory category) {
        ResourceKey<Biome> key = ResourceKey.create(Registry.f_122885_, new ResourceLocation(name));
        // Every key gets the same biome here, with the same precipitation, temperature, downfall
        // and colours, no mob spawns and no features, and only the category varies, so a nether or
        // desert key still rains. In the game each vanilla biome has its own climate, effects,
        // spawns and features.
        Biome biome = new Biome.BiomeBuilder().m_47597_(Biome.Precipitation.RAIN).m_47595_(category).m_47609_(0.8f).m_47611_(0.4f)
            .m_47603_(new BiomeSpecialEffects.Builder().m_48019_(12638463).m_48034_(4159204).m_48037_(329011).m_48040_(7907327).m_48018_())
            .m_47605_(new MobSpawnSettings.Builder().m_48381_()).m_47601_(new BiomeGenerationSettings.Builder().m_47831_()).m_47592_();
        biome.setRegistryName(key.location());
        Registry.BIOME.register(key.location(), biome);
        return key;
    }
}
