// Stand-in for Minecraft 1.18.2's Vector3d (not the game): only what RSMC calls.
package com.mojang.math;

public class Vector3d {
    public double x, y, z;
    public Vector3d(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}
