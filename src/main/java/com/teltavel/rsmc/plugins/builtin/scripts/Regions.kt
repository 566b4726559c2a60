/*
 * Tests whether a point lies inside a region given as per-axis [low, high] ranges keyed "x", "y"
 * and "z". The inRegion overloads differ only in how they read coordinates: by axis name from a
 * map, or by index from a list. All of them go through checkAll. parse builds a region from JSON
 * and yields null on any failure.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.json.common.Region

class Regions : UtilScript {
    companion object {
        val xyz = "xyz".map { it.toString() }
    }

    fun inRange(value: Double, range: List<Double>) : Boolean {
        // A range with other than two values never matches, and neither do reversed bounds such as
        // [5, 1]; rectify sorts them first.
        val (start, end) = range.takeIf { it.size == 2 } ?: return false
        return start <= value && value <= end
    }

    fun inRegion(x: Double, y: Double, z: Double, region: Map<String, List<Double>>) = inRegion(listOf(x, y, z), region)

    fun inRegion(pos: Map<String, Any?>, region: Map<String, List<Double>>) = checkAll(region) { pos[it.value] as? Double }

    fun inRegion(pos: List<Double>, region: Map<String, List<Double>>) = checkAll(region) { pos.getOrNull(it.index) }

    // Every axis must have a position value and a range that contains it.
    inline fun checkAll(region: Map<String, List<Double>>, getP: (IndexedValue<String>) -> Double?): Boolean {
        return xyz.withIndex().all {
            val p = getP(it) ?: return false
            val r = region[it.value] ?: return false

            inRange(p, r)
        }
    }

    fun parse(json: String) = runCatching {
        RSMCPlugins.pluginManager.gson.fromJson(json, Region.Def::class.java).get()
    }.getOrNull()


    private fun rectifyRange(range: List<Double>) = range.sorted()

    fun rectify(region: Map<String, List<Double>>) = region.mapValues { rectifyRange(it.value) }
}
