// Stand-in for Minecraft 1.18.2's SoundSource (not the game): only what RSMC calls.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * The game has more constants, so ordinals differ.
     */
    MASTER, BLOCKS, PLAYERS, AMBIENT
}
