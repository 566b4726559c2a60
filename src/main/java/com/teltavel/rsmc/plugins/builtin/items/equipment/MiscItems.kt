/*
 * Registers equipment details and buy guides for skill capes, and weapon details for wooden
 * staves. The first builtin block gives each skill cape a normal and a trimmed entry; the second
 * builds a guide for each cape. Each guide reads its requirements back from the cape stack's
 * equipment details and calls buySkillCape when clicked. Staves get one entry per wood kit, with
 * magic stats scaled from the kit's usage level.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.detail.JewelryStats
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides

import net.minecraft.network.chat.TranslatableComponent

import kotlin.math.floor

class MiscItems : BuiltinPlugin {
    override fun setup() {
        EquipmentDetails.builtin {
            this["jewelry"] = EquipmentDetail(SkillRequirements.empty, scripts = listOf(JewelryStats()))

            // Every hit stat's defence bonus is set to 9, so the plain cape defends equally
            // against each attack style.
            val baseStats = EquipmentStats.hitStats.associate { it.defence to 9 }
            // Trimmed capes additionally grant a prayer bonus
            val trimStats = baseStats.toMutableMap().also { it[Skills.PRAYER] = 4 }

            // The untrimmed and trimmed cape of a skill share one requirement, built from that
            // skill and 100.
            Skills.forEach { skill ->
                val requirements = SkillRequirements(listOf(SkillData(skill, 100, 0.0, SkillData.currentLevel)))
                // Skills with no cape item are skipped, so no details are registered for them.
                val skillCape = ItemLibrary.getSkillCape(skill) ?: return@forEach

                this[skillCape.registryName!!.toString()] = EquipmentDetail(requirements, baseStats)

                // The trimmed key is the cape's registry name with ".trimmed" appended.
                this["${skillCape.registryName!!}.trimmed"] = EquipmentDetail(requirements, trimStats)
            }

            ItemLibrary.Wood.forEach {
                makeStaffDetails(this, it)
            }
        }
        // A skill gets no guide if any step from cape to equip requirements gives null.
        Guides.builtin {
            Skills.forEach { skill ->
                val skillName = skill.name
                val skillCape = ItemLibrary.getSkillCape(skill) ?: return@forEach
                val stack = skillCape.stack ?: return@forEach
                val equipmentDetails = stack.equipmentDetails ?: return@forEach
                val equipRequirements = equipmentDetails.getEquipRequirements(stack) ?: return@forEach

                // Only the skill name goes into the click handler, so the buy code looks the skill
                // up again by that name.
                this["skillCape.$skillName"] = Guide(
                    stack.hoverName, ItemStackGuideIcon(stack),
                    Tooltip.one(TranslatableComponent("guide.skill_cape.click_to_buy", stack.hoverName, stack.value)),
                    equipRequirements,
                    "guide.all.category.general",
                    TranslatableComponent("guide.skill_cape.notification", stack.hoverName)
                ) { button, player -> buySkillCape(button, player, skillName) }
            }
        }
    }

    private fun makeStaffDetails(details: EquipmentDetails, kit: WoodItemKit) = with(details) {
        "staff.${kit.materialName}"(CombatTypes.magic, weaponDetails = WeaponDetails(AttackTimes.STAFF),
            category = "guide.magic.category.staves", item = (ItemLibrary.staff.get() as ItemStaff).getItem(kit)) {
            level(Skills.MAGIC, kit.usageLevel)

            // Dividing by 10.0 keeps the fraction: usage level 15 gives 1.5, so accuracy is
            // floor(22.5)+5 = 27 and power is 15+5 = 20.
            val percentage = kit.usageLevel / 10.0
            it[EquipmentStats.magic.accuracy] = floor(percentage * 15.0).toInt() + 5
            it[EquipmentStats.powerMagic] = floor(percentage * 10.0).toInt() + 5
        }
    }
}
