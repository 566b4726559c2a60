/*
 * Keeps a compost block's previous block state and its CompostData as delegated NbtProperties,
 * which saveAdditional and load save and read in one pass. Clients receive the whole serialized
 * entity as the update tag, and a received packet is applied and then rebroadcast as a block
 * update.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.util.NBTTypes
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.Connection
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCompost(pos: BlockPos, state: BlockState) :
    BlockEntity(BlockEntityLibrary.compost.get(), pos, state) {
    /**
     * Backs the delegated properties below; load and saveAdditional read and write them through
     * it.
     */
    private val props = NbtProperties()

    var previousState: BlockState? by props.getNullable(
        KEY_STATE,
        null,
        NBTTypes.blockState
    )

    /**
     * Defaults to a fresh CompostData; written as its serialize() compound and read back with
     * CompostData.read.
     */
    var compostData: CompostData by props.get(
        KEY_DATA,
        CompostData(),
        { n, k, i -> n.put(k, i.serialize()) },
        { n, k -> CompostData.read(n.getCompound(k)) }
    )

    fun init(state: BlockState, compost: CompostData) {
        this.previousState = state
        this.compostData = compost
    }

    /**
     * Marks the entity dirty, then sends a block update with the unchanged state, UPDATE_CLIENTS
     * by default; the update is skipped when level is null.
     */
    private fun syncChanges(type: Int = Block.UPDATE_CLIENTS) {
        setChanged()
        level?.sendBlockUpdated(blockPos, blockState, blockState, type)
    }

    override fun load(nbt: CompoundTag) {
        super.load(nbt)

        props.read(nbt)
    }

    override fun saveAdditional(nbt: CompoundTag) {
        super.saveAdditional(nbt)

        props.write(nbt)
    }

    override fun getUpdateTag(): CompoundTag {
        // The full serialized form is sent, so the client receives both properties.
        return serializeNBT()
    }

    override fun handleUpdateTag(tag: CompoundTag) {
        deserializeNBT(tag)
    }

    override fun getUpdatePacket(): ClientboundBlockEntityDataPacket = ClientboundBlockEntityDataPacket.create(this)

    override fun onDataPacket(net: Connection, pkt: ClientboundBlockEntityDataPacket) {
        pkt.tag?.let(this::handleUpdateTag)
        syncChanges()
    }

    companion object {
        private const val KEY_STATE = "previousState"
        private const val KEY_DATA = "compostData"
    }
}
