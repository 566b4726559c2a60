/*
 * Turns a target's stored Barrows progress into a weighted list of chest rewards. generateDrops
 * sums the stored values into a potential. It keeps only the rewards whose starting point that
 * potential reaches, and weights each by how far past that point the potential goes.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropGeneratorScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.util.WeightedObject

import kotlin.jvm.Transient
import kotlin.math.min

class BarrowsDynamicDrops(
    val rewards: List<DynamicBarrowsDrop>
) : DropGeneratorScript {

    @Transient
    private val potentialCap = RSMCPlugins.getInt("barrows.potentialCap") ?: 1000

    @Transient
    private val bonusPoints = RSMCPlugins.getInt("barrows.bonusPoints") ?: 2

    override fun generateDrops(context: DropTableContext): List<WeightedObject<Drop>> {
        val target = context.target
        val data = Capabilities.scriptData.getFor(target)
        val barrows = data?.readOnly?.get("barrows") as? Map<String, Any> ?: return emptyList()

        val rp = getPotential(barrows)

        // No barrows map, or a potential of zero or below, yields no chest rewards.
        if (rp <= 0) return emptyList()

        return rewards.mapNotNull {
            getDynamicDrop(rp, it)
        }
    }

    // Weight grows with the points past the reward's minimum, capped at its range; the max count scales with it
    private fun getDynamicDrop(
        rp: Int,
        reward: DynamicBarrowsDrop
    ): WeightedObject<Drop>? {
        val unlock = rp - reward.min.rp

        if (unlock < 0) return null

        val d = reward.max.rp - reward.min.rp + 1
        val weight = min(unlock, d)
        val minCount = reward.min.count
        // Example: for min (381, 253) and max (480, 336), d is 100, and a potential of 431 gives
        // weight 50 and maxCount 253 + (50 * 0.83).toInt() = 294.
        val maxCount = ((weight * ((reward.max.count - minCount).toDouble() / d)).toInt()) + minCount

        return WeightedObject(
            reward.getDrop(minCount to maxCount),
            weight.toFloat()
        )
    }

    private fun getPotential(barrows: Map<String, Any>): Int {
        // Only the base part is capped, so with the fallback values, a base of 1200 and 6 kills
        // give 1000 + 12 = 1012.
        return min((barrows["basePotential"] as Number).toInt(), potentialCap) +
            (barrows["killCount"] as Number).toInt() * bonusPoints
    }

    class Provider(
        val rewards: List<DynamicBarrowsDrop.Def>
    ) : BuiltinProvider<BarrowsDynamicDrops> {
        override fun getScript(manager: PluginManager): BarrowsDynamicDrops {
            // Definitions whose get() returns null are left out of the reward list.
            return BarrowsDynamicDrops(rewards.mapNotNull { it.get() })
        }
    }
}
