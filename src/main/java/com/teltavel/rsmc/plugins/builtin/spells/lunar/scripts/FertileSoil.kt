/*
 * Improves the soil under each farming block entity in a cube around the caster. Plain soil is
 * replaced by compost that starts with the spell's points on every attribute. Existing compost
 * gets the points added once, tracked by an "upgraded" flag in its tile data. Each successful
 * upgrade makes the plant above recompute its growth path. The cast fails with a message if no
 * soil changed.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.BlockCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

class FertileSoil(
    val radius: Double,
    private val points: Int,
) : SpellScript {
    /**
     * If a setting is null, radius falls back to 3.0 and points to 1.
     */
    class Provider(val radius: Double?, val points: Int?) : BuiltinProvider<FertileSoil> {
        override fun getScript(manager: PluginManager): FertileSoil = FertileSoil(radius ?: 3.0, points ?: 1)
    }

    override fun getProperties() = propMap(::radius, ::points)

    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster
        val world = context.world
        val pos = caster.blockPosition()

        // Counts upgraded soil blocks. The radius is truncated to an integer, so 3.0 scans offsets
        // -3..3 on each axis, which is 343 positions.
        var soilChanged = 0

        (-radius.toInt()..radius.toInt()).forEach { i ->
            (-radius.toInt()..radius.toInt()).forEach { j ->
                (-radius.toInt()..radius.toInt()).forEach { k ->
                    val loc = pos.offset(i, j, k)
                    (world.getBlockEntity(loc) as? BlockEntityFarming)?.also { plant ->
                        val pos = loc.below()

                        // The soil is the block directly below the plant. The plant's growth path
                        // is re-rolled with the caster's random source only when that soil
                        // actually changed.
                        if (tryUpgrade(world, pos)) {
                            plant.updateGrowthPath(caster.random)
                            soilChanged++
                        }
                    }
                }
            }
        }

        return if (soilChanged != 0) true else {
            caster.sendRemoteMessage("None of the nearby soil can be upgraded.")
            return false
        }

    }


    private fun getDefaultUpgrade(): CompostData = CompostData(
        CompostAttribute.values.associateWith { points }.toMutableMap()
    )


    private fun tryUpgrade(world: Level, pos: BlockPos): Boolean {
        val compostBlock = ItemLibrary.compost.get() as BlockCompost
        val previousState =  world.getBlockState(pos)

        // Replace blocks with compost
        if (!previousState.`is`(compostBlock)) {
            // Flag 2 sends the change to clients without a neighbour update. Success depends on
            // the new block having a compost block entity, which is initialised with the replaced
            // state and full default attributes.
            world.setBlock(pos, compostBlock.defaultBlockState(), 2)

            return getCompostTile(world, pos)?.also { compostEntity ->
                compostEntity.init(previousState, getDefaultUpgrade())
            } != null
        }

        getCompostTile(world, pos)?.also { compostEntity ->
            if (!compostEntity.tileData.getBoolean("upgraded")) {
                val attributes = compostEntity.compostData.attributes

                CompostAttribute.values.forEach {
                    // A missing attribute counts as 0, so with points 1 an attribute at 2 becomes
                    // 3 and an absent one becomes 1.
                    attributes[it] = (attributes[it] ?: 0) + points
                }

                compostEntity.tileData.putBoolean("upgraded", true)

                return true
            }
        }

        return false
    }

    private fun getCompostTile(level: Level, pos: BlockPos): BlockEntityCompost? {
        return level.getBlockEntity(pos) as? BlockEntityCompost
    }
}
