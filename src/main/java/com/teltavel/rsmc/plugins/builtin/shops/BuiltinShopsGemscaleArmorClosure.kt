/*
 * Registers a mason shop of gem armor. Each gem kit's armor pieces fill their own block of slots,
 * GemscaleArmorFilter is attached as the script, and the built shop is stored under the receiver
 * key.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsGemscaleArmorClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "mason"
    val profession = VillagerProfession.f_35595_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    // Offsets step by nine, so each kit has nine slots before it reaches the next block. Opal
    // pieces are stocked 10 each, jade 5 and topaz 1.
    builder.stockItems(ItemLibrary.Gem.opal, 0, 10)
    builder.stockItems(ItemLibrary.Gem.jade, 9, 5)
    builder.stockItems(ItemLibrary.Gem.topaz, 18, 1)

    builder.script(GemscaleArmorFilter)

    builtin[receiver] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }

  // Stocks each armor piece of the kit in consecutive slots starting at offset
  private fun EntityShops.Builder.stockItems(kit: GemItemKit, offset: Int, amount: Int) {
    kit.armorItems.forEachIndexed { index, item -> item.stock(index + offset, amount) }
  }
}
