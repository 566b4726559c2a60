/*
 * Holds one herb and a burn countdown for a burner block, and saves the three fields through an
 * NbtProperties bag that saveAdditional writes and load reads back. Server code inserts or removes
 * the herb and calls light. ServerTicker then counts the timer down each tick and pushes state to
 * clients through getUpdatePacket. Clients rebuild that state in onDataPacket, and ClientTicker
 * turns the remaining-to-max ratio into flame or smoke particles. When the countdown reaches zero
 * the herb is consumed.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.util.NBTTypes
import net.minecraft.core.BlockPos
import net.minecraft.core.particles.ParticleOptions
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.Connection
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState
import kotlin.math.min

class BlockEntityBurner(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.burner.get(), pos, state) {
    private val props = NbtProperties()
    /**
     * Saved by material name and looked up again through ItemLibrary.Herb on read; a null herb
     * writes no key.
     */
    var herb: HerbItemKit? by props.getNullable("herb", null, { key, value ->
        value?.let { putString(key, it.materialName) }
    }, { key ->
        ItemLibrary.Herb.get(getString(key))
    })
        private set
    var remainingBurnTime: Int by props.get("remainingBurnTime", 0, NBTTypes.int)
        private set
    var maxBurnTime: Int by props.get("maxBurnTime", 0, NBTTypes.int)
        private set

    val isBurning: Boolean
        get() = remainingBurnTime > 0

    /**
     * Refuses a second herb; flag 2 in sendBlockUpdated sends the change to clients.
     */
    fun addHerb(herbItemKit: HerbItemKit): Boolean {
        if (herb != null) return false
        herb = herbItemKit
        setChanged()
        level?.sendBlockUpdated(blockPos, blockState, blockState, 2)
        return true
    }

    /**
     * Returns null and keeps the herb while it burns, so a lit herb can only leave by burning out.
     */
    fun removeHerb(): HerbItemKit? {
        if (isBurning) return null
        val ret = herb ?: return null
        herb = null
        setChanged()

        level?.sendBlockUpdated(blockPos, blockState, blockState, 2)
        return ret
    }

    /**
     * Neither marks the entity changed nor notifies clients, so the new values reach them at the
     * next ServerTicker sync point.
     */
    fun light(maxBurnTime: Int) {
        this.maxBurnTime = maxBurnTime
        this.remainingBurnTime = maxBurnTime
    }

    override fun saveAdditional(tag: CompoundTag) {
        super.saveAdditional(tag)
        props.write(tag)
    }

    override fun load(tag: CompoundTag) {
        super.load(tag)
        props.read(tag)
    }

    override fun getUpdateTag(): CompoundTag {
        val tag = serializeNBT()
        return tag
    }

    override fun handleUpdateTag(tag: CompoundTag) {
        deserializeNBT(tag)
    }

    override fun getUpdatePacket(): ClientboundBlockEntityDataPacket {
        return ClientboundBlockEntityDataPacket.create(this) { this.updateTag }
    }

    override fun onDataPacket(net: Connection, pkt: ClientboundBlockEntityDataPacket) {
        // A packet without a tag leaves the current state untouched.
        pkt.tag?.let { load(it) }
        setChanged()
        level?.sendBlockUpdated(blockPos, blockState, blockState, 2)
    }

    object ClientTicker : BlockEntityTicker<BlockEntityBurner> {
        private const val NUM_PARTICLES = 1

        override fun tick(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityBurner) {
            // Skips about half of all ticks to thin out particles.
            if (world.random.nextBoolean()) return
            if (!entity.isBurning) return

            // Flames become rarer as the remaining burn time runs down
            val fireChance = min(entity.remainingBurnTime / entity.maxBurnTime.toDouble(), 1.0)
            for (ignored in 0 until NUM_PARTICLES) {
                // With 50 of 200 ticks left the flame chance is 0.25; min caps it at 1.0 if
                // remaining ever exceeds max.
                val type = if (world.random.nextDouble() < fireChance) ParticleTypes.FLAME
                else ParticleTypes.SMOKE

                particle(world, pos, type)
            }
        }

        private fun particle(world: Level, pos: BlockPos, type: ParticleOptions) {
            // Spreads particles within 3/16 of a block around the horizontal centre, and 2/16 to
            // 3/16 above the block's base.
            val xOffset = ((world.random.nextDouble() * 6) - 3) / 16 + 0.5
            val zOffset = ((world.random.nextDouble() * 6) - 3) / 16 + 0.5
            val yOffset = (world.random.nextDouble() + 2) / 16
            world.addParticle(type, pos.x + xOffset, pos.y + yOffset, pos.z + zOffset, 0.0, 0.0, 0.0)
        }
    }

    object ServerTicker : BlockEntityTicker<BlockEntityBurner> {
        override fun tick(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityBurner) {
            if (!entity.isBurning) return

            entity.remainingBurnTime--
            if (entity.remainingBurnTime % 20 == 0) {
                // Syncs only when the countdown lands on a multiple of 20, as in 41 to 40, so
                // clients are updated about once a second instead of every tick.
                entity.setChanged()
                world.sendBlockUpdated(pos, state, state, 2)
            }

            if (entity.remainingBurnTime > 0) return

            // Reaching zero consumes the herb; because 0 is also a multiple of 20, this tick syncs
            // twice.
            entity.herb = null
            entity.setChanged()
            world.sendBlockUpdated(pos, state, state, 2)
        }
    }
}
