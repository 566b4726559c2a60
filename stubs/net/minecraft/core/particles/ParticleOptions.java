// Stand-in for Minecraft 1.18.2's ParticleOptions (not the game): only what RSMC calls.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> getType();
    void writeToNetwork(FriendlyByteBuf buffer);
    String writeToString();

    interface Deserializer<T extends ParticleOptions> {
        T fromCommand(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;
        T fromNetwork(ParticleType<T> type, FriendlyByteBuf buffer);
    }
}
