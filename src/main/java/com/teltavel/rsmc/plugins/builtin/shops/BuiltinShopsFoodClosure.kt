/*
 * Registers a butcher shop in the passed EntityShops. A fresh builder stocks five cooked fish and
 * takes BuiltinShopsFoodClosure1x1x1 as its script, and then the shop is built with the default
 * buy and sell values.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsFoodClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "butcher"
    val profession = VillagerProfession.f_35587_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    // The first argument is the slot, so the fish fill slots 0 to 4, while the stock amount drops
    // from 100 down to 1.
    with(builder) { ItemLibrary.Fish.shrimp.cooked.stock(0, 100) }
    with(builder) { ItemLibrary.Fish.crayfish.cooked.stock(1, 100) }
    with(builder) { ItemLibrary.Fish.sardine.cooked.stock(2, 10) }
    with(builder) { ItemLibrary.Fish.herring.cooked.stock(3, 5) }
    with(builder) { ItemLibrary.Fish.anchovies.cooked.stock(4, 1) }

    builder.script(BuiltinShopsFoodClosure1x1x1)

    builtin[receiver] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }
}
