/*
 * Marks combat-observing scripts as passive effects; Wrapped adapts a loaded invocable script,
 * with its observer behaviour coming from InvocableScriptCombatObserver.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript

interface PassiveEffectScript : BaseScript, CombatObserver {
    class Wrapped(override val script: InvocableScript) : PassiveEffectScript, InvocableScriptCombatObserver
}
