// Stand-in for Minecraft 1.18.2's Abilities (not the game): only what RSMC calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild, mayBuild = true;
}
