// Stand-in for Minecraft 1.18.2's TwoLayersFeatureSize (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

/**
 * Only stores its settings; the game's class also works out the foliage size at each height.
 */
public class TwoLayersFeatureSize extends FeatureSize {
    private final int limit, lowerSize, upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) { this(limit, lowerSize, upperSize, OptionalInt.empty()); }
    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) { super(minClippedHeight); this.limit = limit; this.lowerSize = lowerSize; this.upperSize = upperSize; }
}
