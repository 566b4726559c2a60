/*
 * Runs world-level jobs (runecrafting, prayer, construction, dimension travel, a plugin prayer and
 * world generation) through the server's real click path. Every test but the last starts with
 * home(), which puts the player at a fixed overworld point, empties the inventory and drops stored
 * cooldowns. Tests then check inventory counts, experience deltas, dimension keys and positions.
 * Returns from other dimensions are checked against the home point at (5100, 65, 25). Each test
 * works at its own x coordinate from 5000 up so that placed blocks stay apart.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.container.ContainerCarpenterTable
import com.teltavel.rsmc.container.ContainerPrayerBook
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.OpenPrayerBookMessage
import com.teltavel.rsmc.packets.prayer.SetPrayersActive
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.world.abyss.AbyssData
import com.teltavel.rsmc.world.poh.POHDimensionData
import com.teltavel.rsmc.world.poh.POHStatus
import com.teltavel.rsmc.world.runecrafting.RuinsLocator
import com.teltavel.rsmc.world.spawn
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.InteractionResult
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class WorldJobsTest {
    /**
     * Read through Host on each access, never stored.
     */
    private val player get() = Host.player

    /**
     * Sums the counts of every inventory slot holding the item; 0 when there are none.
     */
    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.getCount() }.sum()

    private fun hold(stack: ItemStack) = player.setItemInHand(InteractionHand.MAIN_HAND, stack)

    // Puts the block at pos in the player's level (if given) and right-clicks its top with the main hand
    private fun use(pos: BlockPos, block: Block? = null): InteractionResult {
        // Read on every call, so after a teleport the clicks land in the player's new dimension.
        val level = player.level
        block?.let { level.setBlock(pos, it.defaultBlockState(), 3) }
        val hit = BlockHitResult(Vec3(pos.x + 0.5, pos.y + 1.0, pos.z + 0.5), Direction.UP, pos, false)
        return player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND, hit)
    }

    private fun home() {
        player.closeContainer()
        // Every return trip below is expected to land back here; blockPosition floors 5100.5 to
        // 5100.
        player.teleportTo(Host.server.overworld(), 5100.5, 65.0, 25.5, 0f, 0f)
        player.inventory.clearContent()
        // Removing the stored cooldowns lets each test act at once, whatever earlier tests did.
        player.persistentData.remove("cooldowns")
    }

    @Test
    fun `runecrafting - talisman on the ruins enters the altar, essence binds into runes and XP`() {
        home()
        val air = ItemLibrary.Rune.air
        val skill = player.rsmc.skills[Skills.RUNECRAFTING]
        skill.currentLevel = 1
        hold(ItemStack(air.talisman))
        // The talisman on the ruins takes the player into the air altar's dimension.
        use(BlockPos(5000, 64, 0), air.ruins)
        assertEquals("rsmc:air_altar", player.level.dimension().location().toString())

        // Level 1 binds 6 essence at a time, one rune each
        val xp = skill.totalExperience
        val essence = ItemLibrary.runeEssence.get()
        hold(ItemStack(essence, 10))
        // Because use reads player.level, this altar is placed inside the altar dimension, at (0,
        // 67, 0).
        use(BlockPos(0, 67, 0), air.altar)
        // 10 essence − 6 bound = 4 left, and one air rune per bound essence.
        assertEquals(4, count(essence))
        assertEquals(6, count(air.rune))
        assertTrue(skill.totalExperience > xp)
    }

    @Test
    fun `runecrafting - two talismans bind eight times the essence, anima stones add two runes each`() {
        home()
        val air = ItemLibrary.Rune.air
        player.rsmc.skills[Skills.RUNECRAFTING].currentLevel = 1
        hold(ItemStack(ItemLibrary.runeEssence.get(), 50))
        player.inventory.add(ItemStack(air.talisman, 2))
        player.inventory.add(ItemStack(ItemLibrary.animaStone.get(), 3))
        // This altar is placed in the overworld, since home() just returned the player there.
        use(BlockPos(5001, 64, 0), air.altar)
        // With two talismans, 8 × 6 = 48 of the 50 essence are bound, leaving 2, and one talisman
        // is used up.
        assertEquals(2, count(ItemLibrary.runeEssence.get()))
        assertEquals(1, count(air.talisman))
        assertEquals(0, count(ItemLibrary.animaStone.get()))
        // 48 × (1 + 1/22) ≈ 50.2 is taken as 50, and each of the 3 anima stones adds 2, for 56.
        assertEquals(50 + 3 * 2, count(air.rune)) // 48 essence at multiplier 1 + 1/22
    }

    @Test
    fun `prayer - bones buried in a hole, offered at a three-block altar with its multiplier, altar refills points`() {
        home()
        val prayer = player.rsmc.skills[Skills.PRAYER]
        prayer.currentLevel = 1
        prayer.bonusExperience = 0.0
        val bones = ItemLibrary.mediumBones.get()
        val level = player.level
        // Dirt placed into a hole in soft ground buries the off-hand bones
        for (x in 5009..5011) for (z in 0..2) for (y in 63..64) level.setBlock(BlockPos(x, y, z), Blocks.DIRT.defaultBlockState(), 3)
        level.setBlock(BlockPos(5010, 64, 1), Blocks.AIR.defaultBlockState(), 3)
        // The argument to getItem is the per-bone experience: 3 bones × 4.0 gives the 12.0
        // asserted below.
        player.setItemInHand(InteractionHand.OFF_HAND, bones.getItem(4.0).also { it.count = 3 })
        hold(ItemStack(Blocks.DIRT.asItem()))
        var xp = prayer.totalExperience
        // Clicking the hole's floor (y = 63) with dirt fills the hole at y = 64 and buries the
        // off-hand bones.
        use(BlockPos(5010, 63, 1))
        assertEquals(Blocks.DIRT, level.getBlockState(BlockPos(5010, 64, 1)).block)
        assertEquals(0, count(bones))
        assertEquals(12.0, prayer.totalExperience - xp, 1e-6)

        // A maple altar (tier 4) three blocks long: x1.15; level 99 offers 10 bones at once
        val altar = ItemLibrary.Wood.maple.altar
        // The three altar blocks sit in a row, and the middle one is clicked.
        for (x in 5020..5022) level.setBlock(BlockPos(x, 64, 0), altar.defaultBlockState(), 3)
        prayer.currentLevel = 99
        xp = prayer.totalExperience
        hold(bones.getItem(10.0).also { it.count = 12 })
        use(BlockPos(5021, 64, 0))
        assertEquals(2, count(bones))
        // 10 bones offered × 10.0 each × 1.15 = 115.0; 2 of the 12 remain.
        assertEquals(10 * 10 * 1.15, prayer.totalExperience - xp, 1e-6)

        hold(ItemStack.EMPTY)
        player.rsmc.prayer.setPoints(player, 0.0)
        // An empty hand on the altar refills prayer points; at level 99 they come back as 990.0.
        use(BlockPos(5020, 64, 0))
        assertEquals(990.0, player.rsmc.prayer.prayerPoints)
    }

    @Test
    fun `construction - a block family piece is built with nails in the off hand, by level`() {
        home()
        val skill = player.rsmc.skills[Skills.CONSTRUCTION]
        skill.currentLevel = 1
        val level = player.level
        val nails = ItemLibrary.Metal.bronze.nails
        for (x in 5030..5032) level.setBlock(BlockPos(x, 64, 0), Blocks.f_50069_.defaultBlockState(), 3)
        // Five bronze nails go in the off hand.
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack(nails, 5))

        // Cobblestone: level 0, 10 XP, nail power 2 (bronze nails have power 1)
        val xp = skill.totalExperience
        hold(ItemStack(Blocks.COBBLESTONE.asItem(), 4))
        use(BlockPos(5030, 64, 0))
        assertEquals(Blocks.COBBLESTONE, level.getBlockState(BlockPos(5030, 65, 0)).block)
        // A nail power of 2 over bronze's 1 takes 2 nails: 5 − 2 = 3.
        assertEquals(3, count(nails))
        assertEquals(10.0, skill.totalExperience - xp, 1e-6)

        // Polished blackstone needs level 15; without nails nothing is built
        hold(ItemStack(ForgeRegistries.BLOCKS.getValue(ResourceLocation("polished_blackstone"))!!.asItem()))
        use(BlockPos(5031, 64, 0))
        assertEquals(3, count(nails))
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY)
        hold(ItemStack(Blocks.COBBLESTONE.asItem()))
        use(BlockPos(5032, 64, 0))
        // Both the level-gated try and the try without nails leave the space above the blocks
        // empty.
        assertTrue(level.getBlockState(BlockPos(5031, 65, 0)).isAir && level.getBlockState(BlockPos(5032, 65, 0)).isAir)
    }

    @Test
    fun `construction - carpenter table makes a room prefab that builds a room where it is used`() {
        home()
        val skill = player.rsmc.skills[Skills.CONSTRUCTION]
        skill.currentLevel = 1
        val level = player.level
        val cobble = Blocks.COBBLESTONE.asItem()
        val nails = ItemLibrary.Metal.bronze.nails
        hold(ItemStack.EMPTY)
        use(BlockPos(5040, 64, 40), ItemLibrary.carpenterTable.get() as Block)
        val menu = player.containerMenu as ContainerCarpenterTable
        // A 4-wide room takes 64 blocks and 2 bronze nails each; slots 49-51: material, nail, room size
        listOf(0 to ItemStack(cobble, 64), 1 to ItemStack(nails, 64), 2 to ItemStack(nails, 64),
            49 to ItemStack(cobble), 50 to ItemStack(nails), 51 to ItemStack(cobble, 4)).forEach { (slot, stack) ->
            menu.setCarried(stack)
            menu.clicked(slot, 0, ClickType.PICKUP, player)
        }
        val xp = skill.totalExperience
        // After the 640 ticks exactly 640 experience is expected.
        repeat(640) { Host.server.tickServer { true } }
        // first throws if no prefab was made.
        val prefab = player.inventory.items.first { it.item == ItemLibrary.constructionPrefab.get() }
        assertEquals(640.0, skill.totalExperience - xp, 1e-6)
        // 64 blocks × 2 nails = 128 nails, which is both 64-nail stacks; only slots 0 and 1 are
        // checked.
        assertTrue(menu.slots[0].item.isEmpty && menu.slots[1].item.isEmpty)

        // Used on the ground facing south: floor, walls, ceiling and doorways of cobblestone
        player.closeContainer()
        player.yRot = 0f
        hold(prefab)
        // The prefab is used on the top of a block placed at y = 63.
        use(BlockPos(5050, 63, 40), Blocks.f_50069_)
        val at = { x: Int, y: Int, z: Int -> level.getBlockState(BlockPos(x, y, z)).block }
        // The floor is at y = 63, the ceiling at y = 68 and a wall at x = 5047, while (5049, 64)
        // is left open.
        assertEquals(cobble, at(5050, 63, 40).asItem())
        assertEquals(cobble, at(5050, 68, 40).asItem())
        assertEquals(cobble, at(5047, 65, 40).asItem())
        assertTrue(level.getBlockState(BlockPos(5049, 64, 40)).isAir)
        // Using the prefab uses it up.
        assertTrue(player.mainHandItem.isEmpty)
    }

    @Test
    fun `construction - POH teleporter sends the player to their own house and back`() {
        home()
        hold(ItemStack.EMPTY)
        use(BlockPos(5060, 64, 0), ItemLibrary.pohTeleporter.get() as Block)
        val house = player.level
        // The house dimension is keyed by the player's UUID, so each player has their own.
        assertEquals(POHDimensionData.getLevelKey(player.uuid), house.dimension())
        assertEquals(POHStatus.OWNER, POHStatus.getPOHStatus(player))
        assertEquals(BlockPos(0, 66, 0), player.blockPosition())

        // Clicks the block under the player's arrival point (0, 66, 0), which sends the player
        // back to the home point.
        use(BlockPos(0, 65, 0))
        assertEquals(Level.OVERWORLD, player.level.dimension())
        assertEquals(BlockPos(5100, 65, 25), player.blockPosition())
    }

    @Test
    fun `dimensions - altar dimensions are protected, the return portal and abyssal book travel with recall`() {
        home()
        val air = ItemLibrary.Rune.air
        hold(ItemStack(air.talisman))
        use(BlockPos(5070, 64, 0), air.ruins)
        val altar = player.level
        assertEquals(air.dimensionData.levelKey, altar.dimension())

        // Nothing is placed in a protected dimension
        altar.setBlock(BlockPos(3, 70, 3), Blocks.f_50069_.defaultBlockState(), 3)
        hold(ItemStack(Blocks.DIRT.asItem()))
        use(BlockPos(3, 70, 3))
        assertTrue(altar.getBlockState(BlockPos(3, 71, 3)).isAir)

        hold(ItemStack.EMPTY)
        // The return portal is placed high in the altar dimension and clicked with an empty hand.
        use(BlockPos(3, 80, 3), ItemLibrary.ruinsReturnPortal.get() as Block)
        assertEquals(Level.OVERWORLD, player.level.dimension())
        assertEquals(BlockPos(5100, 65, 25), player.blockPosition())

        // The abyssal book goes to the abyss (prayer drained) and back
        val book = ItemLibrary.abyssalBook.get()
        hold(ItemStack(book))
        player.rsmc.prayer.setPoints(player, 10.0)
        // The first use goes to the abyss and empties the 10 prayer points; the second use returns
        // to the home point.
        book.use(player.level, player, InteractionHand.MAIN_HAND)
        assertEquals(AbyssData.levelKey, player.level.dimension())
        assertEquals(0.0, player.rsmc.prayer.prayerPoints)
        book.use(player.level, player, InteractionHand.MAIN_HAND)
        assertEquals(Level.OVERWORLD, player.level.dimension())
        assertEquals(BlockPos(5100, 65, 25), player.blockPosition())
    }

    @Test
    fun `prayer - the prayer book binds a plugin's prayer, which drains points while on and acts (Smite)`() {
        home()
        player.rsmc.skills[Skills.PRAYER].currentLevel = 10
        // The plugin zip is written where the reload command below picks it up; the finally block
        // deletes it.
        val zip = File("run/rsmc/plugins/jobE-prayers.zip")
        try {
            ZipOutputStream(zip.outputStream()).use {
                it.putNextEntry(ZipEntry("plugin.info")); it.write("""{"name":"jobE-prayers","dependencies":[]}""".toByteArray())
                it.putNextEntry(ZipEntry("prayers.json")); it.write("""{"prayerBooks":{"jobE":{"order":0}},"prayers":{"jobESmite":
                    {"prayerBookName":"jobE","skills":{"prayer":5},"drain":20.0,"scripts":[{"name":"builtin/prayer/Smite"}]}}}""".toByteArray())
            }
            // The reload command's output lines are returned as a list.
            assertEquals(listOf("RSMC plugins reloaded"), Host.run("/rsmcreload"))
            val manager = player.rsmc.prayer
            // Prayers are cleared and points refilled so the drain below starts from a known
            // state.
            manager.setPrayers(player, emptySet())
            manager.refill(player)

            // Open the book, turn to the first book, click its first prayer; the client then switches prayers on
            RSMCPacketHandler.sendToServer(OpenPrayerBookMessage)
            val menu = player.containerMenu as ContainerPrayerBook
            // Only SlotButton slots count, so buttons[46] and buttons[0] are positions among the
            // buttons, not slot numbers.
            val buttons = menu.slots.indices.filter { menu.slots[it] is SlotButton }
            menu.clicked(buttons[46], 0, ClickType.PICKUP, player)
            menu.clicked(buttons[0], 0, ClickType.PICKUP, player)
            assertEquals(setOf("jobESmite"), manager.prayers)
            // The selected prayer stays inactive until this message switches prayers on for the
            // player's id.
            RSMCPacketHandler.sendToServer(SetPrayersActive(player.id, true))
            assertTrue(manager.active)
            repeat(20) { Host.server.tickServer { true } }
            // Checked within 1e-6 after 20 ticks with the prayer on.
            assertEquals(80.0, manager.prayerPoints, 1e-6)
            player.closeContainer()

            // Smite: the player's hits drain the target's prayer points
            val zombie = EntityType.f_20501_.create(player.level)!!.also { it.setPos(5101.5, 65.0, 25.5); player.level.addFreshEntity(it) }
            zombie.rsmc.skills[Skills.PRAYER].currentLevel = 99
            // Level 99 and full points give the target prayer that Smite can drain.
            zombie.rsmc.prayer.refill(zombie)
            listOf(Skills.ATTACK, Skills.STRENGTH).forEach { player.rsmc.skills[it].currentLevel = 99 }
            hold(ItemStack(ItemLibrary.abyssalWhip.get()))
            val full = zombie.health
            var hits = 0
            // hits++ < 20 allows at most 20 attacks. Each one waits 10 ticks, refills the player's
            // points so the prayer stays on, and clears invulnerableTime so the hit is not
            // ignored.
            while (zombie.health == full && hits++ < 20) {
                repeat(10) { Host.server.tickServer { true } }
                manager.refill(player)
                zombie.invulnerableTime = 0
                player.attack(zombie)
            }
            assertTrue(zombie.health < full)
            assertTrue(zombie.rsmc.prayer.prayerPoints < zombie.rsmc.prayer.maxPrayerPoints)
            zombie.m_146870_()
        } finally {
            // Runs even on failure: the prayer is switched off, the zip is removed and the plugins
            // are reloaded without it.
            player.rsmc.prayer.setActive(player, false)
            zip.delete()
            Host.run("/rsmcreload")
        }
    }

    @Test
    fun `world generation - the new world gets the rune ruins whose biome is at its spawn`() {
        // There is no home(): this test only reads the generated overworld.
        val level = Host.server.overworld()
        // the overworld is plains: air's ruins stand at the spawn, water's (swamp) nowhere
        assertEquals(1, RuinsLocator.getRuinsCount(level, ItemLibrary.Rune.air.ruins))
        assertEquals(ItemLibrary.Rune.air.ruins, level.getBlockState(level.spawn).block)
        assertEquals(0, RuinsLocator.getRuinsCount(level, ItemLibrary.Rune.water.ruins))
    }
}
