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

    builder.stock(ItemLibrary.knife.get(), 0, 10, 200)
    builder.stock(ItemLibrary.chisel.get(), 1, 10, 200)
    builder.stock(ItemLibrary.stoneHammer.get(), 2, 10, 200)
    builder.stock(ItemLibrary.tinderbox.get(), 3, 10, 200)
    builder.stock(Items.f_42574_, 4, 10, 200)
    builder.stock(Items.f_42446_, 5, 10, 200)
    builder.stock(ItemLibrary.vialOfWater.get(), 6, 100, 100)

    builder.script(GeneralFilter)

    builtin["none"] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }
}
