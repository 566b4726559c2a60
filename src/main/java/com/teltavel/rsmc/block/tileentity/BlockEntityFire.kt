/*
 * Runs a burn countdown for a fire block through two tickers. startBurning sets the total and
 * remaining tick counts. ServerTicker lowers the remaining count each tick and sends an update
 * every 20 ticks. When the count is spent, it sets the block to Blocks.f_50016_'s default state
 * and gives one Items.f_42414_ stack to the owner, or drops it if no owner is found. ClientTicker
 * uses the ratio of the two counts to choose particle types, and props carries all three fields
 * through CompoundTags and the data packet.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import net.minecraft.core.BlockPos
import net.minecraft.core.particles.ParticleOptions
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.Connection
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState

class BlockEntityFire(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.fire.get(), pos, state) {

    private val props = NbtProperties()

    var ownerUUID by props.getNullable("ownerUUID", null, NBTTypes.legacyUUID)
    var remainingBurnTime by props.get("burnTime", 0, NBTTypes.int)
        private set
    var defaultBurnTime by props.get("defaultTime", 0, NBTTypes.int)
        private set

    /**
     * Both counts start equal, so ClientTicker's ratio begins at 1.0 and ServerTicker counts down
     * from burnTime.
     */
    fun startBurning(burnTime: Int) {
        defaultBurnTime = burnTime
        remainingBurnTime = burnTime
    }

    fun setOwner(owner: LivingEntity) {
        // Only the UUID is kept, so the owner is looked up again when the fire ends.
        ownerUUID = owner.m_142081_()
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        // props goes into the same tag after the superclass data, and m_142466_ reads it back from
        // there.
        props.write(tag)
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        props.read(tag)
    }

    override fun m_5995_(): CompoundTag = serializeNBT()

    override fun getUpdatePacket(): ClientboundBlockEntityDataPacket = ClientboundBlockEntityDataPacket.m_195640_(this)

    override fun onDataPacket(net: Connection, pkt: ClientboundBlockEntityDataPacket) {
        // A packet with no tag skips handleUpdateTag, but the two calls below still run.
        pkt.m_131708_()?.let(this::handleUpdateTag)
        m_6596_()
        f_58857_?.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2)
    }

    object ClientTicker : BlockEntityTicker<BlockEntityFire> {

        private const val particles = 3

        override fun m_155252_(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityFire) {
            // This is the share of burn time left, capped at 1.0. For example, with
            // defaultBurnTime 200 and remainingBurnTime 50 it is 0.25, so each particle is
            // f_123744_ with a 25% chance and f_123762_ otherwise.
            val fireChance = min(entity.remainingBurnTime.toDouble() / entity.defaultBurnTime, 1.0)

            repeat(particles) {
                val type = if (world.f_46441_.nextDouble() < fireChance) {
                    ParticleTypes.f_123744_
                } else {
                    ParticleTypes.f_123762_
                }
                particle(world, pos, type)
            }
        }

        private fun particle(world: Level, pos: BlockPos, type: ParticleOptions) {
            // This picks a random point within 0.25 of the block's horizontal centre. Height falls
            // with the square of the distance: 0.2 gives 0.75 - 0.4 = 0.35, and 0.25 gives 0.125.
            val distance = 0.25 * world.f_46441_.nextDouble()
            val angle = 2.0 * PI * world.f_46441_.nextDouble()
            val xOffset = distance * cos(angle)
            val zOffset = distance * sin(angle)
            val yOffset = 0.75 - distance * distance * 10

            world.m_7106_(type, pos.m_123341_() + 0.5 + xOffset, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5 + zOffset, 0.0, 0.0, 0.0)
        }
    }

    object ServerTicker : BlockEntityTicker<BlockEntityFire> {

        override fun m_155252_(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityFire) {
            // Each tick lowers the count by one, so a count that starts at 0 goes negative and
            // still ends the fire below.
            entity.remainingBurnTime -= 1

            // This runs every 20 ticks and also when the count reaches 0. It passes the unchanged
            // state with flag 2, so clients get the newer count for ClientTicker.
            if (entity.remainingBurnTime % 20 == 0) {
                entity.m_6596_()
                world.m_7260_(pos, state, state, 2)
            }

            if (entity.remainingBurnTime > 0) {
                return
            }

            // This point is reached only once remainingBurnTime is 0 or less.
            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2)
            world.m_46747_(pos)

            val charcoal = Items.f_42414_.stack(1)
            // If ownerUUID is null or the lookup returns null, the item is dropped instead.
            val player = entity.ownerUUID?.let(world::m_46003_)

            if (player != null) {
                PlayerInventoryManager(player).addItem(charcoal)
            } else {
                // The item spawns one block above pos at the raw block coordinates, without the
                // 0.5 centring the particles use; this local shadows the outer entity.
                val entity = ItemEntity(world, pos.m_123341_().toDouble(), pos.m_123342_().toDouble() + 1, pos.m_123343_().toDouble(), charcoal)
                world.m_7967_(entity)
            }
        }
    }
}
