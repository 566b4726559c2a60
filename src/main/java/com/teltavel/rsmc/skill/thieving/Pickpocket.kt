/*
 * Defines a configurable pickpocket action with its loot, success odds and skill requirements,
 * plus a config form that builds it. Def.process fills each field from its own value, then from a
 * parent Pickpocket, then from a default, and registers the result in Pickpockets under the given
 * name. onAdded and onRemoved add and remove the guide entry built in init. doPickpocket checks
 * inventory space, rolls for success, draws from the drop tables and hands the drops to the
 * player. toDef turns a live object back into a Def.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.entityType
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.profession
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Pickpocket(
    val key: Key,
    val requirements: SkillRequirements,
    val icon: ItemStack,
    val displayName: Component,
    val baseChance: Double,
    val failureMessage: Component?,
    val successMessage: Component?,
    val tables: List<DropPicker>
) : PluginObject {
    /**
     * Built once in init, so the same instance is the one onAdded adds and onRemoved removes.
     */
    private val guide: Guide
    /**
     * Taken from the first requirement whose skill is thieving, or 0 if there is none; any later
     * thieving entries are ignored.
     */
    private val thievingLevel: Int

    init {
        val tooltip = Tooltip.one(TranslatableComponent(DESCRIPTION, displayName))
        guide =
            Guide(
                displayName,
                ItemStackGuideIcon(icon),
                tooltip,
                requirements,
                CATEGORY,
                TranslatableComponent(NOTIFICATION, displayName)
            )
        thievingLevel = requirements.firstOrNull { it.skillBase == Skills.THIEVING }?.level ?: 0
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * The full-inventory check runs before the roll, so a player with no empty slot gets only the
     * inventory message and no failure penalty.
     */
    fun doPickpocket(attacker: Player, target: LivingEntity) {
        val inv = PlayerInventoryManager(attacker)
        if (!inv.hasEmptySlots) {
            attacker.m_6352_(TranslatableComponent("info.inventory.full"), Util.f_137441_)
            return
        }

        val rng = attacker.m_21187_()
        val skills = attacker.rsmc.skills
        val effectiveness = skills.get(Skills.THIEVING).getEffectiveness(thievingLevel)
        // Effectiveness scales the remaining chance on top of the base chance
        val successChance = (1 - baseChance) * effectiveness + baseChance
        val roll = rng.nextDouble()
        // A roll equal to successChance counts as a failure, so with 0.65 a roll of exactly 0.65
        // fails.
        if (roll >= successChance) {
            failureMessage?.let { attacker.m_6352_(it, Util.f_137441_) }
            attacker.m_6469_(DamageSource("pickpocket"), 1f)
            return
        }

        val dropTableContext = DropTableContext.create(target, attacker, rng, 0f, DropSource.PICKPOCKET)
        val drops = DropTables.getDrops(dropTableContext, tables)

        // A null result and an empty list both end with the same nothing-happens message, and
        // neither one applies the requirements.
        if (drops == null) {
            attacker.m_6352_(TranslatableComponent("info.general.nothing_happens"), Util.f_137441_)
            return
        }

        if (drops.isEmpty()) {
            attacker.m_6352_(TranslatableComponent("info.general.nothing_happens"), Util.f_137441_)
            return
        }

        successMessage?.let { attacker.m_6352_(it, Util.f_137441_) }
        drops.forEach(inv::addItem)
        // Runs only after a non-empty drop list has been handed over, so failed or empty attempts
        // never reach it.
        requirements.applyAll(attacker)
    }

    /**
     * Empty requirement and table lists are written as null. Def.process reads null as "use the
     * parent's value", not as an empty list.
     */
    override fun toDef(): Def {
        return Def(
            key.toDef(),
            displayName.keyOrString,
            icon.toItemStackDef(),
            baseChance,
            failureMessage?.keyOrString,
            successMessage?.keyOrString,
            requirements.takeIf { it.isNotEmpty() }?.map(SkillData::toDef),
            tables.takeIf { it.isNotEmpty() }?.map(DropPicker::toDef),
        )
    }

    /**
     * A data class, so two keys are equal when the entity type, profession and custom name all
     * match. A null custom name is one of the values compared.
     */
    data class Key(
        val entityType: EntityType<*>,
        val profession: VillagerProfession,
        val customName: String?
    ) {
        fun toDef(): Def {
            return Def(
                entityType.registryName?.toString(),
                profession.registryName?.toString(),
                customName
            )
        }

        class Def(
            val entityType: String?,
            val profession: String?,
            val customName: String?
        ) {
            /**
             * Never actually returns null. A missing name, or a lookup that yields null, falls
             * back to EntityType.f_20492_ or VillagerProfession.f_35585_.
             */
            fun getKey(): Key? {
                val entity = entityType?.entityType ?: EntityType.f_20492_
                val prof = profession?.profession ?: VillagerProfession.f_35585_
                return Key(entity, prof, customName)
            }
        }
    }

    class Def(
        val key: Key.Def?,
        val displayName: String?,
        val icon: ItemStackDef?,
        val baseChance: Double?,
        val failureMessage: String?,
        val successMessage: String?,
        val requirements: List<SkillData.Def>?,
        val tables: List<DropPicker.Def>?,
    ) : PluginDef<Pickpocket> {
        override fun process(name: String, parent: Pickpocket?, manager: PluginManager) {
            // If neither this Def nor the parent yields a key, process returns early and nothing
            // is registered under this name.
            val key = key?.getKey() ?: parent?.key
            ?: return
            val req = requirements?.resolve()
                ?: parent?.requirements
                ?: SkillRequirements()
            val icon = icon?.itemStack ?: parent?.icon ?: ItemStack.f_41583_
            val displayName = displayName?.let { TextComponent(it) }
                ?: parent?.displayName
                ?: TextComponent("Unnamed")
            val baseChance = baseChance ?: parent?.baseChance ?: 1.0
            val failureMessage = failureMessage?.let { TextComponent(it) } ?: parent?.failureMessage
            val successMessage = successMessage?.let { TextComponent(it) } ?: parent?.successMessage
            // Pickers that resolve to null are dropped. A given list that resolves to nothing
            // stays empty and does not fall back to the parent's tables.
            val tables = tables?.mapNotNull {
                it.getDropPicker(manager)
            } ?: parent?.tables
            ?: emptyList()

            val new = Pickpocket(key, req, icon, displayName, baseChance, failureMessage, successMessage, tables)
            Pickpockets.set(name, new)
        }
    }

    /**
     * Translation keys for the guide. DESCRIPTION and NOTIFICATION are given the display name as
     * their argument.
     */
    companion object {
        private const val CATEGORY = "guide.thieving.pickpocket.category"
        private const val DESCRIPTION = "guide.thieving.pickpocket.description"
        private const val NOTIFICATION = "guide.thieving.pickpocket.notification"
    }
}
