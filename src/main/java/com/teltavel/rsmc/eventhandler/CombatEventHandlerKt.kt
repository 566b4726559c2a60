/*
 * Maps damage source message ids to combat styles; getRsmcDamageType uses it only for sources that
 * are neither magic nor projectile. Unlisted ids give null.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes

internal val DAMAGE_TYPES: Map<String, CombatType> = mapOf(
    "mob" to CombatTypes.melee,
    "player" to CombatTypes.melee,
    "rsmc_melee" to CombatTypes.melee,
    "arrow" to CombatTypes.ranged,
    "trident" to CombatTypes.ranged,
    "thrown" to CombatTypes.ranged,
    "rsmc_ranged" to CombatTypes.ranged,
    "indirectMagic" to CombatTypes.magic,
    "thorns" to CombatTypes.magic,
    "rsmc_magic" to CombatTypes.magic
)
