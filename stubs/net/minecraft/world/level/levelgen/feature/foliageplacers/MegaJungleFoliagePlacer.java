// Stand-in for Minecraft 1.18.2's MegaJungleFoliagePlacer (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class MegaJungleFoliagePlacer extends FoliagePlacer {
    private final int height;

    public MegaJungleFoliagePlacer(IntProvider radius, IntProvider offset, int height) { super(radius, offset); this.height = height; }
}
