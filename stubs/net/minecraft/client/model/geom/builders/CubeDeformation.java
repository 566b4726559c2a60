// Stand-in for Minecraft 1.18.2's CubeDeformation (not the game): how much a cube grows.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }

    public CubeDeformation m_171469_(float more) { return new CubeDeformation(grow + more); }
}
