/*
 * Holds attack and action delays per weapon or action, each converted from an rsTicks count by one
 * shared formula.
 */
package com.teltavel.rsmc.skill.combat

object AttackTimes {
    /**
     * Drops one from the count and multiplies by twelve, so getTicks(3) = 24, getTicks(4) = 36 and
     * getTicks(7) = 72.
     */
    private fun getTicks(rsTicks: Int) = 12 * (rsTicks - 1)

    val DART = getTicks(3)

    val THROWING_KNIFE = getTicks(4)

    val JAVELIN = getTicks(5)

    val SHORTBOW = getTicks(4)
    val LONGBOW = getTicks(6)
    val CROSSBOW = getTicks(6)

    val MAGIC = getTicks(5)
    val SKILL_MAGIC = getTicks(4)

    val EAT = getTicks(3)
    val POTION = getTicks(4)

    val UNARMED = getTicks(4)
    val DAGGER = getTicks(4)
    val MACE = getTicks(4)
    val SWORD = getTicks(4)
    val SCIMITAR = getTicks(4)
    val CLAW = getTicks(4)
    val HATCHET = getTicks(5)

    val PICKAXE = getTicks(5)
    val BATTLEAXE = getTicks(6)
    val WARHAMMER = getTicks(6)

    val GREATSWORD = getTicks(7)

    val STAFF = getTicks(5)

    val DHAROK = getTicks(7)
    val GUTHAN = getTicks(5)
    val TORAG = getTicks(5)
    val VERAC = getTicks(5)
    val WHIP = getTicks(4)

    val GRANITE_MAUL = getTicks(7)
}
