/*
 * Trap kinds, each with a guide key id and two fail-chance values.
 */
package com.teltavel.rsmc.skill.hunter

enum class HunterTrapType(val id: String, val baseFailChance: Double, val lowFailChance: Double) {
    DEADFALL("deadfall", 0.25, 0.05),
    BIRD_SNARE("birdsnare", 0.25, 0.05)
    ;
}
