/*
 * Builds the cleric shop by stocking staffs and runes into fixed slots through the builder and
 * attaching a script object. The finished shop is then stored in EntityShops under the receiver
 * name.
 */
package com.teltavel.rsmc.plugins.builtin.shops

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession

internal object BuiltinShopsMagicClosure : (EntityShops, Map<String, Any>) -> Unit {
  override fun invoke(
    builtin: EntityShops,
    it: Map<String, Any>
  ) {
    val receiver = "cleric"
    val profession = VillagerProfession.f_35589_
    val buy = Shop.DEFAULT_BUY
    val sell = Shop.DEFAULT_SELL
    val builder = EntityShops.Builder()

    with(builder) {
      // Inside with(builder), stock(slot, amount) resolves against the builder. Staffs of common,
      // oak and willow wood take slots 0 to 2 in list order, five of each.
      listOf(ItemLibrary.Wood.common, ItemLibrary.Wood.oak, ItemLibrary.Wood.willow).forEachIndexed { index, wood ->
        ItemLibrary.staff.get().getItem(wood).stock(index, 5)
      }
      (ItemLibrary.Rune.elemental + listOf(ItemLibrary.Rune.mind, ItemLibrary.Rune.body)).forEachIndexed { index, kit ->
        kit.rune.stock(9 + index, 1000)
      }
      // Chaos and death runes take slots 18 and 19, after the runes placed in consecutive slots
      // from 9 at 1000 each.
      ItemLibrary.Rune.chaos.rune.stock(18, 100)
      ItemLibrary.Rune.death.rune.stock(19, 10)
    }

    builder.script(BuiltinShopsMagicClosure1x1x2)

    builtin[receiver] = builder.getShop(receiver, buy, sell, EntityType.f_20492_, profession, null)
  }
}
