// Stand-in for Blaze3D's VertexFormat (not the game): only what RSMC calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }
}
