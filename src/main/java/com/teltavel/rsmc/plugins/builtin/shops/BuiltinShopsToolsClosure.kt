/*
 * Builds the toolsmith shop, where each metal kit's tools fill a block of slots and the stock
 * amount falls from bronze to steel. The script matches stacks against every metal kit's tools.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsToolsClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "toolsmith"
    val profession = VillagerProfession.f_35598_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    // Bronze starts at slot 0 with 10 each, iron at 9 with 5, and steel at 18 with 1.
    builder.stockItems(ItemLibrary.Metal.bronze, 0, 10)
    builder.stockItems(ItemLibrary.Metal.iron, 9, 5)
    builder.stockItems(ItemLibrary.Metal.steel, 18, 1)

    // Returns true when m_150930_ on the stack holds for any tool item of any kit in
    // ItemLibrary.Metal, not only the three kits stocked.
    builder.script { stack -> ItemLibrary.Metal.any { kit -> kit.toolSet.items.any(stack::m_150930_) } }

    builtin[receiver] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }

  // Stocks each tool of the kit in consecutive slots starting at offset
  private fun EntityShops.Builder.stockItems(kit: MetalItemKit, offset: Int, amount: Int) {
    // The slot is the tool's position in toolSet.items plus the offset.
    kit.toolSet.items.forEachIndexed { index, item -> item.stock(index + offset, amount) }
  }
}
