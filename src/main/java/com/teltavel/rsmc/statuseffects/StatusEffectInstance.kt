/*
 * One applied status effect with its own key-value data, saved to and loaded from NBT. On saving,
 * ints stay ints, other numbers become doubles, booleans stay booleans and anything else becomes
 * its string. On loading, numeric tags come back as numbers and all others as strings. A saved
 * boolean therefore returns as a number, and a non-primitive value returns as text.
 */
package com.teltavel.rsmc.statuseffects

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NumericTag
import java.util.UUID

/**
 * A status effect [id] on an entity, applied by the entity [uuid]; its scripts tick every [spacing]
 * ticks and keep their state in its [data].
 */
class StatusEffectInstance(val id: String, val spacing: Int, val uuid: UUID?, data: Map<String, Any?>) {
    /**
     * Copied into a new map, so set never changes the map the caller passed in.
     */
    private val data = data.toMutableMap()
    var currentAge = 0
    /**
     * Once this is false, StatusEffectManager removes the instance on its next tick.
     */
    var active = true

    fun getEffect(): StatusEffect? = StatusEffects[id]

    operator fun get(key: String) = data[key]

    operator fun set(key: String, value: Any?) {
        data[key] = value
    }

    fun serializeNBT() = CompoundTag().apply {
        putString("id", this@StatusEffectInstance.id)
        putInt("spacing", spacing)
        uuid?.let { putUUID("uuid", it) }
        putInt("age", currentAge)
        putBoolean("active", active)
        put("data", CompoundTag().also { tag ->
            data.forEach { (key, value) ->
                when (value) {
                    is Int -> tag.putInt(key, value)
                    is Number -> tag.putDouble(key, value.toDouble())
                    is Boolean -> tag.putBoolean(key, value)
                    // Null values are left out, so the reloaded data has no key for them.
                    null -> {}
                    else -> tag.putString(key, value.toString())
                }
            }
        })
    }

    companion object {
        fun readFromNBT(nbt: CompoundTag): StatusEffectInstance {
            val tag = nbt.getCompound("data")
            // Numeric tags return a Number: an int tag gives an Int and a boolean's byte gives a
            // Byte. Other tags return their string form.
            val data = tag.allKeys.associateWith { key -> tag.get(key).let { if (it is NumericTag) it.asNumber else it?.asString } }
            return StatusEffectInstance(
                nbt.getString("id"), nbt.getInt("spacing"), if (nbt.hasUUID("uuid")) nbt.getUUID("uuid") else null, data,
            ).apply {
                currentAge = nbt.getInt("age")
                active = nbt.getBoolean("active")
            }
        }
    }
}
