// Stand-in for Minecraft 1.18.2's BlockEntity (not the game): type, position, level, NBT save/load and Forge's extras.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    private CompoundTag persistentData;
    protected boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; worldPosition = pos; blockState = state; }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return level; }
    public Level getF_58857_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean hasLevel() { return level != null; }
    public BlockPos m_58899_() { return worldPosition; }
    public BlockPos getBlockPos() { return m_58899_(); }
    public BlockState m_58900_() { return blockState; }
    public BlockState getBlockState() { return m_58900_(); }
    public void setBlockState(BlockState state) { blockState = state; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }
    public void clearRemoved() { remove = false; }
    /**
     * This does nothing in this stub; in the game it marks the block entity's chunk for saving and
     * updates neighbouring comparators.
     */
    public void m_6596_() {}
    public void setChanged() { m_6596_(); }

    public void m_142466_(CompoundTag tag) { if (tag.contains("ForgeData", 10)) persistentData = tag.getCompound("ForgeData"); }
    public void load(CompoundTag tag) { m_142466_(tag); }
    protected void m_183515_(CompoundTag tag) { if (persistentData != null) tag.put("ForgeData", persistentData.copy()); }
    protected void saveAdditional(CompoundTag tag) { m_183515_(tag); }
    public CompoundTag saveWithoutMetadata() { CompoundTag tag = new CompoundTag(); saveAdditional(tag); return tag; }
    public CompoundTag saveWithId() {
        CompoundTag tag = saveWithoutMetadata();
        // A missing type or registry name just leaves out the id here; the game throws instead.
        ResourceLocation id = type == null ? null : type.getRegistryName();
        if (id != null) tag.putString("id", id.toString());
        return tag;
    }
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithId();
        tag.putInt("x", worldPosition.getX()); tag.putInt("y", worldPosition.getY()); tag.putInt("z", worldPosition.getZ());
        return tag;
    }
    public CompoundTag m_5995_() { return new CompoundTag(); }
    public CompoundTag getUpdateTag() { return m_5995_(); }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return null; }
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {}
    public void handleUpdateTag(CompoundTag tag) { load(tag); }
    public CompoundTag serializeNBT() { return saveWithFullMetadata(); }
    public void deserializeNBT(CompoundTag tag) { load(tag); }
    public CompoundTag getTileData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /**
     * Always empty in this stub, whereas Forge's block entity also returns capabilities attached
     * to it.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
