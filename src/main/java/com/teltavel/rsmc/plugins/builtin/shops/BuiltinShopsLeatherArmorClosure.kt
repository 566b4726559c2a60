/*
 * Registers a leatherworker shop built the same way as the gem armor shop, using leather kits.
 * Common, polar and sand armor pieces each fill a block of slots, LeatherArmorFilter is attached
 * as the script, and the shop is stored under the receiver key.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsLeatherArmorClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "leatherworker"
    val profession = VillagerProfession.f_35593_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    // Kit offsets 0, 9 and 18 give each kit nine slots, and the stock amounts fall from 10 to 5 to
    // 1.
    builder.stockItems(ItemLibrary.Leather.common, 0, 10)
    builder.stockItems(ItemLibrary.Leather.polar, 9, 5)
    builder.stockItems(ItemLibrary.Leather.sand, 18, 1)

    builder.script(LeatherArmorFilter)

    builtin[receiver] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }

  // Stocks each armor piece of the kit in consecutive slots starting at offset
  private fun EntityShops.Builder.stockItems(kit: LeatherItemKit, offset: Int, amount: Int) {
    kit.armorItems.forEachIndexed { index, item -> item.stock(index + offset, amount) }
  }
}
