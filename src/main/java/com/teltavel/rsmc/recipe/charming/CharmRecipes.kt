/*
 * Builds a charm recipe for each pairing of a gem kit with a crafting-metal kit, registers a
 * matching magic skill action for each pair, and answers crafting queries against the stored
 * recipes. The init block fills the private recipe list and the SkillActions entries from the same
 * pair list. getCraftingResult then filters that list by player access and returns the first
 * recipe whose getResult accepts the given runes, jewelry and charm.
 */
package com.teltavel.rsmc.recipe.charming

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size
import kotlin.math.pow
import kotlin.math.sqrt

object CharmRecipes {
    private val recipes = mutableListOf<CharmRecipe>()

    init {
        // Gems form the outer loop, so 2 gems and 3 metals give 6 pairs: the first gem with each
        // metal, then the second gem with each metal.
        val pairs = ItemLibrary.Gem.flatMap { gem ->
            ItemLibrary.Crafting.map { metal ->
                gem to metal
            }
        }

        for ((gem, metal) in pairs) {
            addRecipe(metal, gem)
        }

        builtin(SkillActions) {
            val secondaryRune = ItemLibrary.Rune.cosmic.rune.stack(8)
            for ((gem, metal) in pairs) {
                // Keyed metal first, then gem; each name is passed to set below.
                val name = "charm.${metal.materialName}.${gem.materialName}"
                val component = SkillActions.Builder(name).apply {
                    skills {
                        req(
                            Skills.MAGIC,
                            sqrt(gem.level.toDouble().pow(2) + metal.level.toDouble().pow(2)).toInt(),
                            gem.experience + metal.experience
                        )
                    }
                    guide {
                        val metalName = metal.getDisplayName("metal")
                        val gemName = gem.getDisplayName("gem")

                        RecipeGuide.single(
                            inputs = listOf(
                                secondaryRune,
                                gem.rune().stack(4)
                            ),
                            size = Size(2, 1),
                            requirements = SkillRequirements.Companion.Builder().apply {
                                // Repeats the formula from the skill requirement so the guide
                                // shows the same level; changing only one makes them disagree.
                                lvl(
                                    Skills.MAGIC,
                                    sqrt(gem.level.toDouble().pow(2) + metal.level.toDouble().pow(2)).toInt()
                                )
                            }.requirements,
                            description = listOf(TranslatableComponent("guide.magic.charms.description", metalName, gemName)),
                            header = TitledIcon(
                                ItemLibrary.ring.get().getItem(metal, gem),
                                TranslatableComponent(
                                    "guide.magic.charms.title",
                                    metalName,
                                    gemName
                                )
                            ),
                            category = "guide.magic.charms.category",
                            notification = TranslatableComponent("guide.magic.charms.notification", metalName, gemName)
                        )
                    }
                }

                set(name, component.action)
            }
        }
    }

    private fun addRecipe(craftingKit: CraftingItemKit, gemKit: GemItemKit) {
        val charmable = gemKit

        // Uses the same rune stacks as the guide: 4 of the gem's rune and 8 cosmic.
        val recipe = CharmRecipe(charmable, craftingKit, charmable.rune().stack(4), ItemLibrary.Rune.cosmic.rune.stack(8))

        recipes.add(recipe)
    }

    fun getCraftingResult(player: Player, rune1: ItemStack, rune2: ItemStack, jewelry: ItemStack, charm: Charm): CraftingResult? {
        return recipes.filter {
            // A recipe must pass both its skill requirements and its own access check.
            it.requirements.canAccess(player) && it.canAccess(player)
        }.firstNotNullOfOrNull {
            // Skips this recipe when the inputs don't match it. The result is null when the list
            // is empty, no recipe is accessible, or none matches.
            val craft = it.getResult(rune1, rune2, jewelry, charm) ?: return@firstNotNullOfOrNull null

            CraftingResult(
                it.requirements, RecipeType.CHARM,
                craft
            )
        }
    }
}
