/*
 * Registers three guide entries by string key: an artisan table crafting recipe, a deadfall trap
 * hunter guide and a construction building guide. Each entry requires level 0 in its skill.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.icon.SkillBaseIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.level.block.Blocks
import org.jline.terminal.Size

/**
 * Each plank slot holds the plank stacks of every vanilla wood kind, so any of them fits there.
 * The centre slot is a one-element list.
 */
val ItemLibraryClosure7: Guides.(Map<String, Any?>) -> Unit = action@{
    set("artisanTableCrafting", RecipeGuide(
        ItemLibrary.VanillaWood.map { it.planks.stack }.let {
            // 3x3 grid: planks surrounding a crafting table
            listOf(
                    it, it, it,
                    it, listOf(Blocks.f_50091_.stack), it,
                    it, it, it
            )
        },
        Size(3, 3),
        listOf(TranslatableComponent("guide.crafting.artisan")),
        TitledIcon(ItemLibrary.artisanTable.get().stack),
        SkillRequirements {
            lvl(Skills.CRAFTING, 0)
        }
    ))

    set("deadfallTrapping", ItemLibrary.deadfallTrap.get().stack.let { s ->
        Guide(
                s.m_41786_(),
                ItemStackGuideIcon(s),
                Tooltip.one(TranslatableComponent("guide.hunter.traps.deadfall")),
                SkillRequirements {
                    // The trap stack built once in let supplies both the guide title and its icon.
                    lvl(Skills.HUNTER, 0)
                },
                "guide.hunter.traps.category"
        )
    })

    set("construction", Guide(
            TranslatableComponent("guide.construction.building.title"),
            SkillBaseIcon(Skills.CONSTRUCTION),
            Tooltip.one(TranslatableComponent("guide.construction.building.description")),
            SkillRequirements {
                // Unlike the two item-based entries, this guide uses the construction skill's own
                // icon and passes no category string.
                lvl(Skills.CONSTRUCTION, 0)
            }
    ))
}
