/*
 * Describes a recipe as skill requirements, a recipe type, an optional guide category and a main
 * script plus secondary scripts. Access checks combine the skill requirements with every secondary
 * script, while all result lookups go to the main script. Def is the serialized form: process
 * fills each missing field from the parent recipe or a default, then stores the built Recipe in
 * Recipes under its name. toDef goes the other way and leaves out values that process would
 * restore by default.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.toDef as toScriptDef
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.inventory.InventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class Recipe(
    val requirements: SkillRequirements,
    val recipeType: RecipeType,
    val category: String?,
    val mapValues: Boolean,
    val mainScript: RecipeScript,
    val scripts: List<SecondaryRecipeScript> = emptyList()
) : PluginObject {
    /**
     * A guide is built only when a category is set; otherwise null is passed to addGuide and
     * removeGuide.
     */
    private val guide = category?.let { mainScript.getGuide(requirements, recipeType, it) }

    override fun onAdded() = addGuide(guide)
    override fun onRemoved() = removeGuide(guide)

    /**
     * Both the skill requirements and every secondary script must pass; with no secondary scripts,
     * all returns true, so only the requirements decide.
     */
    fun canAccess(player: Player, wrappedPlayer: EntityWrapper) =
        requirements.canAccess(player) && scripts.all { it.canAccess(wrappedPlayer) }

    /**
     * Checks only the secondary scripts and skips the skill requirements.
     */
    fun canAccess(player: EntityWrapper) =
        scripts.all { it.canAccess(player) }

    fun getResult(player: Player, items: List<ItemStack>) =
        mainScript.getResult(player, items)

    fun getResult(player: EntityWrapper, items: List<ItemWrapper>) =
        mainScript.getResult(player, items)

    fun getResult(player: Player, inv: InventoryManager) =
        mainScript.getResult(player, inv)

    fun mapItemValues() {
        if (mapValues) mainScript.mapItemValues()
    }

    override fun toDef() = Def(
        requirements.toMapSkillDef(),
        recipeType,
        category,
        // Only written out when it differs from the default of true
        if (!mapValues) mapValues else null,
        mainScript.toScriptDef(),
        if (scripts.isEmpty()) null else {
            // An empty list is written as null, which process reads as inheriting the parent's
            // scripts or an empty list.
            scripts.map { it.toScriptDef() }
        }
    )

    class Def(
        val skills: Map<String, MapSkillDef>?,
        val type: RecipeType?,
        val category: String?,
        val mapValues: Boolean?,
        val mainScript: ScriptDef?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<Recipe> {
        override fun process(name: String, parent: Recipe?, manager: PluginManager) {
            // Without a main script from this def or the parent, process returns and registers
            // nothing.
            val script = mainScript?.let { manager.resolve(it, RecipeScript::class) } ?: parent?.mainScript ?: return
            // Each field prefers this def, then the parent, then a default; for example, type null
            // with parent type X gives X, and with no parent it gives ARTISAN.
            val recipeType = (type ?: parent?.recipeType ?: RecipeType.ARTISAN)
            val reqs = skills?.resolve() ?: parent?.requirements ?: SkillRequirements.empty
            val secondary = scripts?.let { manager.resolve(it, SecondaryRecipeScript::class) } ?: parent?.scripts ?: emptyList()
            val cat = this.category ?: parent?.category
            // mapValues defaults to true, matching the null written by toDef.
            val mapVals = this.mapValues ?: parent?.mapValues ?: true

            Recipes[name] = Recipe(
                reqs,
                recipeType,
                cat,
                mapVals,
                script,
                secondary
            )
        }
    }
}
