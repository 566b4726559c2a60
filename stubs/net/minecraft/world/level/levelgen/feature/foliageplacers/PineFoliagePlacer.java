// Stand-in for Minecraft 1.18.2's PineFoliagePlacer (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class PineFoliagePlacer extends FoliagePlacer {
    private final IntProvider height;

    public PineFoliagePlacer(IntProvider radius, IntProvider offset, IntProvider height) { super(radius, offset); this.height = height; }
}
