// Stand-in for Minecraft 1.18.2's Direction (not the game): only what RSMC calls.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX, stepY, stepZ, data2d;

    Direction(int x, int y, int z, int data2d) { stepX = x; stepY = y; stepZ = z; this.data2d = data2d; }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public int m_122416_() { return data2d; }
    public int get2DDataValue() { return m_122416_(); }
    public String m_122433_() { return name().toLowerCase(Locale.ROOT); }
    public String getName() { return m_122433_(); }
    public String getSerializedName() { return m_122433_(); }
    public Axis m_122434_() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }
    public Axis getAxis() { return m_122434_(); }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }
    public Direction getOpposite() { return m_122424_(); }
    /**
     * UP or DOWN turns to SOUTH here, and to NORTH when turned counter-clockwise, whereas the game
     * throws for either vertical direction.
     */
    public Direction getClockWise() { return from2DDataValue(data2d + 1); }
    public Direction getCounterClockWise() { return from2DDataValue(data2d + 3); }

    public static Direction from2DDataValue(int i) {
        // Math.floorMod sends -1 to EAST here, whereas the game takes the absolute value of the
        // remainder, so -1 gives WEST there.
        switch (Math.floorMod(i, 4)) { case 0: return SOUTH; case 1: return WEST; case 2: return NORTH; default: return EAST; }
    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;
        public boolean m_122479_() { return this != Y; }
        public boolean isHorizontal() { return m_122479_(); }
        public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
}
