// Stand-in for Minecraft 1.18.2's Vector3f (not the game): only what RSMC calls.
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0), XP = f_122223_;
    public static final Vector3f f_122225_ = new Vector3f(0, 1, 0), YP = f_122225_;
    public static final Vector3f f_122227_ = new Vector3f(0, 0, 1);
    private final float x, y, z;

    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public Quaternion m_122240_(float degrees) {
        double half = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(half);
        return new Quaternion(x * s, y * s, z * s, (float) Math.cos(half));
    }
    public Quaternion rotationDegrees(float degrees) { return m_122240_(degrees); }
}
