/*
 * Registers the fletching recipes that a player makes with a knife, once for the common wood and
 * once for every other wood kind, each fed by that wood's logs. setup runs inside Recipes.builtin,
 * and addFletchingRecipes works out an output count, a skill level and XP from the wood's level
 * and experience. It then adds one recipe per product through addBasicRecipe. The products ask for
 * levels at fixed offsets above the wood's level.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mobile.BasicMobile
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.ItemStack

class BuiltinMobileRecipes : BuiltinPlugin {
    override fun setup() = Recipes.builtin { _ ->

        val knifeStack = Ingredient.tool(ItemLibrary.knife.get())

        val commonInputs = listOf(knifeStack, Ingredient.items(ItemLibrary.commonLogs))
        val common = ItemLibrary.Wood.common

        addFletchingRecipes(this, common, commonInputs)

        // Common wood is left out here because it was already added above with
        // ItemLibrary.commonLogs as its input in place of its own logLike items.
        val normalInputs = ItemLibrary.Wood.filter { it != ItemLibrary.Wood.common }.map { it to listOf(knifeStack, Ingredient.items(it.logLike)) }

        //for stuff that is the same for all types of logs
        for ((wood, inputs) in normalInputs) {
            addFletchingRecipes(this, wood, inputs)
        }

    }

    /**
     * Raises the required level by offset and scales XP by offset/5 + 1, so with level 15 and
     * experience 10 an offset of 5 gives level 20 and 20 XP.
     */
    private fun fletchingSkillData(level: Int, experience: Double, offset: Int) = SkillData(Skills.FLETCHING, level + offset, experience * ((offset / 5.0) + 1))
    private fun addFletchingRecipes(r: Recipes, wood: WoodItemKit, ingredients: List<Ingredient>) {
        val materialName = wood.materialName
        val category = "material.rsmc.wood.${wood.materialName}"
        val level = wood.level
        // Every product starts from half of the wood's own experience value before
        // fletchingSkillData scales it.
        val experience = wood.experience / 2.0
        // Output count grows by one for every 15 wood levels: level 1 gives 1, level 30 gives 3,
        // and arrow and javelin shafts give four times that.
        val baseCount = (level / 15) + 1

        addBasicRecipe(r, category, ingredients, listOf(ItemLibrary.arrowShaft.get().stack(4 * baseCount)), fletchingSkillData(level, experience, 0), 10, recipeName = "arrowShaft_${materialName}")
        addBasicRecipe(r, category, ingredients, listOf(ItemLibrary.javelinShaft.get().stack(4 * baseCount)), fletchingSkillData(level, experience, 1), 10, recipeName = "javelinShaft_${materialName}")
        addBasicRecipe(r, category, ingredients, listOf(ItemLibrary.deadfallTrap.get().stack(baseCount)), fletchingSkillData(level, experience, 2), 40, recipeName = "deadfall_${materialName}")
        addBasicRecipe(r, category, ingredients, listOf(ItemLibrary.birdSnare.get().stack(baseCount)), fletchingSkillData(level, experience, 2), 40, recipeName = "birdTrap_${materialName}")
        addBasicRecipe(r, category, ingredients, listOf(ItemLibrary.crossbowStock.get().stack(baseCount)), fletchingSkillData(level, experience, 3), 40, recipeName = "crossbowStock_${materialName}")

        // The bow, altar and bin recipes pass no recipeName, so addBasicRecipe names them by the
        // output item's registry name.
        addBasicRecipe(r, category, ingredients, listOf(wood.shortbow.unstrung.stack), fletchingSkillData(level, experience, 5), 40)
        addBasicRecipe(r, category, ingredients, listOf(wood.altar.stack), fletchingSkillData(level, experience, 7), 40)
        addBasicRecipe(r, category, ingredients, listOf(wood.longbow.unstrung.stack), fletchingSkillData(level, experience, 10), 40)

        addBasicRecipe(r, category, ingredients, listOf(wood.bin.stack), fletchingSkillData(level, experience, 13), 40)

        val staff = (ItemLibrary.staff.get() as ItemStaff).getItem(wood)
        // Sets the staff stack's damage value to 0 before it becomes the recipe output.
        staff.damageValue = 0
        addBasicRecipe(r, category, ingredients, listOf(staff), fletchingSkillData(level, experience, 15), 40, recipeName = "staff_${materialName}")
    }

    private fun addBasicRecipe(r: Recipes, category: String, inputs: List<Ingredient>, outputs: List<ItemStack>, requirement: SkillData, progress: Int = 30, successRate: Double = 1.0, recipeName: String? = null) {
        // Uses the first output's registry name when no name is given, which throws on an empty
        // outputs list.
        val rName = recipeName ?: outputs.first().item.registryName.toString()
        r[rName] = Recipe(SkillRequirements().require(requirement), RecipeType.MOBILE, category, true, BasicMobile(inputs, outputs, progress, successRate))
    }
}
