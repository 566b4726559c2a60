// Stand-in for Minecraft 1.18.2's TrunkVineDecorator (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TrunkVineDecorator extends TreeDecorator {
    public static final TrunkVineDecorator f_70056_ = new TrunkVineDecorator();
}
