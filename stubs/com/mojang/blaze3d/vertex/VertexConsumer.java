// Stand-in for Blaze3D's VertexConsumer (not the game): vertex calls chain and draw nothing.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

/**
 * Each call just returns this and records nothing, where the game writes the vertex data into a
 * buffer.
 */
public interface VertexConsumer {
    default VertexConsumer m_5483_(double x, double y, double z) { return this; }
    default VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_86008_(int overlay) { return this; }
    default VertexConsumer m_85969_(int light) { return this; }
    default VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) { return this; }
    default void m_5752_() {}
}
