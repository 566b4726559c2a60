/*
 * Runs the mod's production skills end to end on the one server player that Host provides. Each
 * test resets that player with fresh(), places a station at its own x coordinate (4000, 4010, 4020
 * and so on) so stations never touch, and fills menu slots or holds items. It then advances server
 * ticks and checks inventory counts and skill experience. The small helpers sum item counts, place
 * and right-click blocks, and tick the server. closeMenus runs after every test so that an open
 * menu or leftover items do not carry into the next one.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.block.tileentity.BlockEntityBurner
import com.teltavel.rsmc.container.ContainerMobileCrafting
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.packets.OpenMobileCraftingMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetMobileCrafting
import com.teltavel.rsmc.packets.SetMobileCraftingIndex
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class ProductionTest {
    /**
     * Read through Host on every access rather than stored, so each use sees the player Host
     * currently holds.
     */
    private val player get() = Host.player
    private val level get() = player.getLevel()
    /**
     * Used only as a before/after baseline: the tests assert that experience grew, never by how
     * much.
     */
    private fun exp(skill: SkillBase) = player.rsmc.skills[skill].totalExperience

    /**
     * Adds up every inventory slot, so split stacks of the same item are summed; the result is 0
     * when none are held.
     */
    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.count }.sum()

    /**
     * One server tick per repetition, with an always-true supplier passed to tickServer.
     */
    private fun tick(n: Int) = repeat(n) { Host.server.tickServer { true } }

    /**
     * Aims at the centre of the block's top face (y + 1.0) with the face UP, as if clicked from
     * above.
     */
    private fun hit(pos: BlockPos) = BlockHitResult(Vec3(pos.x + 0.5, pos.y + 1.0, pos.z + 0.5), Direction.UP, pos, false)

    /** Places [block] (unless null) at x, y, z and right-clicks it with the held item, as the game does. */
    private fun use(block: Block?, x: Int, z: Int = 0, y: Int = 64): InteractionResult {
        // With the defaults, only x is needed: use(anvil, 4010) clicks (4010, 64, 0).
        val pos = BlockPos(x, y, z)
        // Flags 3 notify neighbours and clients. A null block leaves whatever is already there,
        // which is how later clicks reach the same station.
        if (block != null) level.setBlock(pos, block.defaultBlockState(), 3)
        // Calls the block state's use directly, so only the block reacts; the held item's own
        // use-on-block hook is not run on this path, which is why the tinderbox test calls
        // onItemUseFirst itself.
        return level.getBlockState(pos).use(level, player, InteractionHand.MAIN_HAND, hit(pos))
    }

    private fun hold(stack: ItemStack) = player.setItemInHand(InteractionHand.MAIN_HAND, stack)

    /** A fresh player: empty inventory, no open menu, every production skill at [lvl]. */
    private fun fresh(lvl: Int = 1) {
        player.inventory.clearContent()
        player.closeContainer()
        // Each skill is set by the server command for the player named Steve, so all seven skills
        // share the same level.
        listOf("smithing", "crafting", "fletching", "cooking", "firemaking", "herblore", "magic")
            .forEach { Host.run("/rsmcskill Steve $it set level $lvl") }
        tick(100) // past every action cooldown
    }

    /**
     * Runs after every test, including failed ones.
     */
    @AfterEach
    fun closeMenus() {
        player.closeContainer()
        player.inventory.clearContent()
    }

    @Test
    fun `smelter turns ores in the player's grid into a bar with XP`() {
        fresh()
        val exp = exp(Skills.SMITHING)
        // Right-clicking the smelter opens its menu, which then becomes player.containerMenu.
        use(ItemLibrary.smelter.get(), 4000)
        val menu = player.containerMenu
        // One copper ore goes in slot 0 and one tin ore in slot 1. After the ticks, the bar is
        // found in the player's inventory and slot 0 is empty, so the ore is used up.
        menu.getSlot(0).set(ItemStack(ItemLibrary.Ore.copper.item))
        menu.getSlot(1).set(ItemStack(ItemLibrary.Ore.tin.item))
        tick(200)
        assertEquals(1, count(ItemLibrary.Metal.bronze.bar))
        assertTrue(menu.getSlot(0).item.isEmpty)
        assertTrue(exp(Skills.SMITHING) > exp)
    }

    @Test
    fun `anvil smiths a dagger by hammer hits, repairs, and gates the godsword blade by level`() {
        fresh()
        val exp = exp(Skills.SMITHING)
        val bronze = ItemLibrary.Metal.bronze
        use(ItemLibrary.anvil.get(), 4010)
        val menu = player.containerMenu
        // The bar goes in slot 0 and a stick in slot 3; with the hammer held, each click below
        // counts as one hammer hit.
        menu.getSlot(0).set(ItemStack(bronze.bar))
        menu.getSlot(3).set(ItemStack(Items.STICK))
        hold(ItemStack(bronze.hammer))
        // use(null) clicks the anvil already placed; the dagger must appear within these 20 hits.
        repeat(20) { use(null, 4010) }
        assertEquals(1, count(bronze.dagger))
        assertTrue(exp(Skills.SMITHING) > exp)

        // Half of maxDamage marks the sword as half worn. A copy goes into the menu so this stack
        // keeps its damage for the comparison below.
        val sword = ItemStack(bronze.sword).apply { damageValue = maxDamage / 2 }
        menu.getSlot(0).set(sword.copy())
        // The bronze bar in slot 1 is the repair material.
        menu.getSlot(1).set(ItemStack(bronze.bar))
        repeat(20) { use(null, 4010) }
        // single throws unless exactly one sword is in the inventory, so the repaired sword must
        // have left the menu.
        val repaired = (0 until player.inventory.containerSize).map(player.inventory::getItem).single { it.item == bronze.sword }
        assertTrue(repaired.damageValue < sword.damageValue)

        hold(ItemStack.EMPTY)
        // Clicking with an empty hand reopens the anvil's menu, so its new reference is read
        // again.
        use(null, 4010)
        val shards = player.containerMenu
        (0..2).forEach { shards.getSlot(it).set(ItemStack(ItemLibrary.godswordShard.get())) }
        hold(ItemStack(bronze.hammer))
        repeat(20) { use(null, 4010) }
        // At smithing level 1 no blade is made, and slot 0 still holds its one shard, so the level
        // gate leaves the inputs in place.
        assertEquals(0, count(ItemLibrary.godswordBlade.get()))
        assertEquals(1, shards.getSlot(0).item.count)
    }

    @Test
    fun `artisan table and mobile crafting make items by level, and items combine on click`() {
        fresh()
        use(ItemLibrary.artisanTable.get(), 4060)
        val table = player.containerMenu
        // Slot 9 is read right after the flax is set, with no ticks in between.
        table.getSlot(0).set(ItemStack(ItemLibrary.Crop.flax.harvest))
        assertTrue(table.getSlot(9).item.isEmpty) // spinning a bowstring needs Crafting 5
        Host.run("/rsmcskill Steve crafting set level 5")
        val crafting = exp(Skills.CRAFTING)
        // The flax is placed again after the level change, then ticks let the spinning finish.
        table.getSlot(0).set(ItemStack(ItemLibrary.Crop.flax.harvest))
        tick(200)
        assertEquals(1, count(ItemLibrary.bowstring.get()))
        assertTrue(exp(Skills.CRAFTING) > crafting)

        player.closeContainer()
        val exp = exp(Skills.FLETCHING)
        player.inventory.add(ItemStack(ItemLibrary.knife.get()))
        player.inventory.add(ItemStack(ItemLibrary.Wood.common.log.asItem()))
        // The menu is read right after sending, so the test expects the message to be handled
        // before sendToServer returns; the cast fails if another menu opened.
        RSMCPacketHandler.sendToServer(OpenMobileCraftingMessage)
        val menu = player.containerMenu as ContainerMobileCrafting
        val shaft = ItemLibrary.arrowShaft.get()
        // Picks the first recipe whose first output is an arrow shaft; the index is -1 if none
        // matches.
        RSMCPacketHandler.sendToServer(SetMobileCraftingIndex(menu.recipes.indexOfFirst { it.recipeResult.output.first().item == shaft }))
        RSMCPacketHandler.sendToServer(SetMobileCrafting(true))
        tick(20)
        // One log becomes 4 shafts and the knife is still held, so the knife is a tool and is not
        // used up.
        assertEquals(4, count(shaft))
        assertEquals(0, count(ItemLibrary.Wood.common.log.asItem()))
        assertEquals(1, count(ItemLibrary.knife.get()))
        assertTrue(exp(Skills.FLETCHING) > exp)

        player.inventory.add(ItemStack(ItemLibrary.vialOfWater.get()))
        // menu.slots includes the player's inventory slots, so the vial's slot is found by
        // searching it.
        val vial = menu.slots.indexOfFirst { it.item.item == ItemLibrary.vialOfWater.get() }
        menu.setCarried(ItemStack(ItemLibrary.Crop.onion.harvest))
        // Dropping the carried onion onto the vial with a PICKUP click combines them into one
        // three-dose potion and uses up the vial.
        menu.clicked(vial, 0, ClickType.PICKUP, player)
        assertEquals(1, count(ItemLibrary.Potion.dose3.get()))
        assertEquals(0, count(ItemLibrary.vialOfWater.get()))
    }

    @Test
    fun `cooking on a fire gives cooked food by level, and only at the right station and level`() {
        // Level 35 is used here, against the level-1 checks further down.
        fresh(35)
        val exp = exp(Skills.COOKING)
        // Both items in the stack are cooked by a single use: 2 held, 2 out, 0 left.
        hold(ItemStack(Items.f_42579_, 2))
        assertEquals(InteractionResult.SUCCESS, use(ItemLibrary.Wood.common.fire, 4020))
        assertEquals(2, count(Items.f_42580_))
        assertEquals(0, count(Items.f_42579_))
        assertTrue(exp(Skills.COOKING) > exp)

        // fresh(1) drops every skill to 1 and ticks past cooldowns. use(null) then clicks the fire
        // placed above again.
        fresh(1)
        hold(ItemStack(Items.f_41910_))
        assertEquals(InteractionResult.FAIL, use(null, 4020)) // kelp cooks on a range only
        hold(ItemStack(Items.f_42526_))
        assertEquals(InteractionResult.FAIL, use(null, 4020)) // cod needs Cooking 25
        // The refused use leaves the held item untouched.
        assertEquals(1, count(Items.f_42526_))
    }

    @Test
    fun `tinderbox lights a log into a fire (not again at once) that burns out into charcoal for the lighter`() {
        fresh()
        val exp = exp(Skills.FIREMAKING)
        val pos = BlockPos(4030, 64, 0)
        val tinderbox = ItemStack(ItemLibrary.tinderbox.get())
        hold(tinderbox)
        // Places a log and calls the tinderbox's onItemUseFirst directly on the held stack, with a
        // context for the top-face hit.
        fun light(at: BlockPos): InteractionResult {
            level.setBlock(at, ItemLibrary.Wood.common.log.defaultBlockState(), 3)
            return ItemLibrary.tinderbox.get().onItemUseFirst(tinderbox, UseOnContext(player, InteractionHand.MAIN_HAND, hit(at)))
        }
        light(pos)
        assertEquals(ItemLibrary.Wood.common.fire, level.getBlockState(pos).block)
        assertTrue(exp(Skills.FIREMAKING) > exp)
        // A second log one block over is refused right after the first is lit.
        assertEquals(InteractionResult.FAIL, light(BlockPos(4030, 64, 1))) // firemaking cooldown
        // After 700 ticks the fire is gone and one charcoal has been given to the player.
        tick(700)
        assertTrue(level.getBlockState(pos).isAir)
        assertEquals(1, count(Items.CHARCOAL))

        val burnerPos = BlockPos(4032, 64, 0)
        hold(ItemStack(ItemLibrary.Herb.guam.clean))
        // Right-clicking a new bronze burner while holding a clean guam takes the herb into the
        // burner.
        use(ItemLibrary.Metal.bronze.burner, 4032)
        assertEquals(0, count(ItemLibrary.Herb.guam.clean))
        // The baseline is taken after loading, so the rise below comes from lighting alone.
        val lit = exp(Skills.FIREMAKING)
        hold(tinderbox)
        // The tinderbox lights the burner through the block's own use; the cast below fails if
        // another block entity is there.
        use(null, 4032)
        assertTrue((level.getBlockEntity(burnerPos) as BlockEntityBurner).isBurning)
        assertTrue(exp(Skills.FIREMAKING) > lit)
    }

    @Test
    fun `herblore cleans herbs, fills vials, juices fruit, the crucible over a fire brews a potion and drinking it boosts`() {
        fresh()
        val exp = exp(Skills.HERBLORE)
        val guam = ItemLibrary.Herb.guam
        hold(ItemStack(guam.harvest, 2))
        // Of the two grimy herbs held, one use cleans one.
        guam.harvest.use(level, player, InteractionHand.MAIN_HAND)
        assertEquals(1, count(guam.clean))
        assertTrue(exp(Skills.HERBLORE) > exp)

        // empty vials filled at water, one juices an apple
        val water = BlockPos(4070, 64, 0)
        // The player's position is saved first so that the finally block can put the player back
        // even if the use throws.
        level.setBlock(water, Blocks.f_49990_.defaultBlockState(), 3)
        val at = player.position()
        // Pitch 90 looks straight down, so the vial's use finds the water block right under the
        // player.
        player.moveTo(4070.5, 65.0, 0.5, 0f, 90f) // looking down at the water
        hold(ItemStack(ItemLibrary.emptyVial.get(), 2))
        val filled = try {
            // object is the stack returned by the use. Both vials are filled at once (2 in, 2
            // out), and they are compared by toString because ItemStack has no content equality.
            ItemLibrary.emptyVial.get().use(level, player, InteractionHand.MAIN_HAND).`object`
        } finally {
            player.moveTo(at.x, at.y, at.z, 0f, 0f)
        }
        assertEquals(ItemStack(ItemLibrary.vialOfWater.get(), 2).toString(), filled.toString())
        val apple = ItemLibrary.Fruit.apple
        hold(ItemStack(apple.harvest))
        player.inventory.add(filled)
        // Returns only the InteractionResult of juicing the held apple.
        val juice = { apple.harvest.use(level, player, InteractionHand.MAIN_HAND).result }
        assertEquals(InteractionResult.FAIL, juice()) // apples need Herblore 10
        Host.run("/rsmcskill Steve herblore set level 10")
        juice()
        assertEquals(1, count(apple.liquid))
        // Juicing uses one apple and one of the two vials of water, so 2 − 1 = 1 vial is left.
        assertEquals(1, count(ItemLibrary.vialOfWater.get()))

        level.setBlock(BlockPos(4040, 64, 0), ItemLibrary.Wood.common.fire.defaultBlockState(), 3)
        // The crucible goes at y = 65, right on top of the fire placed at y = 64.
        use(ItemLibrary.crucible.get(), 4040, y = 65)
        val menu = player.containerMenu
        menu.getSlot(0).set(ItemStack(ItemLibrary.Fruit.apple.harvest))
        menu.getSlot(1).set(ItemStack(guam.clean))
        menu.getSlot(2).set(ItemStack(ItemLibrary.vialOfWater.get()))
        tick(120)
        // first throws if no three-dose potion reached the inventory after the 120 ticks.
        val potion = (0 until player.inventory.containerSize).map(player.inventory::getItem)
            .first { it.item == ItemLibrary.Potion.dose3.get() }
        val herbExp = exp(Skills.HERBLORE)
        assertTrue(herbExp > exp)

        // The skill object is read before drinking, so the boost is checked on the same object.
        val cooking = player.rsmc.skills[Skills.COOKING]
        hold(potion)
        potion.item.use(level, player, InteractionHand.MAIN_HAND)
        assertTrue(cooking.effectiveLevel > cooking.currentLevel)
        // The boost is cleared so that it does not affect later tests.
        cooking.clearBoost()
    }

    @Test
    fun `charming table charms jewellery with runes and the chosen charm, and a worn charm acts`() {
        // Level 99 in every skill, so no level gate gets in the way.
        fresh(99)
        val ring = (ItemLibrary.ring.get() as ItemJewelry).getItem(ItemLibrary.Crafting.silver, ItemLibrary.Gem.opal)
        use(ItemLibrary.charmingTable.get(), 4050)
        val menu = player.containerMenu
        menu.getSlot(0).set(ring)
        // 4 mind runes go in slot 1 and 8 cosmic runes in slot 2; after charming, slot 1 is empty.
        menu.getSlot(1).set(ItemStack(ItemLibrary.Rune.mind.rune, 4))
        menu.getSlot(2).set(ItemStack(ItemLibrary.Rune.cosmic.rune, 8))
        menu.clicked(40, 0, ClickType.PICKUP, player) // the first charm button
        tick(220)
        // first throws if the ring did not come back to the inventory.
        val charmed = (0 until player.inventory.containerSize).map(player.inventory::getItem).first { it.item == ItemLibrary.ring.get() }
        assertNotNull(charmed.charm)
        assertTrue(menu.getSlot(1).item.isEmpty)

        // the experience charm worn on the neck adds to the XP of an action
        val grimy = ItemLibrary.Herb.guam.harvest
        // Waits 100 ticks to get past the cleaning cooldown, then returns the herblore experience
        // from a single clean.
        fun clean(): Double {
            tick(100)
            val before = exp(Skills.HERBLORE)
            hold(ItemStack(grimy))
            grimy.use(level, player, InteractionHand.MAIN_HAND)
            return exp(Skills.HERBLORE) - before
        }
        val plain = clean()
        val necklace = (ItemLibrary.necklace.get() as ItemJewelry).getItem(ItemLibrary.Crafting.silver, ItemLibrary.Gem.onyx)
        necklace.charm = Charms["experience"]
        // The charmed necklace is put in the mod's equipment neck slot. The finally block empties
        // it so later tests are not boosted.
        player.rsmc.equipment.inventory.neck = necklace
        try {
            assertTrue(clean() > plain)
        } finally {
            player.rsmc.equipment.inventory.neck = ItemStack.EMPTY
        }
    }
}
