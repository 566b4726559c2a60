/*
 * Registers the builtin cooking recipes when the plugin is set up. Each entry becomes a
 * CookingRecipe that needs a Cooking level and grants experience. The recipe is stored in
 * CookingRecipes under a key. The kit overload of addRecipe passes the kit's raw and cooked items
 * to the item overload. The item overload wraps the items in stacks and picks the key.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.cooking.CookingRecipe
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

import net.minecraft.world.item.Item
import net.minecraft.world.item.Items

class BuiltinCookingRecipes : BuiltinPlugin {
    override fun setup() {
        // The block uses CookingRecipes as its receiver, so the private addRecipe extensions below
        // register recipes into it.
        builtin(CookingRecipes) {
            // A level of 0 means these need no Cooking level, and each grants 30 experience.
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42485_, Items.f_42486_, CookingRecipe.Type.ALL) // porkchop
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42579_, Items.f_42580_, CookingRecipe.Type.ALL) // beef
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42581_, Items.f_42582_, CookingRecipe.Type.ALL) // chicken
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42697_, Items.f_42698_, CookingRecipe.Type.ALL) // rabbit
            addRecipe(MEAT, 0, 30.0, 35, Items.f_42658_, Items.f_42659_, CookingRecipe.Type.ALL) // mutton

            addRecipe(MISC, 0, 30.0, 35, Items.f_42620_, Items.f_42674_, CookingRecipe.Type.ALL) // potato
            addRecipe(MISC, 0, 30.0, 35, Items.f_42730_, Items.f_42731_, CookingRecipe.Type.ALL) // chorus fruit
            addRecipe(MISC, 0, 30.0, 35, Items.f_41910_, Items.f_42576_, CookingRecipe.Type.RANGE) // kelp
            addRecipe(MISC, 0, 10.0, 35, Items.f_42583_, ItemLibrary.Leather.common.leather, CookingRecipe.Type.RANGE) // rotten flesh to leather

            addRecipe(FISH, 25, 80.0, 65, Items.f_42526_, ItemLibrary.Fish.cod.cooked, CookingRecipe.Type.ALL)
            addRecipe(FISH, 30, 90.0, 71, Items.f_42527_, ItemLibrary.Fish.salmon.cooked, CookingRecipe.Type.ALL)
            // Each fish in the library gets a recipe built from its own stats, with 20 added to
            // its experience, so a fish with 50 experience gives 70.
            ItemLibrary.Fish.forEach { fish ->
                addRecipe(FISH, fish.level, fish.experience + 20, fish.noBurn, fish.cooking, CookingRecipe.Type.ALL)
            }
            // These pass a whole CookingItemKit, so the kit overload supplies both the raw input
            // and the cooked output.
            addRecipe(MEAT, 11, 62.0, 48, ItemLibrary.bird, CookingRecipe.Type.RANGE)
            addRecipe(MEAT, 21, 82.5, 60, ItemLibrary.kebbit, CookingRecipe.Type.FIRE)
            addRecipe(MISC, 0, 1.0, 0, ItemLibrary.seaweed.harvest, ItemLibrary.sodaAsh.get(), CookingRecipe.Type.RANGE)

        }
    }

    private fun CookingRecipes.addRecipe(
        category: String,
        level: Int,
        experience: Double,
        noBurn: Int,
        kit: CookingItemKit,
        type: CookingRecipe.Type,
        recipeName: String? = null
    ) {
        // The raw item is the input, so the default key comes from the raw item's registry name.
        addRecipe(category, level, experience, noBurn, kit.raw, kit.cooked, type, recipeName)
    }

    private fun CookingRecipes.addRecipe(
        category: String,
        level: Int,
        experience: Double,
        noBurn: Int,
        input: Item,
        output: Item,
        type: CookingRecipe.Type,
        recipeName: String? = null
    ) {
        // Each recipe has exactly one input stack and one output stack, and its single Cooking
        // requirement carries both the level and the experience.
        val recipe = CookingRecipe(
            SkillRequirements().require(Skills.COOKING, level, experience),
            noBurn,
            listOf(input.stack),
            listOf(output.stack),
            type,
            category
        )
        // The key is recipeName if given, else the input's registry name. No call in setup passes
        // recipeName, so every key here is the input registry name.
        this[recipeName ?: input.registryName.toString()] = recipe
    }

    /**
     * Guide category keys that group the recipes registered above.
     */
    companion object {
        private const val MEAT = "guide.cooking.category.meat"
        private const val FISH = "guide.cooking.category.fish"
        private const val MISC = "guide.category.misc"
    }
}
