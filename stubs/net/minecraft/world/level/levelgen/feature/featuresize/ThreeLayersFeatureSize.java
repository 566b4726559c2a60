// Stand-in for Minecraft 1.18.2's ThreeLayersFeatureSize (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

/**
 * Only stores its settings; the game's class also works out the foliage size at each height.
 */
public class ThreeLayersFeatureSize extends FeatureSize {
    private final int limit, upperLimit, lowerSize, middleSize, upperSize;

    public ThreeLayersFeatureSize(int limit, int upperLimit, int lowerSize, int middleSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight); this.limit = limit; this.upperLimit = upperLimit; this.lowerSize = lowerSize; this.middleSize = middleSize; this.upperSize = upperSize;
    }
}
