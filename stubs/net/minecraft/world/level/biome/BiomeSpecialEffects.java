// Stand-in for Minecraft 1.18.2's BiomeSpecialEffects (not the game): colours, sounds and music of a biome, held as given.
package net.minecraft.world.level.biome;

import java.util.Optional;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public class BiomeSpecialEffects {
    private final Builder b;

    private BiomeSpecialEffects(Builder b) { this.b = b; }

    public int m_47967_() { return b.fogColor; }
    public int m_47972_() { return b.waterColor; }
    public int m_47975_() { return b.waterFogColor; }
    public int m_47978_() { return b.skyColor; }
    public GrassColorModifier m_47987_() { return b.grassColorModifier; }
    public Optional<Integer> m_47981_() { return Optional.ofNullable(b.foliageColor); }
    public Optional<Integer> m_47984_() { return Optional.ofNullable(b.grassColor); }
    public Optional<AmbientParticleSettings> m_47990_() { return Optional.ofNullable(b.particle); }
    public Optional<SoundEvent> m_47993_() { return Optional.ofNullable(b.loopSound); }
    public Optional<AmbientMoodSettings> m_47996_() { return Optional.ofNullable(b.mood); }
    public Optional<AmbientAdditionsSettings> m_47999_() { return Optional.ofNullable(b.additions); }

    public enum GrassColorModifier { NONE, DARK_FOREST, SWAMP }

    public static class Builder {
        private int fogColor, waterColor, waterFogColor, skyColor;
        private GrassColorModifier grassColorModifier = GrassColorModifier.NONE;
        private Integer foliageColor, grassColor;
        private AmbientParticleSettings particle;
        private SoundEvent loopSound;
        private AmbientMoodSettings mood;
        private AmbientAdditionsSettings additions;
        private Music music;

        public Builder m_48019_(int c) { fogColor = c; return this; }
        public Builder m_48034_(int c) { waterColor = c; return this; }
        public Builder m_48037_(int c) { waterFogColor = c; return this; }
        public Builder m_48040_(int c) { skyColor = c; return this; }
        public Builder m_48031_(GrassColorModifier m) { grassColorModifier = m; return this; }
        public Builder m_48043_(int c) { foliageColor = c; return this; }
        public Builder m_48045_(int c) { grassColor = c; return this; }
        public Builder m_48029_(AmbientParticleSettings p) { particle = p; return this; }
        public Builder m_48023_(SoundEvent s) { loopSound = s; return this; }
        public Builder m_48027_(AmbientMoodSettings m) { mood = m; return this; }
        public Builder m_48025_(AmbientAdditionsSettings a) { additions = a; return this; }
        public Builder m_48021_(Music m) { music = m; return this; }
        /**
         * Keeps the builder itself, so later setter calls change the built effects, and unset
         * colours read as 0; the game's build throws IllegalStateException when the fog, water,
         * water fog or sky colour is missing.
         */
        public BiomeSpecialEffects m_48018_() { return new BiomeSpecialEffects(this); }
    }
}
