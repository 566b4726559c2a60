// Stand-in for Forge's Dist (not Forge): the physical client or dedicated server.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
