/*
 * Registers the built-in anvil recipes by first giving bars, links, sticks and special materials
 * an anvil progress value, then adding recipes for each metal kit, gem and leather, plus
 * untrimming, barrows repair and the godsword blade. For each metal kit it adds a repair recipe, a
 * set of shaped smithing recipes and a trim recipe. The private extension helpers on Recipes each
 * build an ANVIL Recipe and store it with set under a string key. The progress values must be
 * assigned first, because the repair, trim and shaped helpers read them from
 * RecipeItemMetadata.anvil while building each recipe.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.RecipeItemMetadata
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.Repair
import com.teltavel.rsmc.recipe.grid.scripts.Shaped
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.grid.scripts.Trimming
import com.teltavel.rsmc.recipe.grid.scripts.Untrimming
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class BuiltinAnvilRecipes : BuiltinPlugin {
    override fun setup() {
        builtin(Recipes) {
            // This block has to run before any recipe below is built, since getProgressForItem and
            // calculateProgress read the values assigned here.
            RecipeItemMetadata.anvil.apply {
                Items.STICK.progress = 1
                ItemLibrary.arrowShaft.get().progress = 1
                ItemLibrary.Crafting.silver.bar.progress = 3
                ItemLibrary.Crafting.gold.bar.progress = 6
                // zip pairs values with metal kits by position and stops at the shorter list, so
                // only the first nine kits get a value from this list; the fourth and fifth kits
                // share 4.
                listOf(1, 2, 3, 4, 4, 5, 6, 7, 8).zip(ItemLibrary.Metal).forEach { (hit, kit) ->
                    kit.bar.progress = hit.toInt()
                    // Links get half the bar value, rounded down with a floor of 1; for example,
                    // hit 1 gives 0, raised to 1, and hit 5 gives 2.
                    kit.links.progress = (hit / 2).coerceAtLeast(1)
                }
                ItemLibrary.ancientBar.get().progress = 10
                ItemLibrary.godswordShard.get().progress = 15
            }
            ItemLibrary.Metal.forEach { kit ->
                val category = "material.rsmc.metal.${kit.materialName}"
                val level = kit.level
                // The kit's experience is doubled once here, and easyShaped multiplies it again
                // per recipe.
                val exp = kit.experience * 2
                val bar = Ingredient.item(kit.bar)
                // Shape characters map to ingredients: 'i' is the kit's bar, 's' a stick and 'l'
                // the kit's links; a shape may only use these three characters.
                val map = mapOf('i' to bar, 's' to Ingredient.item(Items.STICK), 'l' to Ingredient.item(kit.links))

                // Repairing takes the kit's bar as the resource at the bar's progress value, and
                // yields the kit's scrap.
                addRepairRecipe(
                    category,
                    "metal.${kit.materialName}",
                    SkillData(Skills.SMITHING, level, exp),
                    Ingredient.items(kit.repairables.toList()),
                    bar,
                    RecipeItemMetadata.anvil.getProgressForItem(kit.bar),
                    Ingredient.item(kit.scrap)
                )

                // Experience scales with the number of bars in the shape unless a multiplier is given
                fun easyShaped(offset: Int, shape: Array<String>, stack: ItemStack, m: Int? = null) {
                    // Example: the pickaxe shape "iii", " s ", " s " has three 'i', so it needs
                    // level + 7 and gives exp * 3; joinToString's separators contain no 'i', so
                    // they don't change the count.
                    addShapedRecipe(
                        category,
                        SkillData(Skills.SMITHING, level + offset, exp * (m ?: shape.joinToString().count { it == 'i' })),
                        shape, map,
                        listOf(stack)
                    )
                }

                easyShaped(0, arrayOf("i"), kit.arrowhead.stack(4))
                easyShaped(0, arrayOf("i", "s"), kit.dagger.stack)
                easyShaped(1, arrayOf("i", "s", "s"), kit.spade.stack)
                easyShaped(1, arrayOf("  i", " s ", "s  "), kit.mace.stack)
                easyShaped(2, arrayOf("ii"), kit.unfinishedBolt.stack(8))
                easyShaped(2, arrayOf(" i", "i "), kit.throwingKnife.stack(8))
                easyShaped(2, arrayOf("i", "i"), kit.dartTip.stack(16))
                easyShaped(3, arrayOf("ii", " s", " s"), kit.hoe.stack)
                easyShaped(3, arrayOf("i", "i", "s"), kit.sword.stack)
                easyShaped(4, arrayOf(" i", "i ", "s "), kit.scimitar.stack)
                easyShaped(5, arrayOf("i i"), kit.gauntlets.stack)
                easyShaped(6, arrayOf("iii"), kit.limbs.stack)
                easyShaped(6, arrayOf("i  ", " i ", "  i"), kit.defender.stack)
                easyShaped(7, arrayOf("i", "i", "i"), kit.nails.stack(45))
                easyShaped(7, arrayOf("iii", " s ", " s "), kit.pickaxe.stack)
                easyShaped(8, arrayOf("ii", "is", " s"), kit.hatchet.stack)
                easyShaped(9, arrayOf(" i ", "isi", " s "), kit.hammer.stack)
                easyShaped(9, arrayOf(" i ", "iii"), kit.javelinHead.stack(16))
                easyShaped(10, arrayOf("iii", " i "), kit.claw.stack)
                easyShaped(10, arrayOf("i i", "i i"), kit.boots.stack)
                // The four-bar links shape passes 2 so it gives exp * 2 instead of the counted exp
                // * 4.
                easyShaped(11, arrayOf("ii", "ii"), kit.links.stack(4), 2)
                easyShaped(12, arrayOf("i i", "isi", " s "), kit.battleaxe.stack)
                easyShaped(12, arrayOf("iii", "i i"), kit.helmet.stack)
                easyShaped(13, arrayOf("ii", "ii", "i "), kit.shield.stack)
                easyShaped(14, arrayOf("i i", "iii"), kit.burner.stack)
                easyShaped(14, arrayOf("iii", " i ", " i "), kit.statuette.stack)
                easyShaped(15, arrayOf("iii", "isi", " s "), kit.warhammer.stack)
                easyShaped(15, arrayOf("iii", "iii"), kit.fullHelmet.stack)
                easyShaped(16, arrayOf("ii", "ii", "ii"), kit.platecape.stack)
                easyShaped(16, arrayOf(" ii", "iii", "si "), kit.greatsword.stack)
                easyShaped(17, arrayOf("iii", "i i", "i i"), kit.platelegs.stack)
                easyShaped(17, arrayOf(" i ", "iii", "iii"), kit.plateskirt.stack)
                // Chainmail is built from links, so its shape has no 'i' and would give zero
                // experience without the explicit multiplier of 4.
                easyShaped(18, arrayOf("l l", "lll", "lll"), kit.chainmail.stack, 4)
                easyShaped(18, arrayOf("iii", "i i", "iii"), kit.range.stack)
                easyShaped(19, arrayOf("i i", "iii", "iii"), kit.chestplate.stack)

                // The trim recipe uses the bar itself as the trim material, with its progress
                // value as set above.
                addTrimRecipe(kit.bar, kit.color, kit.level)
            }
            ItemLibrary.Gem.forEach {
                addTrimRecipe(it.gem, it.color, it.level)
            }
            ItemLibrary.Leather.forEach {
                addTrimRecipe(it.leather, it.color, it.level)
            }
            set(
                "untrimming",
                Recipe(SkillRequirements.empty, RecipeType.ANVIL, null, false, Untrimming(RecipeType.ANVIL, 5, 1.0))
            )
            // All barrows items share one repair recipe, added after the metal repairs under the
            // key "barrows.repair".
            addBarrowsRepairRecipes()
            val shard = Ingredient.item(ItemLibrary.godswordShard.get())
            // Three godsword shards make one blade at Smithing 80 for 200 experience; mapValues is
            // passed as false here.
            addShapelessRecipe(
                "guide.category.misc",
                listOf(shard, shard, shard),
                listOf(ItemLibrary.godswordBlade.get().stack),
                SkillData(Skills.SMITHING, 80, 200.0),
                false
            )
        }
    }

    /**
     * Every item from all barrows kits, plus the barrows tools, goes into a single repairable
     * ingredient, so they all share one level, one experience value and the ancient bar as the
     * resource. No scrap is given, so the helper's null default is used.
     */
    private fun Recipes.addBarrowsRepairRecipes() {
        val exp = 15.0
        val level = 70
        val materialName = "barrows"
        val data = SkillData(Skills.SMITHING, level, exp)
        val items = ItemLibrary.Barrows.flatMap { kit -> kit.items.toList() }
        val repairable = Ingredient.items(items + ItemLibrary.barrowsTools.items)
        val resource = Ingredient.item(ItemLibrary.ancientBar.get())
        addRepairRecipe(
            "material.rsmc.metal.$materialName",
            materialName, data, repairable, resource,
            RecipeItemMetadata.anvil.getProgressForItem(ItemLibrary.ancientBar.get())
        )
    }

    /**
     * The key is the trim item's registry name plus ".trim", and the only requirement is a
     * Crafting level rather than Smithing. The trim's progress is read from the anvil metadata for
     * that item, so it depends on the values assigned in setup.
     */
    private fun Recipes.addTrimRecipe(trimItem: Item, color: Int, level: Int) {
        set(
            "${trimItem.registryName}.trim",
            Recipe(
                SkillRequirements {
                    lvl(Skills.CRAFTING, level)
                },
                RecipeType.ANVIL,
                null,
                false,
                Trimming(
                    Ingredient.item(trimItem), color,
                    RecipeItemMetadata.anvil.getProgressForItem(trimItem), 1.0
                )
            )
        )
    }

    /**
     * The key defaults to the first output's registry name, so output must not be empty or first()
     * throws NoSuchElementException. Two recipes with the same output and no name are stored under
     * the same key.
     */
    private fun Recipes.addShapedRecipe(
        category: String, requirement: SkillData, shape: Array<String>, ingredients: Map<Char, Ingredient>,
        output: List<ItemStack>, name: String? = null
    ) {
        // mapInputs turns the character map and shape rows into the grid input and its dimensions;
        // the result's progress is then calculated from that input.
        val (input, dimensions) = mapInputs(ingredients, shape)
        set(
            "${name ?: output.first().item.registryName}",
            Recipe(
                SkillRequirements().require(requirement),
                RecipeType.ANVIL,
                category,
                true,
                Shaped(
                    input, dimensions, RecipeResult(
                        output, RecipeItemMetadata.anvil.calculateProgress(input), 1.0
                    ),
                    ingredients, shape,
                )
            )
        )
    }

    /**
     * The key is materialName followed by ".repair", and progressPerItem and the optional scrap
     * are passed to Repair unchanged.
     */
    private fun Recipes.addRepairRecipe(
        category: String, materialName: String, requirement: SkillData, item: Ingredient,
        resource: Ingredient, progressPerItem: Int, scrap: Ingredient? = null
    ) {
        set(
            "$materialName.repair",
            Recipe(
                SkillRequirements().require(requirement),
                RecipeType.ANVIL,
                category,
                false,
                Repair(item, resource, scrap, progressPerItem, 1.0)
            )
        )
    }

    /**
     * Like addShapedRecipe, this keys the recipe by the first output's registry name unless a name
     * is given, and computes the result's progress from the inputs; mapValues is forwarded as the
     * Recipe's fourth argument.
     */
    private fun Recipes.addShapelessRecipe(
        category: String, input: List<Ingredient>, output: List<ItemStack>,
        requirement: SkillData, mapValues: Boolean = true, name: String? = null
    ) {
        set(
            "${name ?: output.first().item.registryName}",
            Recipe(
                SkillRequirements().require(requirement),
                RecipeType.ANVIL,
                category,
                mapValues,
                Shapeless(
                    input, RecipeResult(
                        output, RecipeItemMetadata.anvil.calculateProgress(input), 1.0
                    )
                )
            )
        )
    }
}
