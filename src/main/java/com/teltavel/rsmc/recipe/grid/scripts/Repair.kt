/*
 * Repairs one damaged, unenchanted item in a crafting grid using resource items and optional
 * scrap. The provider builds the script from ingredient definitions, and the guide shows the
 * inputs in a 3 by 1 layout. getResult turns the item's damage into repair units, spends resources
 * and then scrap on those units, and sets the remaining units back as damage on a copy. It returns
 * the copy with any unspent scrap and resources as leftovers, and empties the scrap stacks when
 * the result is applied.
 */
package com.teltavel.rsmc.recipe.grid.scripts

import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

class Repair(
    val toRepair: Ingredient,
    val resource: Ingredient,
    val scrap: Ingredient?,
    private val progressPerItem: Int,
    val successRate: Double?,
) : RecipeScript {
    /**
     * listOfNotNull drops the scrap entry when no scrap ingredient is set, so the guide shows two
     * inputs.
     */
    private val inputs = listOfNotNull(toRepair.items, resource.items, scrap?.items)

    override fun getGuide(
        requirements: SkillRequirements,
        type: RecipeType,
        category: String,
    ): Guide = RecipeGuide(
        inputs,
        Size(3, 1),
        listOf(TranslatableComponent("guide.recipe.anvil.repair")),
        TitledIcon(resource.items.first(), TranslatableComponent("guide.recipe.repair.title")),
        requirements,
        category,
        TranslatableComponent("guide.recipe.repair.notification"),
    )

    override fun getResult(player: Player, items: List<ItemStack>): RecipeResult? {
        val damaged = items.filter { toRepair.matches(it) && it.isDamaged }
        // Exactly one damaged matching stack is accepted; zero or several give no result.
        if (damaged.size != 1) return null
        val toRepair = damaged.first()
        if (toRepair.isEnchanted) return null
        // Items with no requiredResources value cannot be repaired here.
        val resourceCount = toRepair.item.requiredResources ?: return null

        val resources = items.filter { resource.matches(it) }
        val scrapItems = scrap?.let { scr -> items.filter { scr.matches(it) } } ?: listOf()
        if (resources.isEmpty() && scrapItems.isEmpty()) return null
        // Every grid stack must be the damaged item, a resource or scrap; anything else cancels
        // the recipe.
        if (resources.size + scrapItems.size + 1 != items.size) return null

        // Repair is measured in units: each resource item is worth UNITS_PER_RESOURCE units, each scrap item one unit.
        val scrapDamageItem = toRepair.damageValue * UNITS_PER_RESOURCE * resourceCount / toRepair.maxDamage + 1
        val numberOfScrap = scrapItems.sumOf { it.count }
        // With no scrap, (201-0-1)/100+1 = 3 resources are needed.
        val requiredResources = ((scrapDamageItem - numberOfScrap - 1) / UNITS_PER_RESOURCE + 1).coerceAtLeast(0)
        // Despite its name, this holds the units still unrepaired; two resource stacks leave
        // 201-200 = 1.
        var damageRecovered = (scrapDamageItem - resources.size.coerceAtMost(requiredResources) * UNITS_PER_RESOURCE).coerceAtLeast(0)
        val scrapToUse = damageRecovered.coerceAtMost(numberOfScrap)
        damageRecovered -= scrapToUse

        // The leftover units are mapped back to damage: (1*250-1)/4/100+1 = 1.62, truncated to
        // damage 1.
        val damage =
            ((damageRecovered * toRepair.maxDamage - 1).toDouble() / resourceCount.toDouble() / UNITS_PER_RESOURCE + 1)
                .toInt()

        val left = mutableListOf<ItemStack>()
        toRepair.copy().apply {
            damageValue = damage
        }.let(left::add)

        // Only the unspent scrap is returned, and only when a scrap ingredient exists.
        scrap?.items?.first()?.getStacks(numberOfScrap - scrapToUse)?.let(left::addAll)

        resource.items.first()
            .getStacks(
                resources.size - requiredResources,
            ).let(left::addAll)

        return RecipeResult(
            left,
            resources.size * progressPerItem,
            successRate ?: 1.0,
            (scrapDamageItem - damageRecovered) / 100.0,
        ) { _, _ ->
            scrapItems.forEach {
                // All scrap stacks are emptied; the unspent part was already added to the
                // leftovers.
                it.count = 0
            }
        }
    }

    override fun getProperties(): Map<String, Any?> =
        propMap(
            ::toRepair,
            ::resource,
            ::scrap,
            ::successRate,
        )

    class Provider(
        val toRepair: Ingredient.Def?,
        val resource: Ingredient.Def?,
        val scrap: Ingredient.Def?,
        val progressPerItem: Int?,
        val successRate: Double?,
        val category: String?,
    ) : BuiltinProvider<Repair> {
        // Returns null if the item or resource ingredient is missing; progressPerItem defaults to
        // 10.
        override fun getScript(manager: PluginManager): Repair? {
            return Repair(
                toRepair?.getIngredient(manager) ?: return null,
                resource?.getIngredient(manager) ?: return null,
                scrap?.getIngredient(manager),
                progressPerItem ?: 10,
                successRate,
            )
        }
    }

    companion object {
        /**
         * One resource item is worth 100 repair units and one scrap item is worth one.
         */
        const val UNITS_PER_RESOURCE = 100
    }
}
