// Stand-in for Minecraft 1.18.2's TreeFeatures (not the game): the vanilla tree features by name (their value is unset until
// RSMC replaces them through reflection).
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class TreeFeatures {
    /**
     * These fields are not final, unlike the game's, so they can be reassigned.
     */
    public static Holder<ConfiguredFeature<?, ?>> CRIMSON_FUNGUS = tree("crimson_fungus"), CRIMSON_FUNGUS_PLANTED = tree("crimson_fungus_planted"),
        WARPED_FUNGUS = tree("warped_fungus"), WARPED_FUNGUS_PLANTED = tree("warped_fungus_planted"), OAK = tree("oak"), DARK_OAK = tree("dark_oak"),
        BIRCH = tree("birch"), ACACIA = tree("acacia"), SPRUCE = tree("spruce"), PINE = tree("pine"), JUNGLE_TREE = tree("jungle_tree"),
        FANCY_OAK = tree("fancy_oak"), JUNGLE_TREE_NO_VINE = tree("jungle_tree_no_vine"), MEGA_JUNGLE_TREE = tree("mega_jungle_tree"),
        MEGA_SPRUCE = tree("mega_spruce"), MEGA_PINE = tree("mega_pine"), SUPER_BIRCH_BEES_0002 = tree("super_birch_bees_0002"),
        SUPER_BIRCH_BEES = tree("super_birch_bees"), SWAMP_OAK = tree("swamp_oak"), JUNGLE_BUSH = tree("jungle_bush"), AZALEA_TREE = tree("azalea_tree"),
        OAK_BEES_0002 = tree("oak_bees_0002"), OAK_BEES_002 = tree("oak_bees_002"), OAK_BEES_005 = tree("oak_bees_005"),
        BIRCH_BEES_0002 = tree("birch_bees_0002"), BIRCH_BEES_002 = tree("birch_bees_002"), BIRCH_BEES_005 = tree("birch_bees_005"),
        FANCY_OAK_BEES_0002 = tree("fancy_oak_bees_0002"), FANCY_OAK_BEES_002 = tree("fancy_oak_bees_002"), FANCY_OAK_BEES_005 = tree("fancy_oak_bees_005"),
        FANCY_OAK_BEES = tree("fancy_oak_bees");

    /**
     * Passes null as the feature, where each of the game's holders wraps a configured tree.
     */
    private static Holder<ConfiguredFeature<?, ?>> tree(String name) { return FeatureUtils.holder(name, null); }
}
