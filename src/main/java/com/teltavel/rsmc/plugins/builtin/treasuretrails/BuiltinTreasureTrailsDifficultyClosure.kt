/*
 * Registers one clue difficulty's casket in the given Caskets under its name, ignoring the map
 * argument.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.plugin.casket.Casket
import com.teltavel.rsmc.item.plugin.casket.Caskets

internal class BuiltinTreasureTrailsDifficultyClosure internal constructor(
  private val name: String,
  private val color: Int,
  private val steps: Pair<Int, Int>,
  private val chance: Double?,
) : Function2<Caskets, Map<String, Any>, Unit> {
  override operator fun invoke(p1: Caskets, p2: Map<String, Any>): Unit {
    val drops = arrayOf(
      "tt.$name.rare".pick(),
      "tt.$name".pick(min = steps.first, max = steps.second - 1),
      chance?.run {
        "clue.master".pick(1 / this)
      },
    ).filterNotNull()
    p1.set(name, Casket(Colors.Wood.oak.first, Colors.Metal.steel, color, drops))
  }
}
