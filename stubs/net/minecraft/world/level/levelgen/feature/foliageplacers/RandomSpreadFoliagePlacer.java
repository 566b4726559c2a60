// Stand-in for Minecraft 1.18.2's RandomSpreadFoliagePlacer (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class RandomSpreadFoliagePlacer extends FoliagePlacer {
    private final IntProvider foliageHeight;
    private final int attempts;

    public RandomSpreadFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider foliageHeight, int attempts) { super(radius, offset); this.foliageHeight = foliageHeight; this.attempts = attempts; }
}
