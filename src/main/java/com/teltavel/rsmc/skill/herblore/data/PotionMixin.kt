/*
 * Represents a herblore mixin, such as a liquid or a herb, with skill requirements, a fixed and a
 * proportional potency, a color and a category. Signed potency text lines and a guide entry are
 * built once at construction and reused by the guide tooltip and addTooltip. The category string
 * selects the translation keys for the guide's description and category. Each Def implementation
 * fixes the category and a target store. Its process method builds a mixin, fills absent fields
 * from a parent or from defaults, and stores it in that target under its item.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item

class PotionMixin(
    item: Item,
    val requirements: SkillRequirements,
    val staticPotency: Int,
    val dynamicPotency: Double,
    val color: Int,
    val category: String
) : PluginObject {

    companion object {
        private const val NOTIFICATION = "guide.herblore.mixins.notification"
    }

    /**
     * Zero potencies produce no line, so the list can be empty. For example, staticPotency 3 gives
     * "+3" under the static key, and dynamicPotency -0.25 gives "-25%" under the dynamic key.
     */
    val potencyStrings: List<Component> = run {
        val strings = mutableListOf<Component>()

        getNumericString(staticPotency) { it.toString() }?.let { string ->
            strings.addString("static", string)
        }

        // The dynamic value is a fraction shown as a whole percent. Rounding happens after the
        // zero check, so 0.004 still yields "+0%".
        getNumericString(dynamicPotency) { "%.0f".format(it * 100) + "%" }?.let { string ->
            strings.addString("dynamic", string)
        }

        strings
    }

    private val guide = run {
        val itemStack = item.stack
        val title = itemStack.hoverName
        val icon = ItemStackGuideIcon(itemStack)
        // For category "herb" the keys become "guide.herblore.herb.description" and
        // "guide.herblore.herb.category".
        val descriptionKey = "guide.herblore.$category.description"
        // The tooltip shows the category description first, followed by any potency lines.
        val description = listOf(TranslatableComponent(descriptionKey)) + potencyStrings
        val tooltip = Tooltip.mapped(description)
        Guide(
            title = title,
            icon = icon,
            tooltip = tooltip,
            requirements = requirements,
            category = "guide.herblore.$category.category",
            notification = TranslatableComponent(NOTIFICATION, itemStack.hoverName)
        )
    }

    fun addTooltip(player: Player, toolTip: MutableList<Component>) {
        toolTip.addAll(potencyStrings)
        toolTip.addAll(requirements.getTextComponents(player))
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Formats the number with an explicit sign, or returns null when it is zero.
     */
    private fun <T : Number> getNumericString(number: T, format: (T) -> String): String? {
        if (number.toDouble() == 0.0) {
            return null
        }
        // Any minus sign from the formatter is stripped before a single sign is added back. For
        // example, -5 formats as "-5", becomes "5", and ends up as "-5".
        val staticString = format(number).removePrefix("-")
        return (if (number.toDouble() < 0) "-" else "+") + staticString
    }

    fun canPlayerAccess(player: Player) = requirements.canAccess(player)

    /**
     * The key becomes, for example, "tooltip.mixin.potency.static", with the signed value passed
     * as the translation argument.
     */
    private fun MutableList<Component>.addString(key: String, other: String) {
        add(TranslatableComponent("tooltip.mixin.potency." + key, other))
    }

    /**
     * toDef emits a LiquidDef, with the requirements converted to the skill-map form and the color
     * to its string form.
     */
    override fun toDef() = LiquidDef(
        requirements.toMapSkillDef(),
        staticPotency,
        dynamicPotency,
        color.colorString
    )

    /**
     * Differs from HerbDef only in its target store and category.
     */
    class LiquidDef(
        override val skills: Map<String, MapSkillDef>?,
        override val staticPotency: Int?,
        override val dynamicPotency: Double?,
        override val color: String?
    ) : Def {
        override val target get() = Liquids
        override val category = "liquid"
    }

    class HerbDef(
        override val skills: Map<String, MapSkillDef>?,
        override val staticPotency: Int?,
        override val dynamicPotency: Double?,
        override val color: String?
    ) : Def {
        override val target get() = Herbs
        override val category = "herb"
    }

    /**
     * The data fields are nullable so that absent ones can be inherited from the parent mixin. The
     * category is not nullable and comes only from the implementing class.
     */
    interface Def : PluginDef<PotionMixin> {
        val skills: Map<String, MapSkillDef>?
        val staticPotency: Int?
        val dynamicPotency: Double?
        val color: String?
        val target: ItemValueDataManager<PotionMixin>
        val category: String

        /**
         * If the name does not resolve to an item, nothing is stored. For example, a HerbDef with
         * only a color, whose parent has staticPotency 2, yields staticPotency 2, the parent's
         * dynamicPotency and requirements, and category "herb".
         */
        override fun process(name: String, parent: PotionMixin?, manager: PluginManager) {
            val item = name.item ?: return
            target[item] = PotionMixin(
                item,
                skills?.resolve() ?: parent?.requirements ?: SkillRequirements(),
                staticPotency ?: parent?.staticPotency ?: 0,
                dynamicPotency ?: parent?.dynamicPotency ?: 0.0,
                color?.rgb ?: parent?.color ?: 0,
                category
            )
        }
    }

}
