/*
 * Looks up a per-stack value for an equipment stat; the interface default answers null, and
 * Wrapped delegates the question to a script function.
 */
package com.teltavel.rsmc.skill.combat.equipment.detail

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyInt
import com.teltavel.rsmc.scripts.getArgs
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.item.ItemStack

interface EquipmentDetailScript : BaseScript {
    operator fun get(stat: EquipmentStat, stack: ItemStack): Int? = null

    class Wrapped(private val script: InvocableScript) : EquipmentDetailScript {
        override fun get(stat: EquipmentStat, stack: ItemStack): Int? {
            // Null when the script has no getStatValue function; the stat is passed by its name
            // string rather than as the enum.
            return script.invokeIfPresent("getStatValue") {
                listOf("stat" to stat.name, "stack" to stack).getArgs()
            }?.getPolyInt()
        }
    }
}
