/*
 * Holds one entity's status effects by id and drives their lifecycle. applyStatusEffect stores an
 * instance and runs the effect's applied hook; on the server it also sends the instance to
 * trackers and the entity itself. tick ages and runs each effect, removes ended ones, and resends
 * the full set from the server if any were removed. removeStatusEffect only marks an effect as
 * ended and leaves removal to the next tick. serializeNBT and readFromNBT save and restore the
 * whole map.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.packets.ApplyStatusEffectMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SendStatusEffectsMessage
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

/** The status effects on one entity (a capability), ticked on both sides; the server syncs them. */
class StatusEffectManager {
    /**
     * Keyed by effect id, so applying the same id again replaces the old instance. Insertion order
     * sets the tick order.
     */
    private val effects = LinkedHashMap<String, StatusEffectInstance>()

    fun applyStatusEffect(entity: LivingEntity, instance: StatusEffectInstance) {
        // A replaced instance gets no expired hook.
        effects[instance.id] = instance
        instance.getEffect()?.onEffectApplied(StatusEffectContext(entity, entity.level, instance))
        if (!entity.level.isClientSide)
            RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with { entity }, ApplyStatusEffectMessage(entity.id, instance))
    }

    /** Ages every effect, ticks its scripts every spacing ticks and expires the inactive ones. */
    fun tick(entity: LivingEntity) {
        if (effects.isEmpty()) return
        var expired = false
        // Iterates over a copy so that entries can be removed inside the loop.
        for (instance in effects.values.toList()) {
            val effect = instance.getEffect()
            val context = StatusEffectContext(entity, entity.level, instance)
            // Age grows only while the instance is active, and a spacing below 1 counts as 1. With
            // spacing 20, the effect ticks at ages 20, 40 and 60.
            if (instance.active && ++instance.currentAge % instance.spacing.coerceAtLeast(1) == 0) effect?.tick(context)
            // Particles are drawn every 10 ages, on the client only.
            if (entity.level.isClientSide && instance.currentAge % 10 == 0)
                effect?.doParticleEffect(entity.level, entity.position(), entity.bbWidth.toDouble())
            // An instance that has ended, or whose effect lookup gives null, is removed. The
            // expired hook runs after removal, and only when the effect exists.
            if (effect == null || !instance.active) {
                effects.remove(instance.id)
                effect?.onEffectExpired(context)
                expired = true
            }
        }
        // Expiries are sent as one full resync, not one message per effect.
        if (expired && !entity.level.isClientSide) sendStatusEffects(entity)
    }

    /**
     * Effects that have ended but not yet been ticked read as absent.
     */
    fun getStatusEffect(id: String) = effects[id]?.takeIf { it.active }

    /** Ends the effect; it expires on the next tick. */
    fun removeStatusEffect(id: String) {
        effects[id]?.active = false
    }

    fun sendStatusEffects(entity: LivingEntity) {
        RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with { entity }, SendStatusEffectsMessage(entity.id, serializeNBT()))
    }

    fun serializeNBT() = CompoundTag().apply { effects.forEach { (id, instance) -> put(id, instance.serializeNBT()) } }

    fun readFromNBT(nbt: CompoundTag) {
        effects.clear()
        // Each NBT key becomes the map key, whatever id is stored inside the instance.
        nbt.allKeys.forEach { effects[it] = StatusEffectInstance.readFromNBT(nbt.getCompound(it)) }
    }
}
