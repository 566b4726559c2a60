// Stand-in for Minecraft 1.18.2's AlterGroundDecorator (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class AlterGroundDecorator extends TreeDecorator {
    private final BlockStateProvider provider;

    public AlterGroundDecorator(BlockStateProvider provider) { this.provider = provider; }
}
