/*
 * Tests that plugins in run/ directories change game data on /rsmcreload. It covers zipped plugins
 * in the world folder, dev folders that reload packs into zips, HOCON and JSON data, Kotlin script
 * classes and JS startup scripts. Each test writes plugin files, reloads, and checks item values,
 * spells, region rules, agility XP or clue steps. It then deletes the files and reloads again in a
 * finally block, so the built-in data is back for later tests. withPlugin wraps that cycle for a
 * single plugin named jobT.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureMe
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PluginTest {
    init { Host.player } // the mod starts before a test writes plugins under run/ or touches ItemLibrary
    /**
     * A zipped plugin in the world's plugin folder.
     */
    private val baseZip = File("run/world/rsmc/plugins/jobA-base.zip")
    /**
     * An unpacked dev plugin. Reloading packs it into packedZip, which the test checks and then
     * deletes.
     */
    private val devDir = File("run/rsmc/plugins/dev/jobA-top")
    private val packedZip = File("run/rsmc/plugins/jobA-top.zip")

    @Test
    fun `plugins override and remove built-in data in dependency order, with Kotlin and JS scripts, on rsmcreload`() {
        // The diamond value and the built-in spell are recorded first, so the end of the test can
        // check that the cleanup reload brought them back.
        val diamond = Items.f_42415_.value
        assertNotNull(MagicSpells["airStrike"])
        try {
            baseZip.parentFile.mkdirs()
            // The zip holds plugin.info and values.json at its root, setting the diamond value to
            // 777.
            ZipOutputStream(baseZip.outputStream()).use { zip ->
                mapOf(
                    "plugin.info" to """{"name":"jobA-base","dependencies":[]}""",
                    "values.json" to """{"values":{"minecraft:diamond":777}}""",
                ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            }
            devDir.mkdirs()
            // jobA-top depends on jobA-base, so the value 778 from top.conf wins over the base's
            // 777, as the check after reloading shows.
            File(devDir, "plugin.info").writeText("""{"name":"jobA-top","dependencies":["jobA-base"]}""")
            // top.conf removes airStrike, adds jobACure with fireStrike as parent and the CureMe
            // script, and runs gen as a startup script.
            File(devDir, "top.conf").writeText(
                """
                values { "minecraft:diamond" = 778 }
                spells {
                  airStrike = false
                  jobACure { parent = fireStrike, scripts = [{ name = "builtin/spell/CureMe" }] }
                }
                startupScripts = [{ name = "gen" }]
                """.trimIndent()
            )
            // a script past 64 KB still goes to the players in the update packet
            File(devDir, "gen.js").writeText("""function getDefinitions() { return { values: { "minecraft:emerald": 42 } }; }
                //${"x".repeat(70_000)}""")

            // Reload answers with exactly one message when it succeeds.
            assertEquals(listOf("RSMC plugins reloaded"), Host.run("/rsmcreload"))
            assertTrue(packedZip.isFile)
            assertEquals(778, Items.f_42415_.value)
            assertNull(MagicSpells["airStrike"])
            assertTrue(MagicSpells["jobACure"]!!.spellScripts.single() is CureMe)
            assertEquals(42, Items.f_42616_.value)
        } finally {
            baseZip.delete()
            devDir.deleteRecursively()
            // This only removes the dev folder if nothing else is left in it, since File.delete
            // does not remove a non-empty directory.
            devDir.parentFile.delete()
            packedZip.delete()
            Host.run("/rsmcreload")
        }
        // After the cleanup reload, both the value and the spells are back to their built-in
        // state.
        assertEquals(diamond, Items.f_42415_.value)
        assertNotNull(MagicSpells["airStrike"])
        assertNull(MagicSpells["jobACure"])
    }

    // Loads a plugin holding the HOCON text, runs the block, then removes the plugin again
    private fun withPlugin(conf: String, block: () -> Unit) {
        val dir = File("run/rsmc/plugins/dev/jobT")
        try {
            dir.mkdirs()
            File(dir, "plugin.info").writeText("""{"name":"jobT","dependencies":[]}""")
            File(dir, "t.conf").writeText(conf)
            // The reload must succeed before the block runs, so a broken conf fails here.
            assertEquals(listOf("RSMC plugins reloaded"), Host.run("/rsmcreload"))
            block()
        } finally {
            dir.deleteRecursively()
            // Deletes the zip that reload packed from the dev folder, so the plugin does not come
            // back on the next reload.
            File("run/rsmc/plugins/jobT.zip").delete()
            Host.run("/rsmcreload")
        }
    }

    @Test
    fun `a plugin's player variant scripts run, a protected region refuses break and place, an agility course gives XP`() = withPlugin(
        """
        mobVariants.player.scripts {
          region { name = "builtin/mobVariant/ProtectedRegion", properties {
            region { min { x = 8000, y = 0, z = 0 }, max { x = 8010, y = 100, z = 10 } }, allowedBlocks = ["minecraft:dirt"],
            breakables { "minecraft:gravel" { skills { mining { level = 1, experience = 25 } } } } } }
          course { name = "builtin/mobVariant/AgilityCourse", properties { course = "jobT", checkpoints = [
            { name = "start", position { x = 8020, y = 64, z = 0 } },
            { name = "end", previous = "start", position { x = 8030, y = 64, z = 0 }, experience = 50 } ] } }
        }
        """
    ) {
        val player = Host.player
        val level = Host.server.overworld()
        // The player stands inside the protected region, from x 8000 to 8010 and z 0 to 10.
        player.teleportTo(level, 8005.5, 65.0, 5.5, 0f, 0f)
        player.inventory.clearContent()
        val (dirt, stone) = BlockPos(8005, 64, 5) to BlockPos(8006, 64, 5)
        level.setBlock(dirt, Blocks.f_50493_.defaultBlockState(), 3)
        level.setBlock(stone, Blocks.f_50069_.defaultBlockState(), 3)
        // Stone is not an allowed block, so the break is refused and the stone stays.
        assertFalse(player.gameMode.destroyBlock(stone))
        assertSame(Blocks.f_50069_, level.getBlockState(stone).block)
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(Blocks.f_50069_.asItem()))
        player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND,
            BlockHitResult(Vec3(8006.5, 65.0, 5.5), Direction.UP, stone, false))
        // Placing stone inside the region is refused too.
        assertTrue(level.getBlockState(stone.above()).isAir)
        // a breakable block gives its XP and stays; placing one gives nothing
        val mining = player.rsmc.skills[Skills.MINING]
        val miningXp = mining.totalExperience
        val gravel = BlockPos(8007, 64, 5).also { level.setBlock(it, Blocks.f_49994_.defaultBlockState(), 3) }
        assertFalse(player.gameMode.destroyBlock(gravel))
        // Gravel is a listed breakable: breaking it gives 25 mining XP, but the block stays and
        // destroyBlock reports false.
        assertEquals(miningXp + 25, mining.totalExperience, 1e-9)
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(Blocks.f_49994_.asItem()))
        player.gameMode.useItemOn(player, level, player.mainHandItem, InteractionHand.MAIN_HAND,
            BlockHitResult(Vec3(8007.5, 65.0, 5.5), Direction.UP, gravel, false))
        assertTrue(level.getBlockState(gravel.above()).isAir)
        // Placing gravel is refused and gives no further XP.
        assertEquals(miningXp + 25, mining.totalExperience, 1e-9)
        // Dirt is in allowedBlocks, so it breaks normally.
        assertTrue(player.gameMode.destroyBlock(dirt))
        assertTrue(level.getBlockState(dirt).isAir)

        val agility = player.rsmc.skills[Skills.AGILITY]
        val xp = agility.totalExperience
        for (x in listOf(8030.5, 8020.5, 8030.5)) { // the end counts only after the start
            player.teleportTo(level, x, 64.0, 0.5, 0f, 0f)
            // One tick after each teleport lets the course see each position in turn.
            Host.server.tickServer { true }
        }
        // Only 50 XP in total: reaching the end before the start gives nothing.
        assertEquals(xp + 50, agility.totalExperience, 1e-9)
    }

    @Test
    fun `plugin clue steps - wear the items asked for, talk to the named entity`() = withPlugin(
        """
        clues {
          jobTHelm.scripts = [{ name = "builtin/clue/SpecificItems", properties.items.head.item = "${ItemLibrary.Metal.iron.fullHelmet.registryName}" }]
          jobTTalk.scripts = [{ name = "builtin/clue/TalkTo", properties { hint = "Talk to Bob", displayName = "Bob" } }]
        }
        """
    ) {
        val player = Host.player
        player.inventory.clearContent()
        val scrolls = ItemLibrary.clueScroll.get() as ItemClueScroll
        // Each scroll has 2 steps, so passing one leaves 1 and the scroll stays in hand to be
        // read.
        fun scroll(clue: String) = scrolls.getItem(ClueDifficulties["beginner"]!!).also {
            it.tag!!.putString("clue", clue)
            it.tag!!.putInt("steps", 2)
            player.setItemInHand(InteractionHand.MAIN_HAND, it)
        }
        // Reads the step count from the stack currently in the main hand.
        fun steps() = player.mainHandItem.tag!!.getInt("steps")

        scroll("jobTHelm")
        scrolls.use(player.level, player, InteractionHand.MAIN_HAND) // nothing worn
        assertEquals(2, steps())
        // Wearing the iron full helmet on the head passes the jobTHelm step.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack(ItemLibrary.Metal.iron.fullHelmet))
        scrolls.use(player.level, player, InteractionHand.MAIN_HAND)
        assertEquals(1, steps())
        // The head slot is cleared so the helmet does not affect the next clue.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY)

        val talk = scroll("jobTTalk")
        // Two entities that differ only in custom name, so only the name can decide the talk step.
        val (alice, bob) = listOf("Alice", "Bob").map { name ->
            EntityType.f_20492_.create(player.level)!!.also { it.customName = TextComponent(name) }
        }
        scrolls.use(player.level, player, InteractionHand.MAIN_HAND) // in the air
        scrolls.m_6880_(talk, player, alice, InteractionHand.MAIN_HAND)
        // Alice's name does not match Bob, so the step count stays at 2; with Bob it drops to 1.
        assertEquals(2, steps())
        scrolls.m_6880_(talk, player, bob, InteractionHand.MAIN_HAND)
        assertEquals(1, steps())
    }
}
