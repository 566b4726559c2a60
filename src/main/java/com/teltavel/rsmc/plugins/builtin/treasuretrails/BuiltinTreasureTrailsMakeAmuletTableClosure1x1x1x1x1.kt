/*
 * Adds two entries for one piece of gem jewelry built from the captured material and gem kit, and
 * each entry carries the optional charm. The plain entry weighs 9 and the unbreakable one 1, so
 * between them the unbreakable one comes up 1 time in 10.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.item.unbreakable
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm

internal class BuiltinTreasureTrailsMakeAmuletTableClosure1x1x1x1x1 internal constructor(
  private val jewelry: ItemEquippableJewelry,
  private val material: CraftingItemKit,
  private val kit: GemItemKit,
  private val charm: Charm?,
) : Function1<DropTables.Builder, Unit> {
  override operator fun invoke(it: DropTables.Builder): Unit {
    val generateTables = it
    // charm may be null and is assigned exactly as captured.
    with(generateTables) { jewelry.getItem(material, kit).also { it.charm = charm }.weighted(9F) }
    with(generateTables) { jewelry.getItem(material, kit).also {
      it.charm = charm
      it.unbreakable = true
    }.weighted(1F) }
  }
}
