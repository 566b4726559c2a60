// Stand-in for Minecraft 1.18.2's Music (not the game): only what RSMC calls.
package net.minecraft.sounds;

public class Music {
    private final SoundEvent event;
    private final int minDelay, maxDelay;
    private final boolean replaceCurrentMusic;

    public Music(SoundEvent event, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
        this.event = event; this.minDelay = minDelay; this.maxDelay = maxDelay; this.replaceCurrentMusic = replaceCurrentMusic;
    }

    public SoundEvent getEvent() { return event; }
}
