/*
 * Defines a fishing catch: a weighted drop tied to a tool item, a source block and a biome group,
 * plus an optional guide entry built from its icon. The nested Def is the data form. Its process
 * method resolves registry names, falls back field by field to a parent recipe or to defaults, and
 * stores the result in FishingRecipes. tableName is the key FishingRecipes uses to group recipes
 * into drop tables.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistries

class FishingRecipe(val weight: Float, val tail: Float, val tool: Item, val source: Block, val biomeGroup: FishingBiomeGroup, val icon: ItemStack,
                    val requirements: SkillRequirements, val output: Drop): PluginObject {
    /**
     * Built once at construction and only for a non-empty icon; otherwise guide is null, and that
     * null is what onAdded and onRemoved hand to addGuide and removeGuide.
     */
    private val guide = if(!icon.isEmpty) {
        val name = icon.hoverName
        val guideIcon = ItemStackGuideIcon(icon)
        // Tooltip lines in order: the biome group description, the source block's translated name,
        // then the tool shown as an item stack.
        val desc = buildList {
            add(TooltipTextComponent(biomeGroup.description))
            add(TooltipTextComponent(TranslatableComponent(source.descriptionId)))
            add(TooltipItemStacks.single(listOf(tool.stack)))
        }
        val tooltip = Tooltip(desc)

        Guide(
            name,
            guideIcon,
            tooltip,
            requirements,
            CATEGORY,
            TranslatableComponent(NOTIFICATION, icon.hoverName)
        )
    } else {
        null
    }

    /**
     * Recomputed from tool, source and biome group on each access, so every recipe sharing those
     * three lands in the same drop table.
     */
    val tableName: String get() = FishingRecipes.getTableName(tool, source, biomeGroup)

    override fun onAdded() {
        addGuide(guide)
    }
    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * The !! on registryName throws if the tool item or source block has no registry name; the
     * output is converted with null for both arguments of toDef.
     */
    override fun toDef() = Def(
        weight,
        tail,
        tool.registryName!!.toString(),
        source.registryName!!.toString(),
        biomeGroup.name,
        icon.toItemStackDef(),
        requirements.toMapSkillDef(),
        output.toDef(null, null)
    )

    class Def(val weight: Float?, val tail: Float?, val tool: String?, val source: String?, val biomeGroup: String?,
              val icon: ItemStackDef?, val skills: Map<String, MapSkillDef>?, val output: Drop.Def?): PluginDef<FishingRecipe> {
        override fun process(name: String, parent: FishingRecipe?, manager: PluginManager) {
            // Tool, source and biome group are required: when the Def value is null or its lookup
            // yields null, the parent's value is used, and with no parent process returns without
            // registering anything.
            val tool = tool?.let { ForgeRegistries.ITEMS.getOrNull(ResourceLocation(it)) } ?: (parent ?: return).tool
            val source = source?.let { ForgeRegistries.BLOCKS.getOrNull(ResourceLocation(it)) } ?: (parent ?: return).source
            val group = biomeGroup?.let { FishingBiomeGroup[it] } ?: (parent ?: return).biomeGroup
            // Optional fields fall back to the parent's value, then to a default: weight and tail
            // 1, an empty icon (so no guide), empty requirements, and EMPTY_DROP.
            val weight = weight ?: parent?.weight ?: 1f
            val tail = tail ?: parent?.tail ?: 1f
            val icon = icon?.itemStack ?: parent?.icon ?: ItemStack.EMPTY
            val skills = skills?.resolve() ?: parent?.requirements ?: SkillRequirements()
            val output = output?.getDropTableDrop(manager) ?: parent?.output ?: EMPTY_DROP

            FishingRecipes[name] = FishingRecipe(weight, tail, tool, source, group, icon, skills, output)
        }
    }

    companion object {
        private const val CATEGORY = "guide.fishing.catches.category"
        private const val NOTIFICATION = "guide.fishing.catches.notification"
    }
}
