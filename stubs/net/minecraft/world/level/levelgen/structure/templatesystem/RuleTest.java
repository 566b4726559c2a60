// Stand-in for Minecraft 1.18.2's RuleTest (not the game): tests a block state (which blocks an ore replaces).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Random;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
    public abstract boolean test(BlockState state, Random random);
}
