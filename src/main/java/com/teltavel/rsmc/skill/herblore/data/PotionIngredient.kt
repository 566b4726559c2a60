/*
 * Represents a herblore ingredient: an item with a color, skill requirements and an effect name. A
 * guide entry is built once at construction. The same guide is added in onAdded and removed in
 * onRemoved. Def.process turns a named definition into an ingredient, takes any missing fields
 * from a parent, and stores the result with Ingredients.set. toDef writes the ingredient back out
 * in the same three-field shape that Def.process reads.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.rgb
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries

class PotionIngredient(
    val item: Item,
    val color: Int,
    val requirements: SkillRequirements,
    val effectName: String
) : PluginObject {

    companion object {
        private const val CATEGORY = "guide.herblore.ingredients.category"
        private const val NOTIFICATION = "guide.herblore.ingredients.notification"
        private const val DESCRIPTION = "guide.herblore.ingredients.description"
    }

    /**
     * A single component is created here and shared by the guide tooltip and addTooltip, so both
     * show the same translated effect text.
     */
    private val effectDescription = TranslatableComponent(DESCRIPTION, effectName)

    /**
     * The guide is built eagerly in the constructor. The same instance is later passed to both
     * addGuide and removeGuide, so removal targets exactly the entry that was added.
     */
    private val guide = run {
        val itemStack = item.stack
        val title = itemStack.hoverName
        val icon = ItemStackGuideIcon(itemStack)
        val tooltip =  Tooltip.mapped(listOf(effectDescription))
        Guide(
            title = title,
            icon = icon,
            tooltip = tooltip,
            requirements = requirements,
            category = CATEGORY,
            notification = TranslatableComponent(NOTIFICATION, itemStack.hoverName)
        )
    }

    fun canPlayerAccess(player: Player) = requirements.canAccess(player)

    /**
     * onUse calls applyAll without checking access first; callers check access separately through
     * canPlayerAccess.
     */
    fun onUse(player: Player) {
        requirements.applyAll(player)
    }

    /**
     * The effect line comes first, followed by the requirement lines rendered for this player.
     */
    fun addTooltip(player: Player, toolTip: MutableList<Component>) {
        toolTip.add(effectDescription)
        toolTip.addAll(requirements.getTextComponents(player))
    }

    override fun onAdded() {
        addGuide(guide)
    }
    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * The color is written in its string form and each requirement as its own def, matching the
     * fields Def.process reads back.
     */
    override fun toDef(): Def {
        return Def(
            color.colorString,
            effectName,
            requirements.map { it.toDef() }
        )
    }

    class Def(
        val color: String?,
        val effect: String?,
        val requirements: List<SkillData.Def>?
    ) : PluginDef<PotionIngredient> {
        override fun process(name: String, parent: PotionIngredient?, manager: PluginManager) {
            // The definition name is read as a registry id; if no item matches, nothing is stored.
            val item = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(name)) ?: return
            // The effect is the only field with no default: it comes from this def or else the
            // parent, and without either the ingredient is skipped.
            val effectName = effect ?: parent?.effectName ?: return
            // Each field falls back in order: this def, then the parent, then a default. For
            // example, with no color given and no parent, the color becomes 0 and the requirements
            // become an empty SkillRequirements().
            Ingredients.set(item, PotionIngredient(
                item,
                color?.rgb ?: parent?.color ?: 0,
                requirements?.resolve() ?: parent?.requirements ?: SkillRequirements(),
                effectName
            ))
        }
    }

}
