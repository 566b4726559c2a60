package com.teltavel.rsmc.skill.guide.plugin

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/**
 * The named guides (JSON "guides"), and the guides other plugin objects own while they are loaded.
 */
object Guides : StringValueDataManager<Guide>("guides", Guide.Def::class) {
    private val attached = mutableListOf<Guide>()

    // Guides are built from the other managers' data (equipment, values, ...), so they load last
    override fun getDependencies(list: List<DataManager<*>>) = list.filter { it != this }

    fun attach(guide: Guide) {
        attached += guide
        guide.onAdded()
    }

    fun detach(guide: Guide) {
        if (attached.remove(guide)) guide.onRemoved()
    }

    /**
     * A guide for [stack] whose texts are the keys `guide.<category>.description/category/notification`.
     */
    fun getGuideFromRequirements(stack: ItemStack, requirements: SkillRequirements, category: String) = Guide(
        stack.hoverName,
        ItemStackGuideIcon(stack),
        Tooltip.one(TranslatableComponent("guide.$category.description", stack.hoverName)),
        requirements,
        "guide.$category.category",
        TranslatableComponent("guide.$category.notification", stack.hoverName),
    )

    /**
     * A guide for the tool [item] listed under the full key [category] (`guide.<skill>.category.<tools>`).
     */
    fun getToolGuide(item: Item, requirements: SkillRequirements, category: String) = item.stack.let { stack ->
        Guide(
            stack.hoverName,
            ItemStackGuideIcon(stack),
            Tooltip.one(TranslatableComponent("guide.tool.description", stack.hoverName)),
            requirements,
            category,
            TranslatableComponent("guide.tool.notification", stack.hoverName),
        )
    }

    /**
     * The guide [name] for a material's armour: [icon] (its chest piece) with that item's equip requirements.
     */
    fun addEquipmentGuideForMaterial(icon: Item, material: String, category: String, name: String) {
        val stack = icon.stack
        val requirements = stack.equipmentDetails?.getEquipRequirements(stack) ?: return
        val title = TranslatableComponent("guide.equipment.$material")
        this[name] = Guide(
            title,
            ItemStackGuideIcon(stack),
            Tooltip.one(TranslatableComponent("guide.equipment.description", title)),
            requirements,
            category,
            TranslatableComponent("guide.equipment.notification", title),
        )
    }
}
