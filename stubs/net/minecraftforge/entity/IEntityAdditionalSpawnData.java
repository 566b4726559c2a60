// Stand-in for Forge 40's IEntityAdditionalSpawnData (not Forge): an entity that sends extra data with its spawn message.
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(FriendlyByteBuf buffer);
    void readSpawnData(FriendlyByteBuf additionalData);
}
