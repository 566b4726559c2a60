// Stand-in for Minecraft 1.18.2's TreeDecorator (not the game): extra decoration of a tree, held as given.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public abstract class TreeDecorator {
}
