/*
 * Pairs a matcher with a consumer. The matcher decides which stacks qualify, and the consumer
 * reports how much a matching stack holds and spends from it. Ingredient passes matches, getCount
 * and use straight to those two. Def builds an Ingredient from plugin data using the first matcher
 * source that is set, and toDef maps the matcher's type back to the Def field it came from.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.scripts.toDef

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

class Ingredient(
    private val matcher: IngredientMatcher,
    private val consumer: IngredientConsumer,
) : PluginObject {
    val items = matcher.items

    companion object {
        /**
         * This is a shared sentinel, and isEmpty compares against this instance.
         */
        val empty = Ingredient(ItemMatcher(listOf(ItemStack.EMPTY)), CountConsumer)
        fun item(item: ItemLike, consumer: IngredientConsumer = CountConsumer) =
            Ingredient(ItemMatcher(listOf(item.stack)), consumer)

        fun items(items: List<ItemLike>, consumer: IngredientConsumer = CountConsumer) =
            Ingredient(ItemMatcher(items.map { it.stack }), consumer)

        fun tool(item: ItemLike) = item(item, DurabilityConsumer)
        fun tools(items: List<ItemLike>) = items(items, DurabilityConsumer)
        fun stack(item: ItemStack) = stacks(listOf(item))
        fun stacks(items: List<ItemStack>) = Ingredient(ItemStackMatcher(items), CountConsumer)
        /**
         * The tag defaults to the stack's own tag, or to a fresh empty CompoundTag when the stack
         * has none.
         */
        fun itemAndTag(item: ItemStack, tag: CompoundTag = item.tag ?: CompoundTag(), consumer: IngredientConsumer = CountConsumer): Ingredient {
            return Ingredient(ItemAndTagMatcher(listOf(item), tag), consumer)
        }
    }

    fun matches(stack: ItemStack) = matcher.matches(stack)
    fun getCount(stack: ItemStack) = consumer.getCount(stack)
    fun use(stack: ItemStack, amount: Int, player: Player) = consumer.use(stack, amount, player)

    val isEmpty get() = this == Ingredient.empty

    class Def(
        val item: List<String>? = null,
        val stack: List<ItemStackDef>? = null,
        val itemAndTag: ItemAndTagMatcher.Def? = null,
        val ingredients: List<Def>? = null,
        val scripts: List<ScriptDef>? = null,
        val useDurability: Boolean?,
    ) : PluginDef<Ingredient> {
        /**
         * Names that resolve to no item are dropped, so a list of only unknown names yields an
         * ItemMatcher over no stacks.
         */
        private fun getItemMatcher() = item?.mapNotNull { it.item?.stack }?.let { ItemMatcher(it) }
        private fun getStackMatcher() = stack?.map { it.itemStack }?.let { ItemStackMatcher(it) }
        /**
         * Nested Defs that build no ingredient are skipped instead of failing the whole list.
         */
        private fun PluginManager.getIngredientMatcher() = ingredients?.mapNotNull { it.getIngredient(this) }?.let { ListMatcher(it) }
        private fun PluginManager.getScriptMatcher() = scripts?.let { resolve(it, IngredientMatcherScript::class) }?.let { ScriptMatcher(it) }

        fun getIngredient(manager: PluginManager): Ingredient? {
            // Sources are tried in a fixed order and the first non-null one wins, so a Def with
            // both item and stack uses only item; with none set, the result is null.
            val matcher = itemAndTag?.matcher ?:
                getItemMatcher() ?:
                getStackMatcher() ?:
                manager.getIngredientMatcher() ?:
                manager.getScriptMatcher() ?:
                return null
            // A null or false useDurability falls back to counting stack size.
            val consumer = if (useDurability == true) DurabilityConsumer else CountConsumer
            return Ingredient(matcher, consumer)
        }
    }

    override fun toDef(): Def {
        with (matcher) {
            return Def(
                item = (this as? ItemMatcher)?.items?.map { it.item.registryName.toString() },
                stack = (this as? ItemStackMatcher)?.items?.map { it.toItemStackDef() },
                itemAndTag = (this as? ItemAndTagMatcher)?.toDef(),
                ingredients = (this as? ListMatcher)?.ingredients?.map { it.toDef() },
                scripts = (this as? ScriptMatcher)?.scripts?.map { it.toDef() },
                // Only written out when the consumer is not the default count consumer
                useDurability = (consumer != CountConsumer).takeIf { it },
            )
        }
    }
}
