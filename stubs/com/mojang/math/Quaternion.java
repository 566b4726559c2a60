// Stand-in for Minecraft 1.18.2's Quaternion (not the game): a rotation (nothing is drawn with it).
package com.mojang.math;

public class Quaternion {
    private final float i, j, k, r;
    public Quaternion(float i, float j, float k, float r) { this.i = i; this.j = j; this.k = k; this.r = r; }
}
