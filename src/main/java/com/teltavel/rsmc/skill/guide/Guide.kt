/*
 * Defines a skill guide entry and its JSON form. When added, a Guide registers itself with the
 * skill guide of each skill named in its requirements, and it unregisters the same way when
 * removed. Guides sort by their requirements, and toDef turns a guide back into a Def for saving.
 * Def.get rebuilds a Guide field by field: each field comes from the def, then the parent guide,
 * then a default. process stores the result in Guides under its name.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.getRequirement
import com.teltavel.rsmc.skill.guide.icon.GuideIcon
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * An entry in the guides of every skill its [requirements] name, under [category], sorted by level.
 * [notification] is sent when a level-up unlocks it; [onClick] runs when it is clicked with a mouse button.
 */
class Guide(
    val title: Component,
    val icon: GuideIcon,
    val tooltip: Tooltip,
    val requirements: SkillRequirements,
    val category: String = SkillGuide.GENERAL,
    val notification: Component? = null,
    val onClick: ((button: Int, player: Player) -> Unit)? = null,
) : PluginObject, Comparable<Guide> {

    /**
     * Returns the level this guide needs in skill, or 0 when its requirements do not mention that
     * skill.
     */
    fun getLevel(skill: SkillBase) = requirements.getRequirement(skill)?.level ?: 0

    /**
     * Ordering is delegated wholly to the requirements' compareTo. Title, icon and category take
     * no part, so two guides with equal requirements compare as 0.
     */
    override fun compareTo(other: Guide) = requirements.compareTo(other.requirements)

    /**
     * Adds this guide under category to each required skill's guide. onRemoved undoes this with
     * the same category, so category must not differ between the two calls.
     */
    override fun onAdded() = requirements.forEach { it.skillBase.skillGuide.addGuide(this, category) }

    override fun onRemoved() = requirements.forEach { it.skillBase.skillGuide.removeGuide(this, category) }

    /**
     * Only the tooltip's text components are kept, and only an ItemStackGuideIcon yields an icon;
     * any other icon is saved as null. onClick is never written out.
     */
    override fun toDef() = Def(
        title.keyOrString,
        tooltip.getItems().filterIsInstance<TooltipTextComponent>().flatMap { it.components }.map { it.keyOrString },
        (icon as? ItemStackGuideIcon)?.stack?.toItemStackDef(),
        requirements.toMapSkillDef(),
        category,
        notification?.keyOrString,
    )

    /**
     * The JSON form of a guide. Every field is nullable, so a def may set only what differs from
     * its parent.
     */
    class Def(
        val title: String?,
        val description: List<String>?,
        val icon: ItemStackDef?,
        val requirements: Map<String, MapSkillDef>?,
        val category: String?,
        val notification: String?,
    ) : PluginDef<Guide> {
        /**
         * Builds the guide named [name]; unset fields come from [parent], then [requirements] and [icon].
         */
        fun get(name: String, requirements: SkillRequirements, icon: ItemStack?, parent: Guide?): Guide? {
            // An item stack given in the def wins over the icon argument.
            val stack = this.icon?.itemStack ?: icon
            // Returns null when there is no stack and no parent icon, because the icon has no
            // default. The title falls back in this order: def, parent, the stack's hover name,
            // then name as a translation key. onClick can only be inherited from the parent.
            return Guide(
                title?.let { TranslatableComponent(it) } ?: parent?.title ?: stack?.hoverName ?: TranslatableComponent(name),
                stack?.let(::ItemStackGuideIcon) ?: parent?.icon ?: return null,
                description?.let { d -> Tooltip.mapped(d.map { TranslatableComponent(it) }) } ?: parent?.tooltip ?: Tooltip(emptyList()),
                this.requirements?.resolve() ?: requirements,
                category ?: parent?.category ?: SkillGuide.GENERAL,
                notification?.let { TranslatableComponent(it) } ?: parent?.notification,
                parent?.onClick,
            )
        }

        // Starts from the parent's requirements, or SkillRequirements.empty when there is no
        // parent, and passes no icon stack. Nothing is stored when get returns null.
        override fun process(name: String, parent: Guide?, manager: PluginManager) {
            Guides[name] = get(name, parent?.requirements ?: SkillRequirements.empty, null, parent) ?: return
        }
    }
}
