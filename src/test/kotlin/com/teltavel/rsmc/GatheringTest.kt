/*
 * Checks the gathering skills and the mod's world generation on the host server: mining,
 * woodcutting, fishing, farming, and the placement of ores, trees, crops and rune ruins. Each
 * skill test calls setup first, which teleports the player to a fixed spot, empties the inventory
 * and resets that skill's experience and level. Actions go through the player's gameMode
 * (destroyBlock, useItemOn) or direct item use. Time moves with server ticks or random ticks. The
 * checks look at inventory counts, skill experience and the blocks left behind. Tests work at
 * their own coordinates, so their blocks do not overlap.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.block.tileentity.DiseaseNode
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.nbt.ListTag
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.data.worldgen.features.TreeFeatures
import net.minecraft.core.Direction
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraft.world.level.block.Blocks
import net.minecraft.server.level.ServerLevel
import net.minecraft.tags.BlockTags
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class GatheringTest {
    private val player get() = Host.player
    private val level get() = player.level

    /**
     * Adds up the counts of every inventory slot that holds the item.
     */
    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.getCount() }.sum()

    /**
     * Replaces the main hand with a single item.
     */
    private fun hold(item: Item) = player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(item))

    /**
     * Returns the skill's entry via also, so a test can later read the experience that its action
     * added.
     */
    private fun setup(skill: com.teltavel.rsmc.skill.SkillBase, lvl: Int) = player.rsmc.skills[skill].also {
        player.teleportTo(Host.server.overworld(), 2050.5, 65.0, 25.5, 0f, 0f)
        player.inventory.clearContent()
        // Zero experience means "> 0" checks prove the action gave XP, and the fixed level decides
        // which ores and gates are open.
        it.totalExperience = 0.0
        it.currentLevel = lvl
    }

    // Places the block and has the player dig it out
    private fun dig(pos: BlockPos, block: Block?): Boolean {
        // A null block skips placing, so the player digs whatever is already at pos, as the second
        // chop of the tree does.
        block?.let { level.setBlock(pos, it.defaultBlockState(), 3) }
        // The result is destroyBlock's: false means the mod refused the break.
        return player.gameMode.destroyBlock(pos)
    }

    /**
     * Runs n full server ticks one after another.
     */
    private fun tick(n: Int) = repeat(n) { Host.server.tickServer { true } }

    @Test
    fun `mining - a pickaxe mines ore and XP into the inventory, the vein empties and respawns`() {
        val mining = setup(Skills.MINING, 1)
        val copper = ItemLibrary.Ore.copper
        val pos = BlockPos(2000, 64, 0)
        hold(ItemLibrary.Metal.bronze.pickaxe)
        assertTrue(dig(pos, copper.block))
        assertEquals(1, count(copper.item))
        assertTrue(mining.totalExperience > 0)
        // A mined vein turns into the empty ore block until its timer runs out.
        assertSame(ItemLibrary.emptyOre.get(), level.getBlockState(pos).block)
        // One tick past the configured copper timer is enough for the vein to come back.
        tick(RSMCConfig.Ores.copper.timer.get() + 1)
        assertSame(copper.block, level.getBlockState(pos).block)
    }

    @Test
    fun `mining - refused without a pickaxe or below the ore's level`() {
        setup(Skills.MINING, 1)
        val iron = ItemLibrary.Ore.iron
        hold(ItemLibrary.Metal.bronze.pickaxe)
        // A level 1 miner is refused on iron even with a pickaxe.
        assertFalse(dig(BlockPos(2002, 64, 0), iron.block))
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
        // An empty hand is refused on copper, which the level allows.
        assertFalse(dig(BlockPos(2004, 64, 0), ItemLibrary.Ore.copper.block))
        assertEquals(0, count(iron.item) + count(ItemLibrary.Ore.copper.item))
    }

    @Test
    fun `woodcutting - a hatchet takes logs and XP as the tree shrinks, the stump replants a sapling that grows`() {
        val wc = setup(Skills.WOODCUTTING, 1)
        val common = ItemLibrary.Wood.common
        val pos = BlockPos(2010, 64, 10)
        level.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3)
        // A second log above makes a two-log tree, so the first chop can shrink it without
        // removing the base.
        level.setBlock(pos.above(), common.generatedLog.defaultBlockState(), 3)
        hold(ItemLibrary.Metal.bronze.hatchet)
        assertTrue(dig(pos, common.generatedLog))
        assertEquals(1, count(common.log.asItem()))
        assertTrue(wc.totalExperience > 0)
        // The first chop keeps the log at pos and removes the one above: the tree gets shorter
        // from the top.
        assertSame(common.generatedLog, level.getBlockState(pos).block)
        assertTrue(level.getBlockState(pos.above()).isAir)
        assertTrue(dig(pos, null))
        assertEquals(2, count(common.log.asItem()))
        // Chopping the last log gives a second log and leaves a sapling in its place.
        assertSame(common.sapling, level.getBlockState(pos).block)
        val random = java.util.Random(1)
        // A fixed seed and 200 random ticks make the sapling's growth back into a log repeatable.
        repeat(200) { level.getBlockState(pos).randomTick(level as ServerLevel, pos, random) }
        assertSame(common.generatedLog, level.getBlockState(pos).block)
    }

    @Test
    fun `fishing - a cage used at inland water catches crayfish and XP`() {
        // Level 99 ensures the fishing level never keeps the cage from catching.
        val fishing = setup(Skills.FISHING, 99)
        val pos = BlockPos(2020, 64, 20)
        level.setBlock(pos, Blocks.f_49990_.defaultBlockState(), 3)
        // A pitch of 90 looks straight down, so using the cage aims at the block placed below.
        player.teleportTo(level as ServerLevel, 2020.5, 65.0, 20.5, 0f, 90f)
        hold(ItemLibrary.fishingCage.get())
        player.random.setSeed(1) // catches are random
        ItemLibrary.fishingCage.get().use(level, player, InteractionHand.MAIN_HAND)
        assertTrue(count(ItemLibrary.Fish.crayfish.raw) > 0)
        assertTrue(fishing.totalExperience > 0)
    }

    @Test
    fun `farming - a seed planted on dirt grows, the grown plant is checked for XP and becomes the crop`() {
        val farming = setup(Skills.FARMING, 1)
        val onion = ItemLibrary.Crop.onion
        val soil = BlockPos(2030, 63, 30)
        level.setBlock(soil, Blocks.f_50493_.defaultBlockState(), 3)
        hold(onion.seed)
        player.random.setSeed(1) // fixes the disease path
        // The hit is on the top face of the soil, so the seed is planted at soil.above().
        val hit = BlockHitResult(Vec3(2030.5, 64.0, 30.5), Direction.UP, soil, false)
        player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND, hit)
        val pos = soil.above()
        assertSame(onion.plantData.block, level.getBlockState(pos).block)
        assertEquals(0, count(onion.seed))
        val planted = farming.totalExperience
        assertTrue(planted > 0)
        // phases × phaseTime ticks is the full growth time; for example, 4 phases of 100 ticks
        // take 400 ticks.
        tick(onion.plantData.phases * onion.plantData.phaseTime)
        // Using the item on the grown plant gives more XP and replaces the plant block with the
        // crop.
        player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND, BlockHitResult(Vec3(2030.5, 64.5, 30.5), Direction.UP, pos, false))
        assertTrue(farming.totalExperience > planted)
        assertNotSame(onion.plantData.block, level.getBlockState(pos).block)
    }

    @Test
    fun `farming - a plant diseased at two phases stays diseased at the first, not grown`() {
        setup(Skills.FARMING, 1)
        val onion = ItemLibrary.Crop.onion
        val soil = BlockPos(2032, 63, 30)
        level.setBlock(soil, Blocks.f_50493_.defaultBlockState(), 3)
        hold(onion.seed)
        player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND, BlockHitResult(Vec3(2032.5, 64.0, 30.5), Direction.UP, soil, false))
        // The block entity exists only because planting the seed placed the plant block.
        val plant = level.getBlockEntity(soil.above()) as BlockEntityFarming
        // planted ten phases ago, diseased at phases 1 and 3 with no cure, as a saved plant loads
        plant.load(plant.saveWithoutMetadata().apply {
            // Moving startTime back 10 phases makes 10 phases seem to have passed by the time load
            // runs.
            putLong("startTime", level.gameTime - 10L * plant.phaseTime)
            put("diseasePath", ListTag().apply { add(DiseaseNode(1).write()); add(DiseaseNode(3).write()) })
        })
        // Although 10 phases have passed, growth stays at phase 1, the first diseased phase, and
        // the plant is not grown.
        assertEquals(1, plant.currentPhase)
        assertTrue(plant.isDiseased)
        assertFalse(plant.isFinishedGrowing)
    }

    @Test
    fun `farming - a sneaking player's hoe takes the connected hoe blocks, each giving its own drop`() {
        setup(Skills.FARMING, 1)
        BlockTags.MINEABLE_WITH_HOE.add(Blocks.f_50451_, Blocks.f_50701_) // as the game's mineable/hoe tag holds them
        val pos = BlockPos(2034, 64, 30)
        level.setBlock(pos.above(), Blocks.f_50701_.defaultBlockState(), 3)
        hold(ItemLibrary.Metal.bronze.hoe)
        // The connected harvest needs sneaking. The finally block turns sneaking off, so later
        // tests do not dig while sneaking.
        player.isShiftKeyDown = true
        try {
            assertTrue(dig(pos, Blocks.f_50451_))
        } finally {
            player.isShiftKeyDown = false
        }
        assertTrue(level.getBlockState(pos.above()).isAir)
        // The upper block is removed too and gives its own single drop.
        assertEquals(1, count(Blocks.f_50701_.asItem()))
    }

    // Places a configured feature as world generation does and counts the blocks of the given kind around it
    private fun generate(feature: ConfiguredFeature<*, *>, origin: BlockPos, vararg blocks: Block): Int {
        // Random(3) makes placement repeatable, and the test fails if the feature refuses to
        // place.
        assertTrue(feature.place(level as ServerLevel, null, java.util.Random(3), origin))
        // The counted box runs from −6 to +6 on x and z and from −6 to +12 on y, so it holds 13 ×
        // 19 × 13 = 3211 positions.
        return BlockPos.betweenClosed(origin.offset(-6, -6, -6), origin.offset(6, 12, 6)).count { level.getBlockState(it).block in blocks }
    }

    @Test
    fun `world generation - ores, trees (vanilla ones with RSMC logs), crops and rune ruins place the mod's blocks`() {
        player.teleportTo(Host.server.overworld(), 2050.5, 65.0, 25.5, 0f, 0f)
        // A stone chunk: the copper placement scatters veins through it
        val chunk = BlockPos.betweenClosed(BlockPos(2096, -64, 0), BlockPos(2111, 128, 15))
        for (p in chunk) level.setBlock(p, Blocks.f_50069_.defaultBlockState(), 3)
        // The copper placement is rooted at the chunk's corner and must report that it placed
        // something.
        assertTrue(ItemLibrary.Ore.copper.placed.get().place(level as ServerLevel, null, java.util.Random(3), BlockPos(2096, 0, 0)))
        val ores = chunk.count { level.getBlockState(it).block == ItemLibrary.Ore.copper.block }
        for (p in chunk) level.setBlock(p, Blocks.f_50016_.defaultBlockState(), 3) // keeps the level small for ticks
        assertTrue(ores > 0)
        val oak = ItemLibrary.Wood.oak
        // Places a block at y 63 below each origin at x 2120, 2150 and 2180, the positions step 30
        // gives.
        for (x in 2120..2190 step 30) level.setBlock(BlockPos(x, 63, 40), Blocks.f_50440_.defaultBlockState(), 3)
        assertTrue(generate(oak.feature.configuredFeature.get(), BlockPos(2120, 64, 40), oak.generatedLog) > 0)
        // The vanilla oak at x 2135 falls between those origins, so it gets its own block below.
        level.setBlock(BlockPos(2135, 63, 40), Blocks.f_50440_.defaultBlockState(), 3)
        val vanillaOak = TreeFeatures.OAK.value() // replaced at common setup: grows RSMC logs
        assertTrue(generate(vanillaOak, BlockPos(2135, 64, 40), ItemLibrary.VanillaWood.oak.logGen) > 0)
        val onion = ItemLibrary.Crop.onion
        assertTrue(generate(onion.feature.configuredFeature.get(), BlockPos(2150, 64, 40), onion.plant) > 0)
        val air = ItemLibrary.Rune.air
        assertTrue(generate(air.feature.configuredFeature.get(), BlockPos(2180, 64, 40), air.ruins) > 0)
    }
}
