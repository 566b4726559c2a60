/*
 * Runs the mod's chat commands through Host.run as the player Steve and checks what they change:
 * the coin pouch, skills, slayer data, the held item, the inventory and the item exchange.
 * Host.run returns the lines sent back to the command source, so rejected input is checked by the
 * text of its reply. Steve is shared by every test, so each test sets the state it later reads.
 * The transfer test lowers the permission level and puts 4 back in a finally block, so later tests
 * can still run operator commands.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.item.getDecoration
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.trading.exchange.ExchangeType
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.UUID

class CommandTest {
    /**
     * Read through a getter on each use, so it always names the current Host.player.
     */
    private val player get() = Host.player
    /**
     * Coins in the player's pouch, read fresh from the RSMC data on each access.
     */
    private val gold get() = player.rsmc.getGoldPieces()

    /**
     * Sums the stack sizes of the given item over every inventory slot. For example, slots holding
     * 64, 64 and 10 of it give 138.
     */
    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.count }.sum()

    /**
     * Replaces whatever the main hand held, since several commands act on the held stack.
     */
    private fun hold(stack: ItemStack) = player.setItemInHand(InteractionHand.MAIN_HAND, stack)

    @Test
    fun `rsmcgold adds and sets coins, never below zero, and rejects bad input`() {
        // Set, then add: 50 + 100 = 150.
        Host.run("/rsmcgold Steve set 50")
        Host.run("/rsmcgold Steve add 100")
        assertEquals(150, gold)
        // Adding -500 to 150 would give -350, but the pouch stops at 0.
        Host.run("/rsmcgold Steve add -500")
        assertEquals(0, gold)

        // An unknown player name and a non-integer amount are each answered with a single message
        // line.
        assertEquals(listOf("No player was found"), Host.run("/rsmcgold Nobody add 5"))
        assertTrue(Host.run("/rsmcgold Steve add x").single().startsWith("Expected integer"))
    }

    @Test
    fun `rsmctransfer moves coins between pouch and items at permission 0`() {
        Host.run("/rsmcgold Steve set 100")
        // At permission 0 the player can still transfer, but the operator command rsmcgold is not
        // offered at all, hence the unknown-command reply.
        player.permissionLevel = 0
        try {
            Host.run("/rsmctransfer withdraw 30")
            assertTrue(Host.run("/rsmcgold Steve set 5").single().startsWith("Unknown or incomplete command"))
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests without
            // operator rights.
            player.permissionLevel = 4
        }
        val coin = ItemLibrary.goldCoin.get()
        // Withdrawing 30 from 100 leaves 70 in the pouch and 30 coin items in the inventory.
        // Depositing 10 then gives 80 and 20.
        assertEquals(70, gold)
        assertEquals(30, count(coin))

        Host.run("/rsmctransfer deposit 10")
        assertEquals(80, gold)
        assertEquals(20, count(coin))
    }

    @Test
    fun `rsmcskill sets and adds levels and experience`() {
        Host.run("/rsmcskill Steve mining set level 10")
        val mining = player.rsmc.skills[Skills.MINING]
        assertEquals(10, mining.currentLevel)
        val exp = mining.totalExperience
        Host.run("/rsmcskill Steve mining add exp 50")
        // totalExperience is a floating-point value, so it is compared with a tolerance.
        assertEquals(exp + 50, mining.totalExperience, 1e-6)
    }

    @Test
    fun `rsmcreset gives fresh player data`() {
        Host.run("/rsmcgold Steve set 100")
        Host.run("/rsmcreset Steve")
        // The reset is compared with a fresh RSMCData's coin count rather than a fixed number.
        assertEquals(RSMCData().getGoldPieces(), gold)
    }

    @Test
    fun `rsmcslayer sets points, assigns and clears a task`() {
        val slayer = player.rsmc.slayer
        Host.run("/rsmcslayer Steve points set 10")
        Host.run("/rsmcslayer Steve points add 5")
        assertEquals(15, slayer.slayerPoints)

        // Takes the first registered task id, so the test needs no particular task name.
        val task = SlayerTasks.keys.first()
        Host.run("/rsmcslayer Steve assign $task 20 5")
        assertEquals(task, slayer.currentAssignment?.taskId)
        Host.run("/rsmcslayer Steve clear task")
        assertNull(slayer.currentAssignment)
    }

    @Test
    fun `rsmccharm puts a charm on the held item and null removes it`() {
        hold(ItemStack(Items.f_42451_))
        val name = Charms.keys.first()
        Host.run("/rsmccharm $name")
        // assertSame checks that the stack holds the very charm object registered under that name.
        assertSame(Charms[name], player.mainHandItem.charm)
        // The literal word null removes the charm.
        Host.run("/rsmccharm null")
        assertNull(player.mainHandItem.charm)
    }

    @Test
    fun `rsmcdecorate colours a layer of the held item and remove clears it`() {
        hold(ItemStack(Items.f_42451_))
        Host.run("/rsmcdecorate PAINT FF0000")
        // Only the low 24 bits are compared, so any bits above the RGB value do not affect the
        // check.
        assertEquals(0xFF0000, player.mainHandItem.getDecoration(DecorationLayer.PAINT)!! and 0xFFFFFF)
        Host.run("/rsmcdecorate PAINT remove")
        assertNull(player.mainHandItem.getDecoration(DecorationLayer.PAINT))
    }

    @Test
    fun `rsmcexchange posts a system sell offer of the held item`() {
        hold(ItemStack(Items.f_42451_, 3))
        // The offer is for 5 although the hand holds 3, and the hand still holds 3 afterwards. The
        // command posts an offer of the held item's kind without taking the stack. Its owner is
        // UUID(0, 0).
        Host.run("/rsmcexchange 5 100")
        val offer = ItemExchange.offers.single { it.item.item == Items.f_42451_ && it.value == 100 }
        assertEquals(5, offer.count)
        assertEquals(ExchangeType.SELL, offer.type)
        assertEquals(UUID(0, 0), offer.player)
        assertEquals(3, player.mainHandItem.count)
    }

    @Test
    fun `rsmcreload reloads the plugins`() {
        assertEquals(listOf("RSMC plugins reloaded"), Host.run("/rsmcreload"))
    }

    @Test
    fun `give puts counts over a stack into the inventory, up to 100 stacks`() {
        player.inventory.clearContent()
        // 200 is more than one stack, so it spreads over several slots. 6401 is over the limit of
        // 6400 (100 stacks of 64) and is refused without giving anything, so the count stays at
        // 200.
        Host.run("/give Steve redstone 200")
        assertEquals(200, count(Items.f_42451_))
        assertTrue(Host.run("/give Steve redstone 6401").single().startsWith("Can't give more than 6400"))
        assertEquals(200, count(Items.f_42451_))
    }
}
