/*
 * Holds the points, bound prayer names, book name and on/off switch for one entity's RSMCData and
 * pushes changes as packets: points and bound prayers only to the owning ServerPlayer, the on/off
 * state to everyone tracking the entity and to the entity itself. While on, tick takes the summed
 * drain of the bound prayers on each server tick and switches everything off at zero. The same
 * active list serves as the combat observers and as the targets of trigger. All four values go
 * through NBT without any packets.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.SetBoundPrayers
import com.teltavel.rsmc.packets.prayer.SetPrayerPoints
import com.teltavel.rsmc.packets.prayer.SetPrayersActive
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.nbt.Tag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

/**
 * An entity's prayer points, its bound prayers and whether they are on. Active prayers drain
 * [Prayer.drain] points a second and observe the entity's combat.
 */
class PrayerManager(private val parent: RSMCData) : CollectionCombatObserver {
    var prayerPoints = 0.0
        private set
    var active = false
        private set
    val prayers = LinkedHashSet<String>()
    private var bookName = ""

    /**
     * Ten points per current prayer level, e.g. level 43 gives 430.
     */
    val maxPrayerPoints: Double get() = parent.skills[Skills.PRAYER].currentLevel * 10.0

    var prayerBook: PrayerBook?
        get() = PrayerBooks[bookName]
        set(value) {
            // A null book is kept as an empty name, and the getter looks the name up again on
            // every read.
            bookName = value?.name ?: ""
        }

    /**
     * Names with no registered Prayer are skipped; while off the list is empty, so the observers,
     * trigger and the drain all do nothing.
     */
    private val activePrayers: List<Prayer> get() = if (active) prayers.mapNotNull { Prayers[it] } else emptyList()

    override fun getObservers(event: CombatEvent): Collection<Prayer> = activePrayers

    fun trigger(block: (Prayer) -> Unit) = activePrayers.forEach(block)

    fun setPoints(entity: LivingEntity, value: Double) {
        // Clamped to 0..max, so a drain stops at 0 and a refill never goes past the maximum for
        // the current level.
        prayerPoints = value.coerceIn(0.0, maxPrayerPoints)
        if (entity is ServerPlayer)
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetPrayerPoints(entity.id, prayerPoints))
    }

    fun addPoints(entity: LivingEntity, amount: Double) = setPoints(entity, prayerPoints + amount)

    fun refill(entity: LivingEntity) = setPoints(entity, maxPrayerPoints)

    fun setActive(entity: LivingEntity, value: Boolean) {
        // No packet is sent when the value is unchanged.
        if (active == value) return
        active = value
        if (!entity.level.isClientSide)
            RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with { entity }, SetPrayersActive(entity.id, value))
    }

    fun setPrayers(entity: LivingEntity, names: Set<String>) {
        prayers.clear()
        prayers.addAll(names)
        if (entity is ServerPlayer)
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetBoundPrayers(entity.id, prayers.toSet()))
    }

    /** Binds [prayer] in place of the bound prayers it conflicts with, or unbinds it. */
    fun togglePrayer(prayer: Prayer) {
        // When the prayer was bound, removing it is the whole toggle.
        if (!prayers.remove(prayer.name)) {
            // Drops each bound prayer that reports itself incompatible with the new one; names
            // that no longer resolve stay bound.
            prayers.removeIf { name -> Prayers[name]?.isCompatible(prayer) == false }
            prayers.add(prayer.name)
        }
    }

    fun removePrayer(prayer: Prayer) {
        prayers.remove(prayer.name)
    }

    fun tick(entity: LivingEntity) {
        if (!active || entity.level.isClientSide) return
        // Drain is per second and each tick is a twentieth of that: prayers draining 1 and 2 take
        // 0.15 points a tick.
        addPoints(entity, -activePrayers.sumOf { it.drain } / 20)
        // The clamp in setPoints brings points to 0, which switches prayers off and tells the
        // trackers.
        if (prayerPoints <= 0.0) setActive(entity, false)
    }

    fun writeToNBT(nbt: CompoundTag) {
        nbt.putDouble("points", prayerPoints)
        nbt.putBoolean("active", active)
        nbt.putString("book", bookName)
        // Prayers are saved in insertion order as a list of string tags.
        nbt.put("prayers", prayers.mapTo(ListTag()) { StringTag.valueOf(it) })
    }

    fun readFromNBT(nbt: CompoundTag) {
        // Loading sets the fields directly, without the clamp or any packets; a missing prayers
        // list reads as empty and leaves no prayer bound.
        prayerPoints = nbt.getDouble("points")
        active = nbt.getBoolean("active")
        bookName = nbt.getString("book")
        prayers.clear()
        nbt.getList("prayers", Tag.TAG_STRING.toInt()).forEach { prayers.add(it.asString) }
    }
}
