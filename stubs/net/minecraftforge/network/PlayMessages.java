// Stand-in for Forge 40's PlayMessages (not Forge): the spawn message of a modded entity, with its extra spawn data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class PlayMessages {
    public static class SpawnEntity implements Packet<Object> {
        private final Entity entity;
        private final FriendlyByteBuf buf = new FriendlyByteBuf();

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            if (entity instanceof IEntityAdditionalSpawnData d) d.writeSpawnData(buf);
        }

        public Entity getEntity() { return entity; }
        public FriendlyByteBuf getAdditionalData() { return buf; }
    }
}
