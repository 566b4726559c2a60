// Stand-in for Minecraft 1.18.2's OrePlacements (not the game): the vanilla ore placements by name (vanilla ores are not generated here).
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class OrePlacements {
    private static final ResourceKey<Registry<PlacedFeature>> PLACED_FEATURE = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/placed_feature"));
    public static final Holder<PlacedFeature> f_195332_ = ore("ore_coal_lower"), f_195333_ = ore("ore_coal_upper"),
        f_195312_ = ore("ore_copper_large"), f_195313_ = ore("ore_copper"),
        f_195334_ = ore("ore_iron_upper"), f_195335_ = ore("ore_iron_middle"), f_195336_ = ore("ore_iron_small"),
        f_195317_ = ore("ore_gold_nether"), f_195319_ = ore("ore_gold_deltas"), f_195337_ = ore("ore_gold"), f_195338_ = ore("ore_gold_extra"), f_195339_ = ore("ore_gold_lower"),
        f_195302_ = ore("ore_redstone_lower"), f_195340_ = ore("ore_redstone"),
        f_195318_ = ore("ore_quartz_nether"), f_195320_ = ore("ore_quartz_deltas"),
        f_195303_ = ore("ore_diamond"), f_195304_ = ore("ore_diamond_large"), f_195305_ = ore("ore_diamond_buried"),
        f_195306_ = ore("ore_lapis"), f_195307_ = ore("ore_lapis_buried"), f_195309_ = ore("ore_emerald");

    /**
     * Each holder's value supplier gives null, unlike the game, where each holder wraps a placed
     * feature registered under this name.
     */
    private static Holder<PlacedFeature> ore(String name) { return Holder.of(ResourceKey.create(PLACED_FEATURE, new ResourceLocation(name)), () -> null); }
}
