/*
 * Checks once that the mod started inside the test server: the gold coin is registered under
 * rsmc:item_gold_coin, the common config file exists relative to the working directory, spells and
 * drop tables are loaded, and Host's player is the one the server lists as Steve.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpells
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File

class StartTest {

    @Test
    fun `the mod starts - registers, configs, plugins and a logged-in player`() {
        val player = Host.player

        assertSame(ItemLibrary.goldCoin.get(), ForgeRegistries.ITEMS.getValue(ResourceLocation("rsmc", "item_gold_coin")))
        assertTrue(File("config/rsmc-common.toml").isFile)
        assertNotNull(MagicSpells["fireStrike"])
        assertTrue(DropTables.allItems.isNotEmpty())
        assertSame(player, Host.server.playerList.getPlayerByName("Steve"))
    }
}
