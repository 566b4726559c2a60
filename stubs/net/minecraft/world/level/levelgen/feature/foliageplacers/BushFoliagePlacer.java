// Stand-in for Minecraft 1.18.2's BushFoliagePlacer (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class BushFoliagePlacer extends BlobFoliagePlacer {
    public BushFoliagePlacer(IntProvider radius, IntProvider offset, int height) { super(radius, offset, height); }
}
