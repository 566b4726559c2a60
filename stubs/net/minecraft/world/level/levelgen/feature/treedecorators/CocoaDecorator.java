// Stand-in for Minecraft 1.18.2's CocoaDecorator (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class CocoaDecorator extends TreeDecorator {
    private final float probability;

    public CocoaDecorator(float probability) { this.probability = probability; }
}
