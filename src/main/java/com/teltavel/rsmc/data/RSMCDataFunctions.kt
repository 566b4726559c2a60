/*
 * Tracks per-entity cooldowns as game-time ticks in each entity's persistent NBT, and keeps
 * per-player RSMCData in memory, split by client or server side. The event cooldown posts a Forge
 * event and records the cooldown only if the event was not cancelled. Player data loads lazily on
 * first access or eagerly through loadRSMCData, and saveRSMCData writes back only the server-side
 * map.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.event.EventWithCooldown
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetCooldown
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.network.PacketDistributor
import java.io.File
import java.util.HashMap
import java.util.UUID

/**
 * The outer key is isClientSide, so a player's client and server copies never share an entry.
 */
private val RSMC_PLAYER_DATA = hashMapOf<Boolean, HashMap<PlayerKey, RSMCData>>()

/**
 * Non-players without the capability all receive this one shared instance.
 */
private val defaultRSMC = RSMCData()

inline fun <T> LivingEntity.useEventCooldown(key: String, block: () -> T): T? where T : Event, T : EventWithCooldown {
    val ticks = level.gameTime
    // The stored value is the tick when the cooldown ends; set at tick 100 with cooldown 20, it
    // stores 120 and blocks until tick 120.
    if (getCooldown(key) > ticks) return null

    val event = block()
    if (MinecraftForge.EVENT_BUS.post(event)) return null

    setCooldown(key, ticks + event.cooldown)

    return event
}

fun LivingEntity.useCooldown(key: String, pre: Int): Boolean {
    val ticks = level.gameTime
    // Here the stored value is the last use; with pre 20 and last use 100, ticks 100 to 119 return
    // true and leave the timestamp unchanged.
    if (getCooldown(key) + pre > ticks) return true
    setCooldown(key, ticks)
    return false
}

private fun LivingEntity.getCooldowns(): CompoundTag {
    val data = persistentData

    // Creating the sub-tag first makes later puts persist; a missing key reads as 0.
    if (!data.contains("cooldowns")) data.put("cooldowns", CompoundTag())
    val tag = data.getCompound("cooldowns")

    return tag
}

fun LivingEntity.setCooldown(key: String, value: Long) = getCooldowns().putLong(key, value)
fun LivingEntity.getCooldown(key: String) = getCooldowns().getLong(key)

fun LivingEntity.setCooldownAndSend(key: String, value: Long) {
    setCooldown(key, value)
    // Only the server broadcasts the value to all clients.
    if (!level.isClientSide)
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), SetCooldown(id, key, value))
}

fun LivingEntity.hasCooldown(key: String, offset: Int = 0) = getCooldown(key) + offset > level.gameTime

val LivingEntity.rsmc: RSMCData
    get() {

        if (this !is Player) return getCapability(Capabilities.rsmc.capability).orElse(defaultRSMC)

        val key = PlayerKey(this.uuid)

        return RSMC_PLAYER_DATA.getOrPut(level.isClientSide) { hashMapOf() }.getOrPut(key) { key.loadData() }
    }

fun Player.setPlayerRSMC(rsmc: RSMCData){
    RSMC_PLAYER_DATA.getOrPut(level.isClientSide) { hashMapOf() }[PlayerKey(this.uuid)] = rsmc
}

fun getAllPlayerData(isRemote: Boolean) = RSMC_PLAYER_DATA[isRemote]
fun setAllPlayerData(isRemote: Boolean, data: HashMap<PlayerKey, RSMCData>) {
    RSMC_PLAYER_DATA[isRemote] = data
}

// Server Saving

fun loadRSMCData() {

    LOGGER.info("Loading RSMC data")

    val location = "./rsmc/data"

    val loadingData = File(location)
    if (loadingData.mkdirs())
        LOGGER.info("Created new RSMC data directory")

    // If listFiles returns null, the function returns without the success log; a name that is not
    // a UUID throws.
    for (file in loadingData.listFiles { _, name -> name.endsWith(".dat") } ?: return) {
        val key = PlayerKey(UUID.fromString(file.nameWithoutExtension))
        RSMC_PLAYER_DATA.getOrPut(false) { hashMapOf() }
            .getOrPut(key) { key.loadData() }
    }

    LOGGER.info("Successfully loaded RSMC data")
}

fun saveRSMCData() {

    LOGGER.info("Saving RSMC data")

    for (data in RSMC_PLAYER_DATA[false]?: return) {
        val tag = CompoundTag()
        data.value.writeToNBT(tag)
        data.key.saveData(tag)
    }

    LOGGER.info("Successfully saved RSMC data")
}
