/*
 * Exercises the mod's economy end to end on a running server host: the bank and deposit box,
 * villager shops, the player exchange, trades between players, and clue scroll rewards. Each test
 * acts as a client would, by sending packets through RSMCPacketHandler or the local send helper,
 * clicking menu slots and posting Forge events. It then checks inventories, the open menu and gold
 * totals. All tests share the host player, who is Steve in gold commands, and the second player
 * alex, so each test clears inventories and sets gold before it acts. Tests that move the player
 * put it back in a finally block.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.container.bank.action.InventoryAction
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.note.NoteMode
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.example.ExampleHost
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.bank.BankSearchIndex
import com.teltavel.rsmc.packets.bank.SetBankingMode
import com.teltavel.rsmc.packets.bank.UseBankAction
import com.teltavel.rsmc.packets.bank.WithdrawCount
import com.teltavel.rsmc.packets.exchange.CancelOffer
import com.teltavel.rsmc.packets.exchange.ClaimOffer
import com.teltavel.rsmc.packets.exchange.NewOfferAccepted
import com.teltavel.rsmc.packets.exchange.OpenSellOfferScreen
import com.teltavel.rsmc.packets.exchange.PostNewBuyOffer
import com.teltavel.rsmc.packets.exchange.SetExchangeCoins
import com.teltavel.rsmc.packets.trading.CoinsChangedMessage
import com.teltavel.rsmc.packets.trading.TradeAcceptedMessage
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import com.teltavel.rsmc.trading.exchange.ExchangeType
import com.teltavel.rsmc.trading.exchange.ItemExchange
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.world.spawn
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.network.NetworkDirection
import net.minecraftforge.network.NetworkEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class EconomyTest {
    companion object {
        /**
         * Reads Host.player first so the host server is up before a second player named Alex logs
         * in. Being lazy and in the companion object, the login happens once, on first use, and
         * every test in the class shares that player.
         */
        val alex by lazy { Host.player; ExampleHost.login("Alex") }
    }

    init { Host.player } // the mod starts before a test reads a registered item
    /**
     * Each read fetches Host.player again instead of keeping a reference made when the instance
     * was built.
     */
    private val player get() = Host.player

    // A packet from [from]'s client, encoded and handled on the server as the channel does it
    private fun <P> send(from: ServerPlayer, handler: GenericPacketHandler<P>, packet: P) {
        // The encoded bytes are copied into a fresh buffer before decoding, so the handler sees
        // only what encode wrote and decode must rebuild the packet from those bytes.
        val buffer = FriendlyByteBuf()
        handler.encode(packet, buffer)
        // The context is built as PLAY_TO_SERVER with [from], so the handler runs as if [from]'s
        // client sent it. This is how tests act as alex, while RSMCPacketHandler.sendToServer acts
        // as the host player.
        handler.consume(handler.decode(FriendlyByteBuf(buffer.toByteArray()))) { NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, from) }
    }

    /**
     * Posts the entity-interact event for the main hand, as a right click on an entity does, so
     * the mod's listeners for shops and trade requests run on the server.
     */
    private fun rightClick(by: ServerPlayer, target: Entity) =
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(by, InteractionHand.MAIN_HAND, target))

    /**
     * Sums stack sizes of every matching slot across the whole inventory; for example, stacks of
     * 10 and 64 count as 74. Defaults to the host player.
     */
    private fun count(item: Item, of: ServerPlayer = player) = (0 until of.inventory.containerSize).map(of.inventory::getItem)
        .filter { it.item == item }.map { it.count }.sum()

    /**
     * Each caller passes its own x, so blocks placed by different tests never share a position.
     */
    private fun use(block: Block, x: Int) {
        val pos = BlockPos(x, 64, 0)
        player.level.setBlock(pos, block.defaultBlockState(), 3)
        // Calls the block state's use with a hit on the top face of the block, as a right click
        // does, so the block opens its menu for the host player.
        player.level.getBlockState(pos).use(player.level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3(pos.x + .5, 64.5, .5), Direction.UP, pos, false))
    }

    @Test
    fun `bank deposits the inventory, withdraws as notes or counts, pages by search, and takes the deposit box's stack`() {
        // Resets inventory, bank contents, withdraw mode and page, so bank slot 0 and page 0 start
        // empty and predictable.
        player.inventory.clearContent()
        player.rsmc.bank.clearContent()
        player.rsmc.bank.currentMode = ItemMode
        player.rsmc.bank.currentPageIndex = 0
        use(ItemLibrary.bank.get(), 7000)
        // The cast holds only because using the bank block opened a ContainerBank as the player's
        // current menu.
        val menu = player.containerMenu as ContainerBank

        player.inventory.setItem(9, ItemStack(ItemLibrary.runeEssence.get(), 64))
        player.inventory.setItem(10, ItemStack(ItemLibrary.runeEssence.get(), 40))
        // Depositing the inventory merges both stacks into one bank slot: 64 + 40 = 104 in slot 0,
        // with none left in the inventory.
        RSMCPacketHandler.sendToServer(UseBankAction(InventoryAction))
        assertEquals(0, count(ItemLibrary.runeEssence.get()))
        assertEquals(104, menu.getSlot(0).item.count)

        // Withdraws 10 from bank slot 0, so 104 − 10 = 94 stay in the bank.
        RSMCPacketHandler.sendToServer(WithdrawCount(10, 0))
        assertEquals(10, count(ItemLibrary.runeEssence.get()))
        assertEquals(94, menu.getSlot(0).item.count)

        RSMCPacketHandler.sendToServer(SetBankingMode(NoteMode))
        // After the switch to NoteMode, a shift-click on bank slot 0 takes all 94 out as banknotes
        // and empties the slot.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player)
        assertEquals(94, count(ItemLibrary.banknote.get()))
        assertTrue(menu.getSlot(0).item.isEmpty)

        RSMCPacketHandler.sendToServer(BankSearchIndex(2))
        assertEquals(2, player.rsmc.bank.currentPageIndex)

        menu.carried = ItemStack(ItemLibrary.runeEssence.get(), 64) // a full stack held on closing goes back as it is
        player.closeContainer()
        // The 10 essence already held plus the 64 returned from the cursor give 74; the 94 notes
        // are untouched.
        assertEquals(74, count(ItemLibrary.runeEssence.get()))
        assertEquals(94, count(ItemLibrary.banknote.get()))
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.ballOfWool.get(), 5))
        // The deposit box takes the 5 wool in hand and puts them into bank slot 0, which the note
        // withdrawal had emptied.
        use(ItemLibrary.bankDeposit.get(), 7001)
        assertTrue(player.mainHandItem.isEmpty)
        assertEquals(5, player.rsmc.bank.getItem(0).count)
    }

    @Test
    fun `villager opens its shop, sells stock for its value, buys items back, and restocks`() {
        val (x, y, z) = Triple(player.x, player.y, player.z)
        // The villagers are spawned one block from this spot, so the player is within reach to
        // interact with them.
        player.setPos(7010.0, 64.0, 0.0)
        val villager = EntityType.VILLAGER.create(player.level)!!
        val farmer = EntityType.VILLAGER.create(player.level)!!
        // The farmer is only used at the end, to check that its shop menu stays open while its
        // stock restocks.
        farmer.setVillagerData(VillagerData(VillagerProfession.FARMER, 1))
        for (v in listOf(villager, farmer)) {
            v.setPos(7011.0, 64.0, 0.0)
            player.level.addFreshEntity(v)
        }
        try {
            player.inventory.clearContent()
            // 100000 gold is enough to buy half of the 100 vials at the price checked below.
            Host.run("/rsmcgold Steve set 100000")
            rightClick(player, villager)
            val menu = player.containerMenu as ContainerShop
            val vial = ItemLibrary.vialOfWater.get()
            assertEquals(100, menu.getSlot(6).item.count)
            val price = menu.shop!!.getBuyPrice(ItemStack(vial))!!
            // The buy price is the item's value times 1.5, truncated; for example, a value of 3
            // gives 4.5, which becomes 4.
            assertEquals((ItemStack(vial).value * 1.5).toInt(), price)

            menu.clicked(6, 1, ClickType.PICKUP, player) // right click takes half
            assertEquals(50, menu.carried.count)
            // Taking 50 vials charges 50 × price at once.
            assertEquals(100000 - 50 * price, player.rsmc.getGoldPieces())
            menu.clicked(4, 0, ClickType.PICKUP, player) // the shears slot takes no vials
            assertEquals(50, menu.carried.count)
            menu.clicked(6, 1, ClickType.PICKUP, player) // one vial sold back
            assertEquals(49, menu.carried.count)
            // Selling one vial back adds exactly one sell price to the gold.
            assertEquals(100000 - 50 * price + menu.shop!!.getSellPrice(ItemStack(vial))!!, player.rsmc.getGoldPieces())

            repeat(200) { Host.server.tickServer { true } } // two restocks of one
            // Stock starts at 100, drops to 50 after the purchase, goes to 51 when one is sold
            // back, and reaches 53 after two restocks.
            assertEquals(53, menu.getSlot(6).item.count)
            // a pouch that pays for three vials takes three of them
            menu.m_142503_(ItemStack.EMPTY)
            // Gold for exactly three vials plus one, so the purchase is capped by gold rather than
            // stock, and exactly 1 gold is left.
            Host.run("/rsmcgold Steve set ${3 * price + 1}")
            menu.clicked(6, 0, ClickType.PICKUP, player)
            assertEquals(3, menu.carried.count)
            assertEquals(1, player.rsmc.getGoldPieces())

            rightClick(player, farmer) // its stock restocks each tick (time 0)
            // One server tick is enough for the farmer's restock to run while its shop is open.
            Host.server.tickServer { true }
            assertTrue(player.containerMenu is ContainerShop)
        } finally {
            player.closeContainer()
            villager.m_146870_()
            farmer.m_146870_()
            player.setPos(x, y, z)
        }
    }

    @Test
    fun `exchange matches a sell offer with another player's buy offer, claims, saves and cancels`() {
        val item = ItemLibrary.bowstring.get()
        // Deletes any bowstring offers left from earlier runs, so the single() lookups below find
        // only this test's offers.
        ItemExchange.offers.filter { it.item.item == item }.map { it.id }.forEach { ItemExchange.deleteOffer(it, true) }
        player.inventory.clearContent()
        alex.inventory.clearContent()
        // Steve starts at 0, so his gold after claiming equals the payout; Alex's 100 is less than
        // the 140 of the first buy offer.
        Host.run("/rsmcgold Steve set 0")
        Host.run("/rsmcgold Alex set 100")

        player.inventory.setItem(9, ItemStack(item, 10))
        RSMCPacketHandler.sendToServer(OpenSellOfferScreen)
        (player.containerMenu as ContainerSellOffer).clicked(1, 0, ClickType.QUICK_MOVE, player)
        // Sets the asking price to 5 coins each for the 10 bowstrings put into the offer.
        RSMCPacketHandler.sendToServer(SetExchangeCoins(5))
        RSMCPacketHandler.sendToServer(NewOfferAccepted)
        player.closeContainer()
        assertEquals(0, count(item))
        // The sell offer's id is kept for the claim, the reload and the cancel that follow.
        val sell = ItemExchange.offers.single { it.item.item == item }.id

        send(alex, PostNewBuyOffer, PostNewBuyOffer(ItemStack(item), 20, 7, ExchangeType.BUY)) // 140 gold, more than Alex has
        // Alex's gold is unchanged, so the offer he could not pay for took nothing.
        assertEquals(100, alex.rsmc.getGoldPieces())
        // 4 × 7 = 28 gold is within Alex's 100, and the sell offer asks only 5, so the buy offer
        // is filled at once.
        send(alex, PostNewBuyOffer, PostNewBuyOffer(ItemStack(item), 4, 7, ExchangeType.BUY))
        val buy = ItemExchange.offers.single { it.item.item == item && it.type == ExchangeType.BUY }
        assertTrue(buy.isComplete)
        send(alex, ClaimOffer, ClaimOffer(buy.id))
        assertEquals(4, count(item, alex))
        assertEquals(100 - 4 * 7 + 4 * 2, alex.rsmc.getGoldPieces()) // paid 7 each, refunded down to the asked 5
        // A buy offer that has been fully claimed is no longer listed.
        assertNull(ItemExchange.offers.find { it.id == buy.id })

        RSMCPacketHandler.sendToServer(ClaimOffer(sell))
        // The seller claims 4 sold × 5 = 20 gold.
        assertEquals(20, player.rsmc.getGoldPieces())

        // Posting the save event writes the offers. Clearing and loading them again shows the sell
        // offer survived with 10 − 4 = 6 left.
        MinecraftForge.EVENT_BUS.post(WorldEvent.Save(Host.server.overworld()))
        ItemExchange.clearOffers()
        ItemExchange.load(Host.server)
        assertEquals(6, ItemExchange.offers.single { it.id == sell }.remaining)

        // Cancelling returns the 6 unsold bowstrings to the seller and removes the offer.
        RSMCPacketHandler.sendToServer(CancelOffer(sell))
        assertEquals(6, count(item))
        assertTrue(ItemExchange.offers.none { it.id == sell })
    }

    @Test
    fun `players trade after right-clicking each other, items and coins swap when both accept`() {
        player.inventory.clearContent()
        alex.inventory.clearContent()
        Host.run("/rsmcgold Steve set 50")
        Host.run("/rsmcgold Alex set 50")
        player.inventory.setItem(9, ItemStack(ItemLibrary.ballOfWool.get(), 3))
        alex.inventory.setItem(9, ItemStack(ItemLibrary.bowstring.get(), 2))

        // A single right click opens no trade menu; the trade opens only once alex right-clicks
        // back.
        rightClick(player, alex)
        assertFalse(player.containerMenu is ContainerTrading)
        rightClick(alex, player)
        val mine = player.containerMenu as ContainerTrading
        val theirs = alex.containerMenu as ContainerTrading

        // Each side quick-moves menu slot 24 * 2 = 48. The swap checked below shows this puts each
        // side's stack into its offer.
        mine.clicked(24 * 2, 0, ClickType.QUICK_MOVE, player)
        theirs.clicked(24 * 2, 0, ClickType.QUICK_MOVE, alex)
        // Coins alex offers show up in Steve's menu as the other side's offer.
        send(alex, CoinsChangedMessage, CoinsChangedMessage(30, alex.uuid, player.uuid))
        assertEquals(30, mine.theirOffer.coins)

        send(alex, TradeAcceptedMessage, TradeAcceptedMessage(alex.uuid, player.uuid))
        // With only alex accepted, nothing has moved yet.
        assertEquals(0, count(ItemLibrary.bowstring.get()))
        RSMCPacketHandler.sendToServer(TradeAcceptedMessage(player.uuid, alex.uuid))

        assertEquals(2, count(ItemLibrary.bowstring.get()))
        assertEquals(3, count(ItemLibrary.ballOfWool.get(), alex))
        // Steve ends with 50 + 30 = 80 and Alex with 50 − 30 = 20; both menus close after the
        // swap.
        assertEquals(80, player.rsmc.getGoldPieces())
        assertEquals(20, alex.rsmc.getGoldPieces())
        assertFalse(player.containerMenu is ContainerTrading)
    }

    @Test
    fun `a clue step is passed at its place and the last one gives a reward casket that opens into loot`() {
        val (x, y, z) = Triple(player.x, player.y, player.z)
        try {
            player.inventory.clearContent()
            // The scroll is fixed to the randomLocationBeginner clue with a single step left, so
            // passing this step is the last one and gives the reward.
            val scroll = (ItemLibrary.clueScroll.get() as ItemClueScroll).getItem(ClueDifficulties["beginner"]!!)
            scroll.tag!!.putString("clue", "randomLocationBeginner")
            scroll.tag!!.putInt("steps", 1)
            player.setItemInHand(InteractionHand.MAIN_HAND, scroll)
            val spawn = player.level.spawn
            // 1000 blocks from spawn on both x and z, so the scroll can only give a hint.
            player.setPos(spawn.x + 1000.0, 64.0, spawn.z + 1000.0)
            scroll.item.use(player.level, player, InteractionHand.MAIN_HAND) // too far away: only a hint
            // The same stack is still in hand with its step count unchanged.
            assertSame(scroll, player.mainHandItem)
            assertEquals(1, scroll.tag!!.getInt("steps"))

            // The clue's target is stored on the scroll as xOff and zOff from world spawn, so the
            // player is moved exactly there.
            player.setPos(spawn.x + scroll.tag!!.getDouble("xOff"), 64.0, spawn.z + scroll.tag!!.getDouble("zOff"))
            scroll.item.use(player.level, player, InteractionHand.MAIN_HAND)
            // Passing the last step takes the scroll away and gives one casket.
            assertTrue(player.mainHandItem.isEmpty)
            val casket = ItemLibrary.casket.get()
            assertEquals(1, count(casket))

            // The casket must be in the main hand, because use is called for MAIN_HAND.
            player.inventory.items.first { it.item == casket }.let { player.setItemInHand(InteractionHand.MAIN_HAND, it) }
            player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)
            assertEquals(0, count(casket))
            // The casket is used up, and what is left in the inventory must be its loot.
            assertTrue(player.inventory.items.any { !it.isEmpty })
        } finally {
            player.setPos(x, y, z)
        }
    }
}
