/*
 * Keeps a named, insertion-ordered set of kits keyed by material name, registers itself in a
 * global registry when built, and returns kits by name, uniformly at random, or by weight and
 * luck.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import java.util.LinkedHashMap
import java.util.Random
import kotlin.random.asKotlinRandom

open class KitSystem<K : ItemKit>(
    val name: String
) : Iterable<K> {
    private val values get() = kits.values
    val valuesList get() = kits.values.toList()
    /**
     * Rebuilt from every kit on each access, so weighted picks always see the current
     * registrations.
     */
    private val weighted get() = map { WeightedObject(it, it.weight) }
    private val kits = LinkedHashMap<String, K>()

    // Every kit system adds itself to the global registry on creation
    init { kitSystems[name] = this }

    fun K.register() : K {
        // A duplicate material name replaces the earlier kit but keeps its original iteration
        // position.
        kits[materialName] = this
        return this
    }
    @JvmName("registerKit") fun register(kit: K) = kit.register()

    operator fun get(name: String): K? = kits[name]

    override fun iterator(): Iterator<K>
        = values.iterator()

    /**
     * Throws when no kits are registered, because Kotlin's random on an empty collection fails.
     */
    fun getRandom(rand: Random): K = values.random(rand.asKotlinRandom())

    fun getWeightedRandom(rand: Random, luck: Float = 0f): K?
        = WeightedObjects.getRandomItem(rand, weighted, luck)

    companion object {
        // A later system with the same name replaces the earlier entry.
        val kitSystems = LinkedHashMap<String, KitSystem<*>>()
    }
}
