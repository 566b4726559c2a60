// Stand-in for Blaze3D's BufferBuilder (not the game): accepts vertices and keeps nothing.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}
    public void m_85721_() {}
}
