// Stand-in for Minecraft 1.18.2's HugeFungusConfiguration (not the game): a huge fungus's states, held as given.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class HugeFungusConfiguration implements FeatureConfiguration {
    public final BlockState validBaseState, stemState, hatState, decorState;
    public final boolean planted;

    public HugeFungusConfiguration(BlockState base, BlockState stem, BlockState hat, BlockState decor, boolean planted) { validBaseState = base; stemState = stem; hatState = hat; decorState = decor; this.planted = planted; }
}
