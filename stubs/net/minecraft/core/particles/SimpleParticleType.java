// Stand-in for Minecraft 1.18.2's SimpleParticleType (not the game): only what RSMC calls.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        public SimpleParticleType fromCommand(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }
        public SimpleParticleType fromNetwork(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer) { return (SimpleParticleType) type; }
    };

    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter, DESERIALIZER); }

    public SimpleParticleType getType() { return this; }
    public void writeToNetwork(FriendlyByteBuf buffer) {}
    public String writeToString() { return String.valueOf(Registry.PARTICLE_TYPE.getKey(this)); }
    /**
     * Returns null, where Minecraft returns a codec that always yields this type.
     */
    public Codec<SimpleParticleType> m_7652_() { return null; }
}
