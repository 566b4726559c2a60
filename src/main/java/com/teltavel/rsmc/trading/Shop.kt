/*
 * Models a shop bound to an entity type, profession and optional custom name, answering whether it
 * accepts an item and at what buy or sell price. A price comes from a matching stocked entry's
 * fixed price, else from the item's value times a multiplier. For the multiplier, the first script
 * returning non-null wins over the shop's own. The nested Def builds a Shop from plugin data,
 * filling each unset field from a parent shop and then from defaults, and registers it through
 * EntityShops.set.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.entityType
import com.teltavel.rsmc.plugins.profession
import com.teltavel.rsmc.scripts.toDef

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack

class Shop(
    val name: String,
    val stockedItems: Map<Int, StockedItem>,
    private val entityType: EntityType<*>,
    private val profession: VillagerProfession,
    private val customName : String?,
    private val buyMultiplier : Double,
    private val sellMultiplier : Double,
    private val scripts: List<ShopScript>,
) : PluginObject {

    val key = EntityShops.Key(entityType, profession, customName)

    fun isItemValid(stack: ItemStack): Boolean {
        // Scripts are asked only when no stocked entry matches the stack's m_41720_() by identity.
        val stocked = stockedItems.values.find { it.stack.m_41720_() === stack.m_41720_() }
        return stocked != null || scripts.any { it.isItemValid(stack) }
    }

    fun getBuyPrice(stack: ItemStack): Int? {
        return getPrice(stack, StockedItem::buyPrice, ::getBuyMultiplier)
    }

    fun getSellPrice(stack: ItemStack): Int? {
        return getPrice(stack, StockedItem::sellPrice, ::getSellMultiplier)
    }

    private fun getPrice(
        stack: ItemStack,
        fromStock: (StockedItem) -> Int?,
        multiplier: (ItemStack) -> Double,
    ): Int? {
        // The first matching entry in map iteration order is used. A match whose price function
        // returns null falls through to value-based pricing rather than failing.
        stockedItems.entries.find { it.value.stack.m_41720_() === stack.m_41720_() }?.let {
            val price = fromStock(it.value)
            if (price != null) return price
        }
        // Not stocked or no fixed price: use the item's base value scaled by the multiplier
        val value = stack.value
        // toInt truncates toward zero, so a value of 4 at the 0.2 sell default gives 0.8, then 0,
        // and the method returns null; a value of 10 at 1.5 gives 15.
        val multiplied = (value * multiplier(stack)).toInt()
        return if (multiplied > 0) multiplied else null
    }

    internal fun getBuyMultiplier(stack: ItemStack): Double {
        return getMultiplier(stack, ShopScript::getBuyMultiplier) ?: buyMultiplier
    }

    internal fun getSellMultiplier(stack: ItemStack): Double {
        return getMultiplier(stack, ShopScript::getSellMultiplier) ?: sellMultiplier
    }

    private fun getMultiplier(
        stack: ItemStack,
        get: (ShopScript, ItemStack) -> Double?
    ): Double? {
        // Scripts are checked in list order and later scripts are ignored once one answers; if all
        // return null the caller falls back to the shop's field.
        for (script in scripts) {
            val result = get(script, stack)
            if (result != null) return result
        }
        return null
    }

    override fun toDef(): Def {
        return Def(
            "${entityType.registryName}",
            "${profession.registryName}",
            customName,
            buyMultiplier,
            sellMultiplier,
            stockedItems.takeIf(Map<Int, StockedItem>::isNotEmpty)?.map { (key, value) -> value.toDef(key) },
            scripts.takeIf(List<ShopScript>::isNotEmpty)?.map(BaseScript::toDef),
        )
    }

    class Def(
        val entity: String?,
        val profession: String?,
        val customName : String?,
        val buyMultiplier : Double?,
        val sellMultiplier : Double?,
        val stockedItems: List<StockedItem.Def>?,
        val scripts: List<ScriptDef>?,
    ) : PluginDef<Shop> {

        override fun process(name: String, parent: Shop?, manager: PluginManager) {
            val entityName = entity ?: "villager"
            // With no entity given this tries the parent, then "villager". A given name that fails
            // to resolve falls to the parent and otherwise aborts, because entityName equals that
            // same name. Aborting means nothing is registered.
            val entity = this.entity?.entityType ?: parent?.entityType ?: entityName.entityType ?: return
            val professionName = profession ?: "none"
            val profession = this.profession?.profession ?: parent?.profession ?: professionName.profession ?: return

            val customName = this.customName ?: parent?.customName
            // A Def's own stock or script list replaces the parent's entirely; the two are not
            // merged.
            val items = stockedItems?.resolve() ?: parent?.stockedItems ?: emptyMap()
            val scripts = this.scripts?.let { manager.resolve<ShopScript>(it) } ?: parent?.scripts ?: emptyList()
            val buy = buyMultiplier ?: parent?.buyMultiplier ?: DEFAULT_BUY
            val sell = sellMultiplier ?: parent?.sellMultiplier ?: DEFAULT_SELL

            EntityShops.set(
                name,
                Shop(name, items, entity, profession, customName, buy, sell, scripts))
        }

        private fun List<StockedItem.Def>.resolve(): Map<Int, StockedItem> {
            // For duplicate slots associate keeps the last definition; entries whose stack reports
            // m_41619_() as true are then dropped.
            return associate { it.slot to it.stockedItem }
                .filterValues { !it.stack.m_41619_() }
        }
    }

    companion object {
        /**
         * The getter re-reads the setting on every access, falling back to 1.5 when it is absent.
         */
        val DEFAULT_BUY: Double
            get() = RSMCPlugins.getDouble("shops.default.buy") ?: 1.5

        val DEFAULT_SELL: Double
            get() = RSMCPlugins.getDouble("shops.default.sell") ?: 0.2
    }
}
