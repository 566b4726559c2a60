/*
 * Registers a shared bird-nest table, then for each modded and vanilla wood kit a log table whose
 * single entry drops the log together with a roll on the nest table by its key.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import net.minecraft.world.level.block.Block

class LogDrops : BuiltinPlugin {
    companion object {
        const val LOG_NEST = "log.nest"
    }

    private fun makeFor(tables: DropTables, log: Block, name: String) {
        val builder = DropTables.Builder()
        with(builder) { listOf(
            log.drops(),
            LOG_NEST.drops()
        ).weighted(1f) }
        tables["log.$name"] = builder.table
    }

    override fun setup() {
        DropTables.builtin { _ ->
            val nestBuilder = DropTables.Builder()

            // With weights of 19 to 1, a nest comes on 1 roll in 20.
            with(nestBuilder) { EMPTY_DROP.weighted(19f) }
            with(nestBuilder) { ItemLibrary.birdNest.get().weighted(1f) }

            this[LOG_NEST] = nestBuilder.table

            for (kit in ItemLibrary.Wood) {
                makeFor(this, kit.log, kit.materialName)
            }

            for (kit in ItemLibrary.VanillaWood) {
                // The vanilla. prefix keeps these keys apart from those of modded wood kits that
                // share a material name.
                makeFor(this, kit.log, "vanilla.${kit.materialName}")
            }
        }
    }
}
