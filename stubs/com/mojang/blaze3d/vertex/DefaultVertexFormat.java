// Stand-in for Blaze3D's DefaultVertexFormat (not the game): only what RSMC calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat();
}
