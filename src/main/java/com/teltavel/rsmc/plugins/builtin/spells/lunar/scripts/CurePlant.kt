/*
 * Spell that cures unhealthy farming block entities in a cube around the caster's block position,
 * counting each one it cures. The cast fails with a message when none were cured.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.plugins.propMap

/**
 * Heals plants
 */
class CurePlant(val radius: Double) : SpellScript {

    override fun getProperties(): Map<String, Any?> = propMap(this::radius)

    override fun onSpellCast(context: SpellContext): Boolean {
        val (caster, world) = context
        val position = caster.blockPosition()
        var curedPlants = 0
        // Radius is truncated to an integer, so radius 2.7 scans offsets -2..2 on each axis, 5*5*5
        // = 125 positions; positions without a BlockEntityFarming are skipped.
        for (x in -radius.toInt()..radius.toInt()) {
            for (y in -radius.toInt()..radius.toInt()) {
                for (z in -radius.toInt()..radius.toInt()) {
                    val tile = world.getBlockEntity(position.offset(x, y, z)) as? BlockEntityFarming ?: continue
                    // Only tiles that are not already healthy are cured, so healthy plants never
                    // add to the count.
                    if(!tile.isHealthy) {
                        tile.setCured(caster)
                        curedPlants++
                    }
                }
            }
        }

        if(curedPlants == 0) {
            caster.sendRemoteMessage("There aren't any sick plants nearby!")
            return false
        }

        return true
    }
}
