/*
 * Exposes a Minecraft Level to scripts as plain calls for reading and changing blocks, weather,
 * time, sounds, particles and entities. Calls that change the world mostly check isClientSide or
 * cast to ServerLevel, and do nothing on the client side. Entity lookups return results wrapped
 * through getWrapped, and getClosestEntity builds on getNearbyEntities. harvestBlock runs the
 * break requirement check, the Forge break event, block removal, drops and experience in that
 * order.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.item.breakRequirement
import com.teltavel.rsmc.packets.LevelScriptDataMessage
import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.core.particles.ParticleOptions
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraft.world.phys.AABB
import net.minecraftforge.common.ForgeHooks
import net.minecraftforge.registries.ForgeRegistries

class WorldWrapper(val world: Level) {
    /**
     * Returns null on a client level or when the level has no script data capability; otherwise
     * passes the block and the LevelScriptDataMessage constructor to the data's use method and
     * returns its result.
     */
    fun <R> useScriptData(block: Map<String, Any>.() -> R): R? {
        if (world.isClientSide) return null

        val data = Capabilities.scriptData.getFor(world) ?: return null
        return data.use(block, ::LevelScriptDataMessage)
    }

    fun getTime(): Long {
        return world.gameTime
    }

    fun getBlockName(x: Int, y: Int, z: Int): String {
        return world.getBlockState(BlockPos(x, y, z)).block.registryName.toString()
    }

    /**
     * Reads the WORLD_SURFACE heightmap, so the result is the surface height at that column, not a
     * block.
     */
    fun getTopBlock(x: Int, z: Int): Int {
        return world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z)
    }

    fun getBlock(x: Int, y: Int, z: Int): Block {
        return world.getBlockState(BlockPos(x, y, z)).block
    }

    /**
     * Only the server places blocks; an id that is not a valid resource location throws, and a
     * null registry result places nothing.
     */
    fun setBlock(x: Int, y: Int, z: Int, id: String) {
        if (world.isClientSide) return

        val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(id)) ?: return
        // Flag 2 sends the change to clients.
        world.setBlock(BlockPos(x, y, z), block.defaultBlockState(), 2)
    }

    fun getBiomeAt(x: Int, y: Int, z: Int): String {
        return world.getBiome(BlockPos(x, y, z)).value().registryName.toString()
    }

    fun isRaining(): Boolean {
        return world.isRaining
    }

    fun isRemote(): Boolean {
        return world.isClientSide
    }

    /**
     * Sets the weather timer to ticks and the clear timer to 0; on a client level nothing happens.
     */
    fun setRainAndThunder(ticks: Int, rain: Boolean, thunder: Boolean, ) {
        (world as? ServerLevel)?.setWeatherParameters(0, ticks, rain, thunder)
    }

    fun setClearWeather(ticks: Int) {
        (world as? ServerLevel)?.setWeatherParameters(ticks, 0, false, false)
    }

    /**
     * Applies to every level on the server, wrapped to one day, so 30000 becomes 6000; on a client
     * level server is null and nothing changes.
     */
    fun setTime(ticks: Int) {
        world.server?.allLevels?.forEach {
            it.dayTime = ticks.toLong() % 24000
        }
    }

    /**
     * Wraps the sum, so dayTime 23000 plus 2000 gives 1000.
     */
    fun addTime(ticks: Int) {
        world.server?.allLevels?.forEach {
            it.dayTime = (it.dayTime + ticks) % 24000
        }
    }

    /**
     * An unknown sound id is ignored; the client plays it locally, while the server passes a null
     * player to playSound.
     */
    fun playSound(soundId: String, x: Double, y: Double, z: Double, volume: Float, pitch: Float) {
        val sound = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation(soundId))

        if (sound != null) {
            if (world.isClientSide) {
                world.playLocalSound(x, y, z, sound, SoundSource.MASTER, volume, pitch, false)
            } else {
                world.playSound(null, x, y, z, sound, SoundSource.MASTER, volume, pitch)
            }
        }
    }

    /**
     * Returns null on a client level or if no entity has that UUID; a malformed id string throws.
     */
    fun getEntityByUniqueId(id: String): EntityWrapper? {
        return (world as? ServerLevel)?.getEntity(UUID.fromString(id))?.getWrapped()
    }

    /**
     * With a null tag every entity in the box is returned; otherwise only entities carrying
     * exactly that tag.
     */
    fun getEntitiesInRegion(minX: Double, minY: Double, minZ: Double, maxX: Double, maxY: Double, maxZ: Double, tag: String?): List<EntityWrapper> {
        val area = AABB(minX, minY, minZ, maxX, maxY, maxZ)
        val all = world.getEntitiesOfClass(Entity::class.java, area).map {
            it.getWrapped()
        }

        return if (tag != null) {
            all.filter {
                it.tags.contains(tag)
            }
        } else {
            all
        }
    }


    fun getNearbyEntities(x: Double, y: Double, z: Double, distance: Double, tag: String?): List<EntityWrapper> {
        // Inflating a point gives a cube, not a sphere: distance 5 covers 5 blocks each way on
        // each axis, so a corner entity can be about 8.66 away.
        val area = AABB(x, y, z, x, y, z).inflate(distance)
        val all = world.getEntitiesOfClass(Entity::class.java, area).map {
            it.getWrapped()
        }

        return if (tag != null) {
            all.filter {
                it.tags.contains(tag)
            }
        } else {
            all
        }
    }

    /**
     * Picks the lowest squared distance among the cube's tag-filtered results; null when none
     * match.
     */
    fun getClosestEntity(x: Double, y: Double, z: Double, distance: Double, tag: String?): EntityWrapper? {
        val all = getNearbyEntities(x, y, z, distance, tag)

        return all.minByOrNull {
            it.entity.distanceToSqr(x, y, z)
        }
    }

    fun spawnParticle(name: String, x: Double, y: Double, z: Double, dx: Double, dy: Double, dz: Double) {
        // Only particle types that are themselves ParticleOptions pass the cast; others are
        // silently skipped.
        val particle = ForgeRegistries.PARTICLE_TYPES.getValue(ResourceLocation(name)) as? ParticleOptions ?: return

        world.addParticle(particle, x, y, z, dx, dy, dz)
    }

    fun spawnEntity(entity: EntityWrapper) {
        if (!world.isClientSide) {
            world.addFreshEntity(entity.entity)
        }
    }

    /**
     * Non-players get the block's fixed destroy speed, players get the per-tick break progress for
     * that player, so the two results use different units.
     */
    fun getBlockHardness(entity: EntityWrapper, x: Int, y: Int, z: Int): Float {
        val state = world.getBlockState(BlockPos(x, y, z))

        return if (entity !is PlayerWrapper)
            state.getDestroySpeed(world, BlockPos(x, y, z))
        else
            state.getDestroyProgress(entity.player, world, BlockPos(x, y, z))
    }

    fun harvestBlock(entity: EntityWrapper, x: Int, y: Int, z: Int): Boolean {
        if (entity !is PlayerWrapper) return false
        val player = entity.player ?: return false
        val pos = BlockPos(x, y, z)

        val blockState: BlockState = world.getBlockState(pos)
        // A block with no break requirement counts as breakable.
        val blockHardness = blockState.block.breakRequirement?.checkAndNotify(player) ?: true

        if (!blockHardness) return false

        // On a client level the check's result is returned without breaking anything.
        val level = world as? ServerLevel ?: return true

        val exp = ForgeHooks.onBlockBreakEvent(level, (player as ServerPlayer).gameMode.gameModeForPlayer, (player as ServerPlayer), pos);

        // -1 means the break event was cancelled
        if (exp == -1)  {
            return false
        }

        // Read before removeBlock so playerDestroy still receives the block entity.
        val blockEntity = level.getBlockEntity(pos)
        level.removeBlock(pos, false)

        blockState.block.playerDestroy(level, player, pos, blockState, blockEntity, player.mainHandItem)

        // Experience drops only when the event left a positive amount.
        if (exp > 0) {
            blockState.block.popExperience(level, pos, exp);
        }

        return true
    }

    fun getTileEntity(x: Int, y: Int, z: Int): BlockEntity? {
        return world.getBlockEntity(BlockPos(x, y, z))
    }
}
