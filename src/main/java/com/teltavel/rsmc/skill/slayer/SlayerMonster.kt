/*
 * Describes how one entity type behaves for Slayer: its guide icon, its skill requirements and the
 * scripts that rule on attacks against it. At construction it builds a guide entry, which the
 * plugin lifecycle adds in onAdded and removes in onRemoved. attemptAttack asks every script and
 * merges their answers into a single result. Def goes the other way from toDef: it reads the
 * stored form, looks up the entity by name, fills each missing field from the parent or a default,
 * and stores the built monster in SlayerMonsters.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.data
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.registries.ForgeRegistries

/**
 * entity is a plain constructor parameter, not a property, so it is only used to build the guide
 * text and is not kept afterwards.
 */
class SlayerMonster(
    entity: EntityType<*>,
    val itemIcon: ItemStack,
    val requirements: SkillRequirements,
    private val scripts: List<SlayerMonsterScript>
) : PluginObject {
    companion object {
        private const val CATEGORY_MONSTERS = "guide.slayer.monsters.category"
        private const val GUIDE_NOTIFICATION = "guide.slayer.monsters.notification"
        private const val GUIDE_DESCRIPTION = "guide.slayer.monsters.description"
    }

    /**
     * The guide is built once, so the same instance is passed to both addGuide and removeGuide.
     */
    private val guide = Guide(
        entity.m_20676_(),
        ItemStackGuideIcon(itemIcon),
        Tooltip.one(TranslatableComponent(GUIDE_DESCRIPTION, entity.m_20676_())),
        requirements,
        CATEGORY_MONSTERS,
        notification = TranslatableComponent(
            GUIDE_NOTIFICATION,
            entity.m_20676_()
        )
    )

    /**
     * Scripts that return null are dropped before merging. For example, script answers of null,
     * fail A and success B give B; fail A and fail C give A; no answers at all give
     * BooleanMessage(true, null).
     */
    fun attemptAttack(attacker: LivingEntity, victim: LivingEntity, world: Level): BooleanMessage {
        return scripts.mapNotNull {
            it.attemptAttack(attacker, victim, world)
        }.let { messages ->
            // A successful result wins; otherwise the first result, or a pass when no script answered
            messages.find { it.success } ?: messages.firstOrNull() ?: BooleanMessage(true, null)
        }
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * An empty script list is written as null. On reading, a null list means "inherit from the
     * parent or use none", so an explicit empty list does not survive a round trip once a parent
     * exists.
     */
    override fun toDef(): Def {
        return Def(
            itemIcon.toItemStackDef(),
            requirements.associate { (skill, level) -> skill.name to level },
            scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() }
        )
    }

    class Def(
        val itemIcon: ItemStackDef?,
        val requirements: Map<String, Int>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<SlayerMonster> {
        override fun process(name: String, parent: SlayerMonster?, manager: PluginManager) {
            // A name that matches no registered entity makes the whole entry be skipped without
            // any error.
            val key = ForgeRegistries.ENTITIES.getOrNull(ResourceLocation(name)) ?: return
            // The icon is taken from this definition first, then from the parent, then falls back
            // to ItemStack.f_41583_.
            val itemIcon: ItemStack = itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_

            val skills = requirements?.skills
            val subsystemRequirements = skills?.data
            // New requirements are built only when both skills and data resolve; otherwise the
            // parent's requirements are used, or an empty SkillRequirements().
            val requirements = if (skills != null && subsystemRequirements != null)
                SkillRequirements(subsystemRequirements)
            else
                parent?.requirements ?: SkillRequirements()

            // Scripts listed here replace the parent's scripts entirely rather than merging with
            // them.
            val scripts = scripts?.let { manager.resolve(it, SlayerMonsterScript::class) } ?: parent?.scripts ?: emptyList()

            SlayerMonsters.set(
                key,
                SlayerMonster(
                    key,
                    itemIcon,
                    requirements,
                    scripts
                )
            )
        }
    }
}
