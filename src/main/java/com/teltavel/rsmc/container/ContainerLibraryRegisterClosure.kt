/*
 * Registers each named container type with ContainerLibrary through property initializers, so all
 * registrations run in declaration order when this class is constructed. The constructor is
 * internal, so only code in the same module can create an instance. Each entry pairs a string key
 * with a factory that gets a window id, the player's inventory and a data buffer. Simple entries
 * pass a constructor reference to BasicFactory, while lambda entries read extra values from the
 * buffer or from the player.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.container.inventory.InventoryTrading
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.item.orNull
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import net.minecraft.world.InteractionHand
import net.minecraftforge.items.CapabilityItemHandler
import net.minecraftforge.items.IItemHandler

class ContainerLibraryRegisterClosure internal constructor() {
    val smelter = ContainerLibrary.register("smelter", ContainerLibrary.BasicFactory(::ContainerSmelter))
    val anvil = ContainerLibrary.register("anvil", ContainerLibrary.BasicFactory(::ContainerSmithingAnvil))
    val crucible = ContainerLibrary.register("crucible", ContainerLibrary.BasicFactory(::ContainerCrucible))
    val charmingTable =
        ContainerLibrary.register("charming_table", ContainerLibrary.BasicFactory(::ContainerCharmingTable))
    val crafting = ContainerLibrary.register("artisan_table", ContainerLibrary.BasicFactory(::ContainerArtisanTable))
    val carpenterTable =
        ContainerLibrary.register("carpenter_table", ContainerLibrary.BasicFactory(::ContainerCarpenterTable))
    val bank = ContainerLibrary.register("bank", ContainerLibraryRegisterBankClosure1x1)
    /**
     * The shop factory reads one int from the buffer and passes it to ContainerShop as the third
     * argument.
     */
    val shop = ContainerLibrary.register("shop") { id, inv, data -> ContainerShop(id, inv, data.readInt()) }
    val equipment = ContainerLibrary.register("equipment") { id, inv, _ ->
        ContainerEquipment(id, inv, inv.player.rsmc.equipment)
    }
    val spellBook = ContainerLibrary.register("spell_book") { id, inv, _ ->
        ContainerSpellBook(id, inv)
    }
    val prayerBook = ContainerLibrary.register("prayer_book") { id, inv, _ ->
        ContainerPrayerBook(id, inv)
    }
    val compostBin = ContainerLibrary.register("compost_bin", ContainerLibrary.BasicFactory(::ContainerCompostBin))
    val pouch = ContainerLibrary.register("pouch") { id, inv, _ ->
        val hand = InteractionHand.MAIN_HAND
        val stack = inv.player.getItemInHand(hand)
        val provider = stack.item as ItemInventoryProvider
        val handler: IItemHandler = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()!!
        ContainerItemInventory(id, inv, stack, handler, provider)
    }
    val trading = ContainerLibrary.register("trading") { id, inv, data ->
        val viewer = inv.player
        // The other trader's UUID comes from the buffer and is looked up in the viewer's level.
        // That player must be present there, or !! throws.
        val other = viewer.level.getPlayerByUUID(data.readUUID())!!
        // Each side gets its own InventoryTrading, passed in the order viewer's offer, then the
        // other player's offer.
        val yourOffer = InventoryTrading(viewer)
        val theirOffer = InventoryTrading(other)
        ContainerTrading(id, inv, yourOffer, theirOffer)
    }
    val sellItemExchange = ContainerLibrary.register("sell_item_exchange") { id, inv, _ -> ContainerSellOffer(id, inv) }
    val mobileCrafting = ContainerLibrary.register("mobile_crafting") { id, inv, _ -> ContainerMobileCrafting(id, inv) }
}
