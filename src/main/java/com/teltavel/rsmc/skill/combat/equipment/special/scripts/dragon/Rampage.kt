package com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackScript
import net.minecraft.world.entity.LivingEntity

/**
 * On right click: lowers Attack, Defence, Ranged and Magic by 10% and boosts Strength by 10 plus a quarter
 * of the levels lost.
 */
class Rampage : SpecialAttackScript {
    override fun onRightClick(entity: LivingEntity): Boolean {
        val skills = entity.rsmc.skills
        val drained = listOf(Skills.ATTACK, Skills.DEFENCE, Skills.RANGED, Skills.MAGIC).sumOf {
            val skill = skills[it]
            val amount = (skill.effectiveLevel * 0.1).toInt()
            skill.boostOrReduce(-amount)
            amount
        }
        skills[Skills.STRENGTH].boostLevel(10 + drained / 4)
        return true
    }
}
