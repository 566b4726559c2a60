/*
 * Gathers all of the mod's menu types in one Forge deferred register under the "rsmc" namespace
 * and exposes them as typed properties. Registration starts when register(bus) hands TYPES to the
 * mod event bus. Entries are added through the two internal register overloads. Each public
 * property forwards to the entry of the same name in a ContainerLibraryRegisterClosure. On the
 * client, registerScreenFactories pairs every one of those menu types with a screen constructor,
 * and BasicFactory turns a constructor that takes a block entity into a factory that finds that
 * entity from the opening packet.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.screen.ScreenBank
import com.teltavel.rsmc.screen.ScreenCarpenterTable
import com.teltavel.rsmc.screen.ScreenCharmingTable
import com.teltavel.rsmc.screen.ScreenCompostBin
import com.teltavel.rsmc.screen.ScreenCraftingArtisanTable
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.screen.ScreenItemInventory
import com.teltavel.rsmc.screen.ScreenMobileCrafting
import com.teltavel.rsmc.screen.ScreenPotionCrucible
import com.teltavel.rsmc.screen.ScreenPrayerBook
import com.teltavel.rsmc.screen.ScreenShop
import com.teltavel.rsmc.screen.ScreenSmelter
import com.teltavel.rsmc.screen.ScreenSmithingAnvil
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.screen.ScreenTrading
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import com.teltavel.rsmc.trading.exchange.ScreenItemExchangeSellOffer
import net.minecraft.client.gui.screens.MenuScreens
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.network.IContainerFactory
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

object ContainerLibrary {
    /**
     * Attaches TYPES to the mod event bus, which lets the deferred entries be created when that
     * bus fires its registry event, so it has to be called during mod construction.
     */
    fun register(bus: IEventBus) = TYPES.register(bus)

    /**
     * Deferred register for the menu-type registry; a name "x" passed to either register overload
     * becomes the id rsmc:x.
     */
    private val TYPES = DeferredRegister.create(ForgeRegistries.CONTAINERS, "rsmc")
    /**
     * Declared after TYPES because object properties initialize top to bottom, so TYPES already
     * exists when this constructor runs.
     */
    private val register = ContainerLibraryRegisterClosure()

    /**
     * Like every property below, this repeats the lookup through get() on each read instead of
     * caching the MenuType in this object.
     */
    val smelter: MenuType<ContainerSmelter> get() = register.smelter.get()
    val anvil: MenuType<ContainerSmithingAnvil> get() = register.anvil.get()
    val crucible: MenuType<ContainerCrucible> get() = register.crucible.get()

    val charmingTable: MenuType<ContainerCharmingTable> get() = register.charmingTable.get()
    val crafting: MenuType<ContainerArtisanTable> get() = register.crafting.get()
    val carpenterTable: MenuType<ContainerCarpenterTable> get() = register.carpenterTable.get()

    val bank: MenuType<ContainerBank> get() = register.bank.get()
    val shop: MenuType<ContainerShop> get() = register.shop.get()

    val equipment: MenuType<ContainerEquipment> get() = register.equipment.get()

    val spellBook: MenuType<ContainerSpellBook> get() = register.spellBook.get()
    val prayerBook: MenuType<ContainerPrayerBook> get() = register.prayerBook.get()

    val compostBin: MenuType<ContainerCompostBin> get() = register.compostBin.get()

    val pouch: MenuType<ContainerItemInventory> get() = register.pouch.get()

    val trading: MenuType<ContainerTrading> get() = register.trading.get()

    val sellItemExchange: MenuType<ContainerSellOffer> get() = register.sellItemExchange.get()

    val mobileCrafting: MenuType<ContainerMobileCrafting> get() = register.mobileCrafting.get()

    /**
     * Builds a menu for the block entity whose position is read from the opening packet.
     */
    internal class BasicFactory<T : AbstractContainerMenu, E : BlockEntity>(private val construct: (Int, Inventory, E) -> T) :
        IContainerFactory<T> {
        // Receives the window id, the opening player's inventory and the packet data sent when the
        // menu was opened.
        override fun create(windowId: Int, inv: Inventory, data: FriendlyByteBuf): T {
            // Finds the entity through the inventory using the value read from data; a null result
            // reaches error(), which throws IllegalStateException with "entity is null".
            val entity = inv.f_35978_.f_19853_.m_7702_(data.m_130135_()) as? E ?: error("entity is null")
            // Passes the same window id and inventory on with the entity, so a closure typed (Int,
            // Inventory, BlockEntityAnvil) -> ContainerSmithingAnvil fits construct directly.
            return construct(windowId, inv, entity)
        }
    }

    /**
     * Wraps the three-argument lambda in an IContainerFactory so the opening buffer reaches it;
     * the supplier given to TYPES.register builds the MenuType only when the deferred register
     * fires.
     */
    internal fun <T : AbstractContainerMenu> register(name: String, factory: (Int, Inventory, FriendlyByteBuf) -> T) =
        TYPES.register(name) { MenuType(IContainerFactory { windowId, inv, data -> factory(windowId, inv, data) }) }

    /**
     * Overload for a ready-made IContainerFactory such as a BasicFactory, registered in the same
     * deferred way.
     */
    internal fun <T : AbstractContainerMenu> register(name: String, factory: IContainerFactory<T>) =
        TYPES.register(name) { MenuType(factory) }

    /**
     * Client only; each property read here calls get(), so this must run after menu registration
     * has finished.
     */
    @OnlyIn(Dist.CLIENT)
    fun registerScreenFactories() {
        // Each of the 16 properties is passed to MenuScreens.m_96206_ exactly once; names differ
        // in places, with crucible going to ScreenPotionCrucible, crafting to
        // ScreenCraftingArtisanTable and pouch to ScreenItemInventory.
        MenuScreens.m_96206_(smelter) { menu, inv, title -> ScreenSmelter(menu, inv, title) }
        MenuScreens.m_96206_(crucible) { menu, inv, title -> ScreenPotionCrucible(menu, inv, title) }
        MenuScreens.m_96206_(anvil) { menu, inv, title -> ScreenSmithingAnvil(menu, inv, title) }
        MenuScreens.m_96206_(charmingTable) { menu, inv, title -> ScreenCharmingTable(menu, inv, title) }
        MenuScreens.m_96206_(carpenterTable) { menu, inv, title -> ScreenCarpenterTable(menu, inv, title) }
        MenuScreens.m_96206_(crafting) { menu, inv, title -> ScreenCraftingArtisanTable(menu, inv, title) }
        MenuScreens.m_96206_(bank) { menu, inv, title -> ScreenBank(menu, inv, title) }
        MenuScreens.m_96206_(shop) { menu, inv, title -> ScreenShop(menu, inv, title) }
        MenuScreens.m_96206_(equipment) { menu, inv, title -> ScreenEquipment(menu, inv, title) }
        MenuScreens.m_96206_(spellBook) { menu, inv, title -> ScreenSpellBook(menu, inv, title) }
        MenuScreens.m_96206_(prayerBook) { menu, inv, title -> ScreenPrayerBook(menu, inv, title) }
        MenuScreens.m_96206_(compostBin) { menu, inv, title -> ScreenCompostBin(menu, inv, title) }
        MenuScreens.m_96206_(pouch) { menu, inv, title -> ScreenItemInventory(menu, inv, title) }
        MenuScreens.m_96206_(trading) { menu, inv, title -> ScreenTrading(menu, inv, title) }
        MenuScreens.m_96206_(sellItemExchange) { menu, inv, title -> ScreenItemExchangeSellOffer(menu, inv, title) }
        MenuScreens.m_96206_(mobileCrafting) { menu, inv, title -> ScreenMobileCrafting(menu, inv, title) }
    }
}
