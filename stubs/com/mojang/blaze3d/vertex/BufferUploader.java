// Stand-in for Blaze3D's BufferUploader (not the game): uploads nothing.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void m_85761_(BufferBuilder builder) {}
}
