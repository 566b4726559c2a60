// Stand-in for Minecraft 1.18.2's ClientboundBlockEntityDataPacket (not the game): a block entity's position and update tag.
package net.minecraft.network.protocol.game;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<Object> {
    /**
     * Unlike the game's packet, this one keeps no block entity type, only the position and the
     * tag.
     */
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) { this.pos = pos; this.tag = tag.m_128456_() ? null : tag; }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.getBlockPos(), be.getUpdateTag()); }
    public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return m_195640_(be); }
    public static ClientboundBlockEntityDataPacket create(BlockEntity be, Function<BlockEntity, CompoundTag> tag) { return new ClientboundBlockEntityDataPacket(be.getBlockPos(), tag.apply(be)); }

    public BlockPos getPos() { return pos; }
    public CompoundTag m_131708_() { return tag; }
    public CompoundTag getTag() { return m_131708_(); }
}
