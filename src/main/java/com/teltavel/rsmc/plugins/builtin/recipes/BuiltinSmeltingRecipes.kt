/*
 * Registers every smelter recipe for the built-in plugin when setup runs. It first assigns smelter
 * progress values to ores, ebony ore, bars and gems. It then adds bar recipes from ore and coal
 * mixes, scrap-to-bar recipes, molten glass, a jewellery recipe for each crafting metal and gem
 * pair, and a recipe that turns potions into an empty vial. Except for the scrap recipes, every
 * recipe passes through addShapelessRecipe, which keys it by an explicit name or by the registry
 * name of its first output and wraps it as a SMELTER Recipe gated by one skill requirement. The
 * scrap recipes read each bar's progress back through getProgressForItem, so the bar values must
 * be set before them.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.RecipeItemMetadata
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.ScrapProcessing
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

import java.util.Collections

import kotlin.math.pow
import kotlin.math.sqrt

import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/**
 * Plugin entry point whose only work is done in setup, which fills the builtin Recipes registry.
 */
class BuiltinSmeltingRecipes : BuiltinPlugin {

    /**
     * Translation keys used as the guide category of recipes.
     */
    companion object {
        private const val SMELTING = "guide.smithing.category.smelting"
        private const val SCRAP = "guide.smithing.category.scrap"
    }

    override fun setup() {
        Recipes.builtin {
            // Keeps the Recipes receiver under a name so it can be handed to the private helpers
            // from inside the nested lambdas.
            val builK = this
            val smelter = RecipeItemMetadata.smelter
            // Each ore uses its own smeltingTicks, while ebony ore gets a fixed 200 below.
            ItemLibrary.Ore.forEach {
                with(smelter) { it.item.progress = it.smeltingTicks }
            }
            ItemLibrary.ebonyOre.get().also { ebonyOre ->
                with(smelter) { ebonyOre.progress = 200 }
            }
            // Every metal bar and every gem is given a progress of 20.
            ItemLibrary.Metal.forEach {
                with(smelter) { it.bar.progress = 20 }
            }

            ItemLibrary.Gem.forEach {
                with(smelter) { it.gem.progress = 20 }
            }

            val bronzeBar: MetalItemKit = ItemLibrary.Metal.bronze
            val copperOre = ItemLibrary.Ore.copper.item
            val tinOre = ItemLibrary.Ore.tin.item
            // The first slot accepts either the library copper ore or one vanilla item, and the
            // second slot needs tin ore.
            val buttonOre = listOf<Ingredient>(
                Ingredient.items(listOf(copperOre, Items.f_151051_)),
                Ingredient.item(tinOre)
            )

            addBarRecipe(builK, bronzeBar, buttonOre)

            val ironOre = Ingredient.items(listOf(ItemLibrary.Ore.iron.item, Items.f_151050_))
            val silverOre = Ingredient.item(ItemLibrary.Ore.silver.item)
            val coal = Ingredient.item(ItemLibrary.Ore.coal.item)
            val steelBar = Ingredient.item(ItemLibrary.Metal.steel.bar)

            // Iron is the only bar here with a success rate below 1.0, so half of the attempts are
            // expected to fail.
            addBarRecipe(builK, ItemLibrary.Metal.iron, listOf(ironOre), 0.5)
            addBarRecipe(builK, ItemLibrary.Crafting.silver, listOf(silverOre))
            addBarRecipe(
                builK,
                ItemLibrary.Crafting.ebony,
                listOf(Ingredient.item(ItemLibrary.Crafting.gold.bar), Ingredient.item(ItemLibrary.ebonyOre.get()))
            )
            // A coal Ingredient listed several times asks for that many coal items, so steel needs
            // two and rune needs eight.
            addBarRecipe(builK, ItemLibrary.Metal.steel, listOf(ironOre, coal, coal))
            addBarRecipe(builK, ItemLibrary.Metal.white, listOf(steelBar, silverOre))
            addBarRecipe(builK, ItemLibrary.Metal.black, listOf(steelBar, coal))

            val goldOre = Ingredient.items(listOf(ItemLibrary.Ore.gold.item, Items.f_151053_))
            addBarRecipe(builK, ItemLibrary.Crafting.gold, listOf(goldOre))
            addBarRecipe(
                builK, ItemLibrary.Metal.mithril,
                listOf(Ingredient.item(ItemLibrary.Ore.mithril.item), coal, coal, coal, coal)
            )
            addBarRecipe(
                builK,
                ItemLibrary.Metal.adamant,
                listOf(Ingredient.item(ItemLibrary.Ore.adamant.item), coal, coal, coal, coal, coal, coal)
            )

            addBarRecipe(
                builK,
                ItemLibrary.Metal.rune,
                listOf(Ingredient.item(ItemLibrary.Ore.rune.item), coal, coal, coal, coal, coal, coal, coal, coal)
            )
            // Dragon bars need nine copies of dragon ore and no coal.
            addBarRecipe(
                builK,
                ItemLibrary.Metal.dragon,
                Collections.nCopies(9, Ingredient.item(ItemLibrary.Ore.dragon.item))
            )

            // Scrap smelts back into a bar in a quarter of the bar's smelting time
            ItemLibrary.Metal.forEach {
                // Keyed by the scrap item's registry name, which keeps it apart from the bar
                // recipe keyed by the bar's name. With a bar progress of 20, integer division
                // gives 20 / 4 = 5.
                builK.set(
                    it.scrap.registryName.toString(), Recipe(
                        SkillRequirements()
                            .require(Skills.SMITHING, it.level, it.experience),
                        RecipeType.SMELTER,
                        SCRAP,
                        false,
                        ScrapProcessing(
                            Ingredient.item(it.scrap),
                            it.bar,
                            RecipeItemMetadata.smelter.getProgressForItem(it.bar) / 4
                        )
                    )
                )
            }

            // Crafting level 0 with 10.0 experience, so the glass recipe has no level gate.
            val requirement = SkillData(Skills.CRAFTING, 0, 10.0)
            // With no recipeName, this recipe is stored under the molten glass registry name,
            // because that is the first output.
            addShapelessRecipe(
                builK, SMELTING, requirement,
                listOf(
                    Ingredient.item(ItemLibrary.bucketOfSand.get()),
                    Ingredient.item(ItemLibrary.sodaAsh.get())
                ),
                listOf(
                    ItemLibrary.moltenGlass.get().stack,
                    Items.f_42446_.stack
                ),
                40
            )

            // Nested loops give one set of four jewellery recipes for every crafting metal and gem
            // pair.
            ItemLibrary.Crafting.forEach { metalItemKit ->
                val bar = Ingredient.item(metalItemKit.bar)
                ItemLibrary.Gem.forEach { item ->
                    val gem = Ingredient.item(item.gem)
                    // The level is the hypotenuse of the two levels, truncated: levels 3 and 4
                    // give 5, and levels 10 and 10 give 14.14, so 14.
                    val baseLevel = sqrt(item.level.toDouble().pow(2) + metalItemKit.level.toDouble().pow(2)).toInt()
                    // Ring, necklace, bracelet and amulet raise this base by +0, +2, +4 and +6
                    // levels and multiply the experience by 1.05, 1.1, 1.15 and 1.2.
                    val baseExp = (metalItemKit.experience + item.experience)

                    // The gem's material key serves as the guide category, so recipes are grouped
                    // by gem rather than by metal.
                    val gemRequirement = "material.rsmc.gem.${item.materialName}"

                    // An explicit name is given because the output's registry name would be the
                    // same for every metal and gem pair.
                    addShapelessRecipe(
                        builK, gemRequirement, SkillData(Skills.CRAFTING, baseLevel, baseExp * 1.05),
                        listOf(
                            Ingredient.tool(ItemLibrary.ringMould.get()),
                            gem, bar
                        ),
                        listOf((ItemLibrary.ring.get() as ItemJewelry).getItem(metalItemKit, item)),
                        recipeName = "ring_${metalItemKit.materialName}_${item.materialName}"
                    )

                    addShapelessRecipe(
                        builK, gemRequirement, SkillData(Skills.CRAFTING, baseLevel + 2, baseExp * 1.1),
                        listOf(
                            Ingredient.tool(ItemLibrary.necklaceMould.get()),
                            gem, bar
                        ),
                        listOf((ItemLibrary.necklace.get() as ItemJewelry).getItem(metalItemKit, item)),
                        recipeName = "necklace_${metalItemKit.materialName}_${item.materialName}"
                    )

                    addShapelessRecipe(
                        builK, gemRequirement, SkillData(Skills.CRAFTING, baseLevel + 4, baseExp * 1.15),
                        listOf(
                            Ingredient.tool(ItemLibrary.braceletMould.get()),
                            gem, bar
                        ),
                        listOf((ItemLibrary.bracelet.get() as ItemJewelry).getItem(metalItemKit, item)),
                        recipeName = "bracelet_${metalItemKit.materialName}_${item.materialName}"
                    )

                    addShapelessRecipe(
                        builK, gemRequirement, SkillData(Skills.CRAFTING, baseLevel + 6, baseExp * 1.2),
                        listOf(
                            Ingredient.tool(ItemLibrary.amuletMould.get()),
                            gem, bar
                        ),
                        listOf((ItemLibrary.unstrungAmulet.get() as ItemJewelry).getItem(metalItemKit, item)),
                        recipeName = "amulet_${metalItemKit.materialName}_${item.materialName}"
                    )
                }
            }

            // A single Ingredient matches any listed potion and yields an empty vial after 20
            // ticks. It is named explicitly because the vial's registry name could clash with
            // other recipes.
            addShapelessRecipe(
                builK, "guide.category.misc",
                SkillData(Skills.HERBLORE),
                listOf(
                    Ingredient.items(ItemLibrary.Potion.all.map { it.get() as ItemPotion }),
                ),
                listOf(
                    ItemLibrary.emptyVial.get().stack
                ),
                progress = 20,
                recipeName = "smelter.potions"
            )
        }
    }

    /**
     * Overload for MetalItemKit. It uses the kit's level and experience as the smithing
     * requirement and one bar as output.
     */
    private fun addBarRecipe(
        builK: Recipes,
        kit: MetalItemKit,
        inputs: List<Ingredient>, successRate: Double = 1.0
    ) {
        addShapelessRecipe(
            builK, SMELTING, SkillData(Skills.SMITHING, kit.level, kit.experience),
            inputs,
            listOf(kit.bar.stack), successRate = successRate
        )
    }

    /**
     * Same body for CraftingItemKit, so silver, gold and ebony bars get the same smithing
     * requirement.
     */
    private fun addBarRecipe(
        builK: Recipes,
        kit: CraftingItemKit,
        inputs: List<Ingredient>, successRate: Double = 1.0
    ) {
        addShapelessRecipe(
            builK, SMELTING, SkillData(Skills.SMITHING, kit.level, kit.experience),
            inputs,
            listOf(kit.bar.stack), successRate = successRate
        )
    }

    /**
     * The progress default is computed from the inputs only when a caller passes none. Without a
     * recipeName, the key comes from the first output stack's item, so an empty output list makes
     * first() throw.
     */
    private fun addShapelessRecipe(
        builK: Recipes,
        category: String, requirement: SkillData,
        input: List<Ingredient>,
        output: List<ItemStack>,
        progress: Int = RecipeItemMetadata.smelter.calculateProgress(input),
        successRate: Double = 1.0,
        recipeName: String? = null
    ) = builK.set(
        recipeName ?: (output.first().m_41720_().registryName).toString(), Recipe(
            SkillRequirements()
                .require(requirement),
            RecipeType.SMELTER, category, true, Shapeless(
                input,
                RecipeResult(
                    output,
                    progress, successRate
                )
            )
        )
    )
}
