// Stand-in for Minecraft 1.18.2's FeatureSize (not the game): the space a tree needs, held as given.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    public FeatureSize(OptionalInt minClippedHeight) { this.minClippedHeight = minClippedHeight; }
}
