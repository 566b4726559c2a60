package com.teltavel.rsmc

import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts.CureMe
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PluginTest {
    private val baseZip = File("run/world/rsmc/plugins/jobA-base.zip")
    private val devDir = File("run/rsmc/plugins/dev/jobA-top")
    private val packedZip = File("run/rsmc/plugins/jobA-top.zip")

    @Test
    fun `plugins override and remove built-in data in dependency order, with Kotlin and JS scripts, on rsmcreload`() {
        Host.player
        val diamond = Items.f_42415_.value
        assertNotNull(MagicSpells["airStrike"])
        try {
            baseZip.parentFile.mkdirs()
            ZipOutputStream(baseZip.outputStream()).use { zip ->
                mapOf(
                    "plugin.info" to """{"name":"jobA-base","dependencies":[]}""",
                    "values.json" to """{"values":{"minecraft:diamond":777}}""",
                ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            }
            devDir.mkdirs()
            File(devDir, "plugin.info").writeText("""{"name":"jobA-top","dependencies":["jobA-base"]}""")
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
            File(devDir, "gen.js").writeText("""function getDefinitions() { return { values: { "minecraft:emerald": 42 } }; }""")

            assertEquals(listOf("RSMC plugins reloaded"), Host.run("/rsmcreload"))
            assertTrue(packedZip.isFile)
            assertEquals(778, Items.f_42415_.value)
            assertNull(MagicSpells["airStrike"])
            assertTrue(MagicSpells["jobACure"]!!.spellScripts.single() is CureMe)
            assertEquals(42, Items.f_42616_.value)
        } finally {
            baseZip.delete()
            devDir.deleteRecursively()
            devDir.parentFile.delete()
            packedZip.delete()
            Host.run("/rsmcreload")
        }
        assertEquals(diamond, Items.f_42415_.value)
        assertNotNull(MagicSpells["airStrike"])
        assertNull(MagicSpells["jobACure"])
    }
}
