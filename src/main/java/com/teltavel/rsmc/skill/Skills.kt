/*
 * Declares the skill set as singleton SkillBase values, each made through skill, which hands it to
 * register on IterableObject. The init block comes after every property, so by the time it runs
 * all the skills are registered and forEach can see them. It then adds built-in guides: one
 * overview guide per skill and a "fightingStyles" guide. Only PRAYER and CONSTITUTION pass an
 * onLevelChange callback; the others keep the default that does nothing.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import com.teltavel.rsmc.skill.guide.icon.SkillBaseIcon
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.util.IterableObject
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

object Skills : IterableObject<SkillBase>() {

    /**
     * The pair after the colors is the skill's coordinates. The skills below use rows 0 to 2, with
     * up to eight columns each.
     */
    val ATTACK = skill("attack", Colors.Skill.attack, 0 to 0, 0)
    val STRENGTH = skill("strength", Colors.Skill.strength, 0 to 1, 3)
    val DEFENCE = skill("defence", Colors.Skill.defence, 0 to 2, 6)
    val RANGED = skill("ranged", Colors.Skill.ranged, 0 to 3,  1)
    /**
     * Adds ten prayer points per level gained. For example, going from level 5 to 7 adds (7 - 5) *
     * 10.0 = 20.0.
     */
    val PRAYER: SkillBase = skill("prayer", Colors.Skill.prayer, 0 to 4, 10) { p, c, entity -> entity.rsmc.prayer.addPoints(entity, (c - p) * 10.0) }
    val MAGIC = skill("magic", Colors.Skill.magic, 0 to 5, 2)
    val RUNECRAFTING = skill("runecrafting", Colors.Skill.runecrafting, 0 to 6, 26)
    val CONSTRUCTION = skill("construction", Colors.Skill.construction, 0 to 7, 22)

    /**
     * Max health is recalculated first, and then (c - p) * 10f is passed to m_5634_ on the entity.
     * For example, going from level 3 to 4 passes 10f.
     */
    val CONSTITUTION: SkillBase = skill("constitution", Colors.Skill.constitution, 1 to 0, 9) { p, c, obj -> obj.run { MaxHealthModifier.updateMaxHealth(obj); m_5634_((c - p) * 10f) } }
    val AGILITY = skill("agility", Colors.Skill.agility, 1 to 1, 25)
    val HERBLORE = skill("herblore", Colors.Skill.herblore, 1 to 2, 17)
    val THIEVING = skill("thieving", Colors.Skill.thieving, 1 to 3, 27)
    val CRAFTING = skill("crafting", Colors.Skill.crafting, 1 to 4, 21)
    val FLETCHING = skill("fletching", Colors.Skill.fletching, 1 to 5, 19)
    val SLAYER = skill("slayer", Colors.Skill.slayer, 1 to 6, 24)
    val HUNTER = skill("hunter", Colors.Skill.hunter, 1 to 7, 18)

    val MINING = skill("mining", Colors.Skill.mining, 2 to 0, 12)
    val SMITHING = skill("smithing", Colors.Skill.smithing, 2 to 1, 15)
    val FISHING = skill("fishing", Colors.Skill.fishing, 2 to 2, 20)
    val COOKING = skill("cooking", Colors.Skill.cooking, 2 to 3, 23)
    val FIREMAKING = skill("firemaking", Colors.Skill.firemaking, 2 to 4, 16)
    val WOODCUTTING = skill("woodcutting", Colors.Skill.woodcutting, 2 to 5, 13)
    val FARMING = skill("farming", Colors.Skill.farming, 2 to 6, 14)

    /**
     * Holds the skills whose levels make up the fighting-styles guide requirements below.
     */
    val combatSkills = arrayOf(ATTACK, STRENGTH, DEFENCE, RANGED, MAGIC)

    init {
        Guides.builtin {
            Skills.forEach {
                // The key has the form "<name>.overview". Its text comes from the translation key
                // "guide.<name>.overview".
                val s = "${it.name}.overview"
                val icon = SkillBaseIcon(it)

                set(s, Guide(
                    it.displayName,
                    icon,
                    Tooltip.one(TranslatableComponent("guide.${it.name}.overview")),
                    SkillRequirements {
                        // A level 0 requirement on the guide's own skill.
                        lvl(it, 0)
                    }
                ))
            }

            // The fighting-styles guide has no single skill to show, so it uses an empty item
            // stack as its icon.
            val icon = ItemStackGuideIcon(ItemStack.EMPTY)

            set("fightingStyles", Guide(
                TranslatableComponent("guide.combat.fighting_styles.title"),
                icon,
                Tooltip.one(TranslatableComponent("guide.combat.fighting_styles.description")),
                SkillRequirements {
                    // Adds a level 0 requirement for each skill in combatSkills.
                    combatSkills.forEach { s -> lvl(s, 0) }
                }
            ))
        }
    }

    /**
     * Wraps the arguments in a SkillBase, registers it and returns it. The registered instance is
     * what gets stored in each property.
     */
    private fun skill(name: String, colors: Pair<Int, Int>, coordinates: Pair<Int, Int>, index: Int, onLevelChange: (previous: Int, current: Int, obj: LivingEntity) -> Unit = { _, _, _ -> }): SkillBase {
        return register(SkillBase(name, colors, coordinates, index, onLevelChange))
    }
}
