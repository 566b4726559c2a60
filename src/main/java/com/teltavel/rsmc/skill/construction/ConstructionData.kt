/*
 * Describes how a block is built: its skill requirements, nail power, prefab flag, craft time and
 * guide category, plus a guide entry made from the block's item. Instances are created either from
 * definitions by Def.process or directly in code. They are stored in Constructions keyed by item,
 * and they add or remove their guide when they are added or removed. A definition's missing fields
 * are taken from a parent entry first, then from fixed defaults.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.item.ItemNail
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraftforge.registries.ForgeRegistries
import kotlin.math.ceil

class ConstructionData(
    val requirements: SkillRequirements,
    val nailPower: Int,
    val prefab: Boolean,
    val craftTime: Int,
    val category: String,
    block: Item
) : PluginObject {

    /**
     * Built once in init from the block's display name and nail power, so both hooks pass the same
     * object.
     */
    private val guide: Guide

    init {
        val stack = block.stack
        val name: Component = stack.hoverName
        val icon = ItemStackGuideIcon(stack)
        val description = Tooltip.mapped(
            listOf(
                TranslatableComponent(DESCRIPTION, stack.hoverName),
                TranslatableComponent(NAIL_POWER, nailPower)
            )
        )

        guide = Guide(name, icon, description, requirements, category, TranslatableComponent(NOTIFICATION, stack.hoverName))
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Returns 0 when no nails are needed, whatever the item; null when the item is not a nail;
     * otherwise the count rounded up. For example, nail power 10 with nails of power 3 gives
     * ceil(3.33)=4.
     */
    fun getNailCount(item: Item): Int? {
        if (nailPower == 0) {
            return 0
        } else if (item !is ItemNail) {
            return null
        }
        return ceil(nailPower.toDouble() / item.power).toInt()
    }

    /**
     * The block is not written out; Def.process gets it back from the name it is given.
     */
    override fun toDef(): PluginDef<*> {
        return Def(
            requirements.toMapSkillDef(),
            category,
            nailPower,
            prefab,
            craftTime
        )
    }

    class Def(
        val skills: Map<String, MapSkillDef>?,
        val category: String?,
        val nailPower: Int?,
        val prefab: Boolean?,
        val craftTime: Int?
    ) : PluginDef<ConstructionData> {
        override fun process(name: String, parent: ConstructionData?, manager: PluginManager) {
            // An unknown item id skips the entry without any error.
            val block = ForgeRegistries.ITEMS.getOrNull(ResourceLocation(name)) ?: return
            // Each field falls back in order: its own value, then the parent's value, then a fixed
            // default.
            val requirements = skills?.resolve() ?: parent?.requirements ?: SkillRequirements()

            Constructions[block] =
                ConstructionData(
                    requirements,
                    nailPower ?: parent?.nailPower ?: 0,
                    prefab ?: parent?.prefab ?: false,
                    craftTime ?: parent?.craftTime ?: 10,
                    category ?: parent?.category ?: "guide.construction.category.misc",
                    block
                )

        }
    }

    companion object {
        private const val DESCRIPTION = "guide.construction.description"
        private const val NOTIFICATION = "guide.construction.notification"
        private const val NAIL_POWER = "guide.construction.nail_value"
    }
}
