// Stand-in for Forge 40's BiomeGenerationSettingsBuilder (not Forge): a biome's placed features, editable per step.
package net.minecraftforge.common.world;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.Builder {
    /**
     * Only the placed features are copied here, while Forge's builder also copies the biome's
     * carvers.
     */
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings orig) {
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            List<Holder<PlacedFeature>> list = orig.getFeatures(step);
            if (!list.isEmpty()) features.put(step, new ArrayList<>(list));
        }
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        return features.computeIfAbsent(step, s -> new ArrayList<>());
    }
}
