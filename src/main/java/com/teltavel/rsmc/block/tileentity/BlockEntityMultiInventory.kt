/*
 * Keeps one D object per UUID in a single block entity and carries the whole map through NBT.
 * getInstanceData creates an entry from getData on first request, so getInventory and
 * getProgressFloat always get data. m_183515_ writes a list of compounds, each holding the data
 * plus its UUID, and m_142466_ rebuilds entries from that list. Subclasses supply updateInstance,
 * and the sync overrides are final so every subclass syncs the same way.
 */
package com.teltavel.rsmc.block.tileentity

import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.network.Connection
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

/*
* This class is UUID based rather than player based.
*/
abstract class BlockEntityMultiInventory<D: MultiInventoryData>(type: BlockEntityType<*>, pos: BlockPos, state: BlockState, private val getData: () -> D) : BlockEntity(type, pos, state) {

    companion object {
        private const val KEY_INSTANCE_DATA = "instanceData"
        private const val KEY_UUID = "uuid"
    }

    /**
     * m_142466_ adds or replaces entries without clearing the map, so entries absent from a loaded
     * tag stay.
     */
    val instanceData: HashMap<UUID, D> = HashMap()

    final override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)

        val list = ListTag()
        instanceData.forEach { (uuid, data) ->
            val nbt = CompoundTag()
            data.write(nbt)
            // The UUID is written after data.write, so it overrides any "uuid" key the data itself
            // wrote.
            nbt.m_128362_(KEY_UUID, uuid)
            list.add(nbt)
        }
        tag.m_128365_(KEY_INSTANCE_DATA, list)
    }

    final override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)

        // 10 is the compound tag type id
        val list = tag.m_128437_(KEY_INSTANCE_DATA, 10)
        list.forEach {
            it as CompoundTag
            // If m_128342_ throws, the UUID is parsed from a string instead. A malformed string
            // makes UUID.fromString throw out of m_142466_.
            val uuid = try {
                it.m_128342_("uuid")
            } catch (e: Throwable) {
                UUID.fromString(it.m_128461_("uuid"))
            }
            val data = getData().apply { read(it) }
            instanceData[uuid] = data
        }
    }

    abstract fun updateInstance(data: D, world: Level, player: Player, amount: Int): Boolean

    fun getProgressFloat(uuid: UUID) = getInstanceData(uuid).progressPercent

    /**
     * Even a read creates and stores a new entry, which is then saved with the rest.
     */
    fun getInstanceData(uuid: UUID): D =
        instanceData.getOrPut(uuid) { getData() }

    fun getInventory(uuid: UUID): Container =
        getInstanceData(uuid).container

    /**
     * This uses the same map as the UUID overload, keyed by player.m_36316_().id.
     */
    fun getInstanceData(player: Player): D =
        getInstanceData(player.m_36316_().id)

    final override fun m_5995_(): CompoundTag = serializeNBT()

    final override fun handleUpdateTag(tag: CompoundTag) = deserializeNBT(tag)

    final override fun getUpdatePacket(): ClientboundBlockEntityDataPacket = ClientboundBlockEntityDataPacket.m_195640_(this)

    final override fun onDataPacket(net: Connection, pkt: ClientboundBlockEntityDataPacket) {
        pkt.m_131708_()?.let(this::handleUpdateTag)
        m_6596_()
        f_58857_?.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2)
    }
}
