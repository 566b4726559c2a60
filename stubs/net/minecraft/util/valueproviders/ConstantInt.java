// Stand-in for Minecraft 1.18.2's ConstantInt (not the game): only what RSMC calls.
package net.minecraft.util.valueproviders;

import java.util.Random;

public class ConstantInt extends IntProvider {
    private final int value;
    private ConstantInt(int value) { this.value = value; }
    public static ConstantInt m_146483_(int value) { return new ConstantInt(value); }
    public int sample(Random random) { return value; }
}
