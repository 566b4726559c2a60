// Stand-in for Minecraft 1.18.2's LeaveVineDecorator (not the game): held as given.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class LeaveVineDecorator extends TreeDecorator {
    public static final LeaveVineDecorator f_69997_ = new LeaveVineDecorator();
}
