/*
 * Keeps an integer value for each item and derives missing values from recipes. Values from data
 * loading and from the Int plusAssign operator go straight into itemValues. Formulas built with
 * the VMI operators are queued in valueMappers instead. After loading, postLoad runs applyMappers,
 * which orders the queued formulas by their item dependencies and stores a result only where no
 * value exists yet. getStackData reads a per-stack tag first, then a registered provider, then the
 * stored value.
 */
package com.teltavel.rsmc.item.data.value

import com.google.gson.JsonElement
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.plugins.builtin.values.BuiltinValues
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.util.getIntOrNull
import com.teltavel.rsmc.util.toposort
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

object ItemValues : ItemValueDataManager<ValueProvider>("values", ValueProvider.Def::class) {
    /**
     * Every other manager except this one and Guides is a dependency.
     */
    override fun getDependencies(list: List<DataManager<*>>) = list.filter {
        it != this && it != Guides
    }

    // store two maps
    // one of raw values
    // then use the raw values later to map a set of items to the values for recipe calcs
    private val itemValues = HashMap<Item, Int>()
    /**
     * Pending formulas, keyed by the item they give a value to; emptied by applyMappers.
     */
    private val valueMappers = mutableMapOf<Item, VMI>()

    private fun applyMappers() {
        // Items that already hold a value keep it, so their formulas are dropped here.
        val unmapped = valueMappers.toList().filter { !itemValues.containsKey(it.first) }

        // Sorting by dependencies runs each item's formula after the formulas of the items it
        // uses.
        val sorted = try {
            unmapped.toposort(
                    { it.first },
                    { it.second.dependencies as Collection<Item?> }
            )
        } catch (err: Throwable) {
            LOGGER.error("unable to sort value mappers, most likely a cyclical dependency", err)

            // If sorting fails, the formulas still run, in unsorted order.
            unmapped
        }

        for((item, value) in sorted) {
            // Because override is false, a result is stored only if it is positive and the item
            // has no value yet.
            setItemValue(item, value.value.toInt(), false)
        }

        valueMappers.clear()
    }

    fun doRecipeMapping(input: List<ItemStack>, output: List<ItemStack>) {
        // Only the first output stack counts, and no output means nothing is queued.
        val stack = output.firstOrNull() ?: return
        val out = stack.item.let {
            it
        }

        val mapped = input.filter { it.item !is SpecialContainerItem && !it.isEmpty }
        if(mapped.isEmpty()) return

        // Queues the input total times BuiltinValues.multiplier, divided by the output count, so
        // an output stack of 4 gets a quarter. An item that already has a queued formula keeps it.
        out += (VMI.Stacks(mapped) * BuiltinValues.multiplier) / stack.count
    }

    fun doRecipeMappingWithIngredients(input: List<Ingredient>, output: List<ItemStack>) {
        val stacks = input.mapNotNull {
            // Each ingredient contributes only its first matching stack, and ingredients with none
            // are dropped.
            it.items.firstOrNull()
        }.filter { it.item !is SpecialContainerItem && !it.isEmpty }

        return doRecipeMapping(stacks, output)
    }

    override fun process(name: String, json: JsonElement, manager: PluginManager): Boolean {
        if(json.isJsonObject) return true
        if(json.isJsonArray) return false

        // A name that resolves to no item returns false. JSON null stores 0, and any other value
        // stores its integer, replacing earlier values.
        return name.item?.let {
            setItemValue(
                    it,
                    if(json.isJsonNull) 0 else json.asInt,
                    true
            )

            true
        } ?: false
    }

    override fun postLoad() {
        applyMappers()
    }

    override fun clearExtra() {
        itemValues.clear()
    }

    fun getItemValue(item: ItemLike) = itemValues[item.asItem()] ?: 0

    private fun setItemValue(item: Item, value: Int, override: Boolean) {
        checkLoading()

        // Example: if the item holds 3, a non-override 5 leaves it at 3. A non-override 0 on a new
        // item is not stored.
        if(override || (!itemValues.containsKey(item) && value > 0))
            itemValues[item] = value
    }

    fun getStackData(stack: ItemStack) = stack.tag?.getIntOrNull("itemValue") ?: get(stack.item)?.getValue(stack) ?: getItemValue(stack.item)

    operator fun ItemLike.plusAssign(value: Int) {
        setItemValue(this.asItem(), value, true)
    }

    operator fun ItemLike?.plusAssign(other: VMI) {
        if(this == null) return

        // The first formula queued for an item wins, and a formula that depends on its own item is
        // ignored.
        if(!valueMappers.containsKey(this.asItem())) {
            if(other.dependencies.contains(this.asItem())) return

            valueMappers[this.asItem()] = other
        }
    }

    operator fun ItemLike?.plusAssign(other: ItemLike) {
        this += VMI.I(other.asItem())
    }

    operator fun VMI.plus(other: VMI) = VMI.Plus(this, other)
    operator fun ItemLike.plus(other: VMI) = VMI.I(this.asItem()) + other
    operator fun VMI.plus(other: ItemLike) = this + VMI.I(other.asItem())
    operator fun ItemLike.plus(other: ItemLike) = VMI.I(this.asItem()) + VMI.I(other.asItem())

    operator fun VMI.plus(other: Number) = this + VMI.Num(other)
    operator fun ItemLike.plus(other: Number) = VMI.I(this.asItem()) + VMI.Num(other)

    operator fun VMI.times(other: VMI) = VMI.Times(this, other)
    operator fun ItemLike.times(other: Number) = (VMI.I(this.asItem()) * VMI.Num(other))
    operator fun VMI.times(other: Number) = this * VMI.Num(other)

    operator fun VMI.div(other: VMI) = VMI.Div(this, other)
    operator fun ItemLike.div(other: Number) = VMI.I(this.asItem()) / VMI.Num(other)
    operator fun VMI.div(other: Number) = this / VMI.Num(other)
}
