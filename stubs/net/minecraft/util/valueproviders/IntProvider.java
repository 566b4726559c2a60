// Stand-in for Minecraft 1.18.2's IntProvider (not the game): an int drawn from a rule.
package net.minecraft.util.valueproviders;

import java.util.Random;

public abstract class IntProvider {
    public abstract int sample(Random random);
}
