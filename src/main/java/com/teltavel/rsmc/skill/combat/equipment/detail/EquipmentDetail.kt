/*
 * Holds an item's combat data (skill requirements, stat bonuses, combat type, weapon details,
 * passive effect and scripts) and can publish a guide entry for it. A Def read from plugin data is
 * turned by process into an EquipmentDetail, which is stored in EquipmentDetails under the plugin
 * name. Any field the Def leaves out is taken from the parent. toDef turns a live object back into
 * a Def. onAdded and onRemoved add and remove the guide, and stat lookups go through get so that
 * scripts can override the static map.
 */
package com.teltavel.rsmc.skill.combat.equipment.detail

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.plugins.stats
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack

data class EquipmentDetail(
    private val requirements: SkillRequirements = SkillRequirements.empty,
    val stats: Map<EquipmentStat, Int> = mapOf(),
    val combatType: CombatType? = null,
    val weaponDetails: WeaponDetails? = null,
    val passiveEffect: PassiveEffect? = null,
    private val scripts: List<EquipmentDetailScript> = listOf(),
    private val category: String? = null,
    private val item: ItemStack? = null
) : PluginObject {

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Built once at construction, so onAdded and onRemoved pass the same value; it is null unless
     * both category and item are set.
     */
    private val guide = category?.let { category ->
        item?.let {
            val name = it.m_41786_()
            val icon = ItemStackGuideIcon(it)
            val tooltip = Tooltip.one(TranslatableComponent("guide.equipment.description", name))
            Guide(
                name,
                icon,
                tooltip,
                requirements,
                category,
                TranslatableComponent("guide.equipment.notification", name)
            )
        }
    }

    /**
     * The stack is not read, so every stack that shares this detail gets the same requirements.
     */
    fun getEquipRequirements(stack: ItemStack): SkillRequirements {
        return requirements
    }

    // The first script that supplies a value overrides the static stats
    fun get(stat: EquipmentStat, stack: ItemStack): Int {
        // Example: if no script answers and stats has no entry for the stat, the result is 0; a
        // script that returns 0 still wins over stats.
        return scripts.firstNotNullOfOrNull { it[stat, stack] } ?: (stats[stat] ?: 0)
    }

    /**
     * Skills are keyed by skill base name and stats by stat name; an empty script list is written
     * as null, not as an empty list.
     */
    override fun toDef(): Def {
        return Def(
            skills = requirements.associate { it.skillBase.name to it.level },
            stats = stats.mapKeys { it.key.name },
            combatType = combatType?.name,
            weaponDetails = weaponDetails?.toDef(),
            passiveEffect = passiveEffect?.toDef(),
            scripts = if (scripts.isNotEmpty()) scripts.map { it.toDef() } else null,
            category = category,
            itemIcon = item?.toItemStackDef()
        )
    }

    class Def(
        val skills: Map<String, Int>?,
        val stats: Map<String, Int>?,
        val combatType: String?,
        val weaponDetails: WeaponDetails.Def?,
        val passiveEffect: PassiveEffect.Def?,
        val scripts: List<ScriptDef>?,
        val category: String?,
        val itemIcon: ItemStackDef?
    ) : PluginDef<EquipmentDetail> {
        override fun process(name: String, parent: EquipmentDetail?, manager: PluginManager) {
            // Each field uses this Def's value first, then the parent's, then an empty default.
            EquipmentDetails[name] = EquipmentDetail(
                requirements = skills?.skills?.map { (base, level) ->
                    SkillData(base, level, currentLevel = SkillData.currentLevel)
                }?.let(::SkillRequirements) ?: parent?.requirements ?: SkillRequirements.empty,
                stats = mutableMapOf<EquipmentStat, Int>().apply {
                    // Parent stats go in first so that this Def's entries replace them key by key:
                    // parent {A=5, B=3} plus {B=7} gives {A=5, B=7}.
                    putAll(parent?.stats ?: mapOf())
                    stats?.stats?.let { putAll(it) }
                },
                combatType = combatType?.let { CombatTypes.get(it) } ?: parent?.combatType,
                weaponDetails = weaponDetails?.get(manager) ?: parent?.weaponDetails,
                passiveEffect = passiveEffect?.get(manager) ?: parent?.passiveEffect,
                scripts = scripts?.let { manager.resolve(it, EquipmentDetailScript::class) } ?: parent?.scripts ?: emptyList(),
                category = category ?: parent?.category,
                item = itemIcon?.itemStack ?: name.item?.stack ?: parent?.item
            )
        }
    }
}
