/*
 * Holds one clamped point value that another class can expose as a delegated Double property,
 * saved and loaded under key.
 */
package com.teltavel.rsmc.data

import net.minecraft.nbt.CompoundTag
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A pool of points (stamina, special energy) between 0 and [max], saved under [key]. */
class StaticPointManager(private val key: String, private val max: () -> Double) : ReadWriteProperty<Any?, Double> {
    /**
     * Starts full; max is called again on every set, so the upper bound follows its current value.
     */
    var value = max()
        set(value) {
            field = value.coerceIn(0.0, max())
        }

    fun refill() {
        value = max()
    }

    fun read(nbt: CompoundTag) {
        // A missing key loads as a full pool, and stored values pass through the clamp.
        value = if (nbt.contains(key)) nbt.getDouble(key) else max()
    }

    fun write(nbt: CompoundTag) = nbt.putDouble(key, value)

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Double) {
        this.value = value
    }
}
