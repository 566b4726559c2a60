/*
 * Registers one clue difficulty under its name in the given ClueDifficulties. The ClueDifficulty
 * is built from the captured name, colour and step pair, plus a casket reward whose stack
 * BuiltinTreasureTrailsDifficultyClosure2x1 sets up.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.treasuretrails.ClueDifficulty
import net.minecraft.network.chat.TextComponent

internal class BuiltinTreasureTrailsDifficultyClosure2 internal constructor(
  private val name: String,
  private val color: Int,
  private val steps: Pair<Int, Int>,
) : Function2<ClueDifficulties, Map<String, Any>, Unit> {
  override operator fun invoke(p1: ClueDifficulties, p2: Map<String, Any>): Unit {
    // capitalize uppercases only the first character, so a name of "easy" displays as "Easy".
    p1.set(name, ClueDifficulty(name, TextComponent(name.capitalize()), color, steps.first, steps.second,
      ItemLibrary.casket.get().stack(block = BuiltinTreasureTrailsDifficultyClosure2x1(name)).drops()
    ))
  }
}
