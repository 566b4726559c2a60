// Stand-in for Minecraft 1.18.2's FeatureUtils (not the game): only what RSMC calls.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeatureUtils {
    static final ResourceKey<net.minecraft.core.Registry<ConfiguredFeature<?, ?>>> CONFIGURED_FEATURE = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/configured_feature"));

    /**
     * Registers nothing, while Minecraft's version adds the feature to the built-in
     * configured-feature registry and returns that registry's holder.
     */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> m_206488_(String name, F feature, FC config) {
        ConfiguredFeature<FC, F> cf = new ConfiguredFeature<>(feature, config);
        return holder(name, cf);
    }

    @SuppressWarnings("unchecked")
    static <T> Holder<T> holder(String name, Object value) {
        return Holder.of((ResourceKey<T>) (ResourceKey<?>) ResourceKey.create(CONFIGURED_FEATURE, new ResourceLocation(name)), () -> (T) value);
    }
}
