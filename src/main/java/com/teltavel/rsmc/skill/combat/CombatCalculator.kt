/*
 * Sums worn gear into stat maps and turns those maps into hit chances. getWornStats merges armour,
 * extra slots, optional ammo and the held weapon. getRoll combines effective level, equipment
 * bonus and an event bonus. calcHitChance compares the attacker's roll with the defender's.
 */
package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.item.isAlwaysValidInAmmoSlot
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.HitStat
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

object CombatCalculator {
    /**
     * Each accepted item adds every non-zero stat from both EquipmentStats and Skills into one
     * running map.
     */
    fun getWornStats(entity: LivingEntity, includeAmmo: Boolean): List<Pair<EquipmentStat, Int>> {
        val inventory = entity.rsmc.equipment.inventory
        val list = arrayOf(
            entity.getItemBySlot(EquipmentSlot.HEAD),
            entity.getItemBySlot(EquipmentSlot.CHEST),
            entity.getItemBySlot(EquipmentSlot.LEGS),
            entity.getItemBySlot(EquipmentSlot.FEET),
            inventory.cape,
            inventory.gloves,
            inventory.neck,
            inventory.hand
        ).toMutableList()

        // Without includeAmmo, the ammo slot still counts when its item is flagged as always valid
        // there; with it, the ammo slot always counts.
        if (!includeAmmo) {
            if (inventory.ammo.item.isAlwaysValidInAmmoSlot) {
                list.add(inventory.ammo)
            }
        }
        else {
            list.add(inventory.ammo)
        }

        val worn = mutableMapOf<EquipmentStat, Int>()
        for (item in list) {
            // Items lacking equipment details, or whose requirements the entity can't meet, add
            // nothing.
            val equipment = item.equipmentDetails ?: continue
            if (!equipment.getEquipRequirements(item).canAccess(entity)) {
                continue
            }

            getWornValues(worn, item, equipment, EquipmentStats)
            getWornValues(worn, item, equipment, Skills)
        }

        // Held weapons are added per hand, but only in the hand the weapon names as preferred.
        for (hand in InteractionHand.values()) {
            getHandStats(entity, hand, worn)
        }

        // Pairs come out ordered by stat, and a stat no item contributes has no pair rather than a
        // zero.
        return worn.toList().sortedBy { it.first }
    }

    private fun getHandStats(
        entity: LivingEntity,
        hand: InteractionHand,
        worn: MutableMap<EquipmentStat, Int>
    ) {
        val item = entity.getItemInHand(hand)
        val weapon = item.weaponDetails ?: return
        val equipment = item.equipmentDetails ?: return

        if (!equipment.getEquipRequirements(item).canAccess(entity)) {
            return
        }

        if (weapon.preferredHand != hand) {
            return
        }
        getWornValues(worn, item, equipment, EquipmentStats)
        getWornValues(worn, item, equipment, Skills)
    }

    private fun getWornValues(
        worn: MutableMap<EquipmentStat, Int>,
        item: ItemStack,
        equipment: EquipmentDetail,
        target: Iterable<EquipmentStat>
    ) {
        for (stat in target) {
            val statValue = equipment.get(stat, item)
            // Skipping zero keeps a stat that nothing contributes out of the map.
            if (statValue == 0) {
                continue
            }

            addStatValue(worn, stat, statValue)
        }
    }

    private fun addStatValue(
        worn: MutableMap<EquipmentStat, Int>,
        stat: EquipmentStat,
        statValue: Int
    ) {
        worn[stat] = worn.getOrDefault(stat, 0) + statValue
    }

    /**
     * Adds the equipment's total for stat to the variant's natural bonus; with no variant or no
     * entry, the natural bonus is 0.
     */
    fun getStatBonus(entity: LivingEntity, stat: EquipmentStat, includeAmmo: Boolean): Int {
        val rsmc = entity.rsmc
        val worn = rsmc.equipment.getTotalWorn(entity, stat, includeAmmo)
        val natural = rsmc.variant?.bonuses?.get(stat) ?: 0
        return worn + natural
    }

    fun canAttackerFight(attacker: LivingEntity, victim: LivingEntity): Boolean {
        if (attacker !is Player) {
            return true
        }

        // Fighting is refused only when a player attacks an entity whose persistent data has
        // WasSpawned true; a missing key reads as false.
        if (!victim.persistentData.getBoolean("WasSpawned")) {
            return true
        }

        return false
    }

    fun calcHitChance(
        details: CombatEventDetails,
        forOther: CombatEventDetails,
        hitStat: HitStat,
        attackerStats: Map<EquipmentStat, Int>
    ): Double {
        val attackRoll = getRoll(details, attackerStats, hitStat.accuracy, CombatType::accuracySkill)
        // The defender's stats are recomputed here without ammo, while the attacker's come from
        // the caller.
        val defenseRoll = getRoll(forOther, getWornStats(details.other, false).toMap(), hitStat.defence, CombatType::defenceSkill)

        // Example: attack 500 and defence 1000 give 500 / 2002 ≈ 0.25; attack 1000 and defence 500
        // give 1 - 502 / 2002 ≈ 0.75.
        return if (defenseRoll >= attackRoll) {
            (attackRoll) / (2 * (defenseRoll + 1))
        }
        else {
            1 - (defenseRoll + 2) / (2 * (attackRoll + 1))
        }
    }

    fun getRoll(
        details: CombatEventDetails,
        stats: Map<EquipmentStat, Int>,
        stat: EquipmentStat,
        getSkill: (CombatType) -> SkillBase,
    ) : Double {
        val skill = getSkill(details.type)
        val e = getEffective(details, skill)
        val b = getEquipment(details, stat, skill, stats)
        val bonus = RollEvent.getRollBonus(details, stat)

        // Example: effective 79 and equipment bonus 100 give 79 * 164 = 12956 before the event
        // bonus scales it.
        return e * (b + 64) * bonus
    }



    private fun getEffective(
        details: CombatEventDetails,
        skill: SkillBase
    ): Double {
        val rsmc = details.entity.rsmc
        val level = rsmc.skills.get(skill).effectiveLevel
        val style = rsmc.equipment.fightingStyle.bonuses.get(skill) ?: 0.0

        // Example: level 70 with a style bonus of 3 gives 79; a style with no entry for the skill
        // adds 0.
        return level + style + 6
    }

    private fun getEquipment(
        details: CombatEventDetails,
        stat: EquipmentStat,
        skill: SkillBase,
        stats: Map<EquipmentStat, Int>,
    ): Int {
        val rsmc = details.entity.rsmc
        val worn = stats[stat] ?: 0
        // The natural bonus sums the variant's entries under both the skill and the stat.
        val natural = rsmc.variant?.bonuses?.let { bonuses ->
            (bonuses[skill] ?: 0) + (bonuses[stat] ?: 0)
        } ?: 0

        return worn + natural
    }
}
