// Stand-in for Forge 40's GuiUtils (not Forge): draws nothing.
package net.minecraftforge.client.gui;

import com.mojang.math.Matrix4f;

public class GuiUtils {
    public static void drawGradientRect(Matrix4f pose, int z, int left, int top, int right, int bottom, int startColor, int endColor) {}
}
