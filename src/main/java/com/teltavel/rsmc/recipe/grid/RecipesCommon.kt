/*
 * Builds the common property map for grid recipes: the given input pairs, then the result's output
 * converted by toItemStackDef, its required progress and its success rate.
 */
package com.teltavel.rsmc.recipe.grid

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.recipe.RecipeResult

object RecipesCommon {

    fun basicProperties(
        vararg input: Pair<String, Any>,
        result: RecipeResult
    ): Map<String, Any> {
        // Later entries win in mapOf, so an input pair keyed output, progress or successRate is
        // replaced by the result's value.
        return mapOf(
            *input,
            "output" to result.output.map { it.toItemStackDef() },
            "progress" to result.progressRequired,
            "successRate" to result.successRate
        )
    }
}
