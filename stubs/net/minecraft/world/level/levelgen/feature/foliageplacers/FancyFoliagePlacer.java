// Stand-in for Minecraft 1.18.2's FancyFoliagePlacer (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class FancyFoliagePlacer extends BlobFoliagePlacer {
    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) { super(radius, offset, height); }
}
