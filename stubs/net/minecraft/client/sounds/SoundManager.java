// Stand-in for Minecraft 1.18.2's SoundManager (not the game): plays nothing.
package net.minecraft.client.sounds;

public class SoundManager {
}
