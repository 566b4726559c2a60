/*
 * Registers the general shop under the key "none". Seven tools and supplies fill slots 0 to 6, and
 * GeneralFilter, which accepts every stack, becomes the script.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Items

internal object BuiltinShopsGeneralClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "none"
    val profession = VillagerProfession.f_35585_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    with(builder) { ItemLibrary.knife.get().stock(0, 10, 200) }
    with(builder) { ItemLibrary.chisel.get().stock(1, 10, 200) }
    with(builder) { ItemLibrary.stoneHammer.get().stock(2, 10, 200) }
    with(builder) { ItemLibrary.tinderbox.get().stock(3, 10, 200) }
    with(builder) { Items.f_42574_.stock(4, 10, 200) }
    with(builder) { Items.f_42446_.stock(5, 10, 200) }
    // The vial of water differs from the rest: both its second and third values are 100, against
    // 10 and 200 for the other six items.
    with(builder) { ItemLibrary.vialOfWater.get().stock(6, 100, 100) }

    builder.script(GeneralFilter)

    builtin["none"] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }
}
