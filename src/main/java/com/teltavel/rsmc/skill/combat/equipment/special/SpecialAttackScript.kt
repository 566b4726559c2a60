/*
 * Defines the combat hooks a special attack may handle. Wrapped adapts an InvocableScript to these
 * hooks.
 */
package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraft.world.entity.LivingEntity

interface SpecialAttackScript : BaseScript, CombatObserver {
    /**
     * @return true if the right click used the special attack
     */
    fun onRightClick(entity: LivingEntity): Boolean = false

    /**
     * Calls the script's onRightClick with the entity passed as entity. A null from getPolyBoolean
     * counts as false, meaning the click did not use the special attack.
     */
    class Wrapped(override val script: InvocableScript) : SpecialAttackScript, InvocableScriptCombatObserver {
        override fun onRightClick(entity: LivingEntity): Boolean =
            script.invokeWithList("onRightClick") { listOf("entity" to entity) }.getPolyBoolean() ?: false
    }
}
