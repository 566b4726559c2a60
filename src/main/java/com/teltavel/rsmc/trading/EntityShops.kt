/*
 * Loads shop definitions, indexes them by entity type, villager profession and custom name, and
 * keeps one shop inventory per entity. postLoad rebuilds the index from every loaded shop, and
 * clearExtra empties it. findMatchingShop creates an inventory on demand, restoring it from the
 * entity's "shopInventory" data, and saveInventories writes the cached inventories back to that
 * same tag. Cached inventories are held separately for the client side and the server side. The
 * string-invoke DSL defines villager shops whose contents are set through Builder.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.builtin.shops.GenericShop
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

object EntityShops : StringValueDataManager<Shop>("shops", Shop.Def::class) {

    /**
     * Filled only by postLoad; if two shops share a key, the later one in allItems wins.
     */
    private val shopsByKey = HashMap<Key, Shop>()
    /**
     * The outer key is Level.isClientSide and the inner key is the entity's runtime id, so the two
     * sides never share an inventory.
     */
    private val inventories = HashMap<Boolean, HashMap<Int, InventoryShop>>()

    override fun clearExtra() = shopsByKey.clear()
    override fun postLoad() {
        allItems.associateByTo(shopsByKey) { it.key }
    }

    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)

    data class Key(
        val entityType: EntityType<*>,
        val profession: VillagerProfession,
        val customName: String?,
    )

    /**
     * First tries the exact custom name, then the key with a null name, so a named villager falls
     * back to the unnamed shop for its type and profession. Non-villagers always use
     * VillagerProfession.NONE.
     */
    private fun LivingEntity.getShopOrNull(): Shop? {
        val type = type
        val profession = (this as? Villager)?.villagerData?.profession ?: VillagerProfession.NONE
        val name = customName?.string
        return shopsByKey[Key(type, profession, name)] ?: shopsByKey[
                Key(
                    type,
                    profession,
                    null
                )
        ]
    }

    /**
     * Entities that can no longer be found in the world are skipped, but their cached inventories
     * stay in the map.
     */
    fun saveInventories(world: Level) {
        val map = inventories[world.isClientSide] ?: return
        for (pair in map) {
            val entity = world.getEntity(pair.key) ?: continue
            val inventory = pair.value
            val tag = CompoundTag()
            inventory.write(tag)
            entity.persistentData.put("shopInventory", tag)
        }
    }

    /**
     * Once an inventory exists it is returned from the cache. With create false, nothing is built,
     * and the result is null.
     */
    fun findMatchingShop(entity: LivingEntity, create: Boolean = false): InventoryShop? {
        val id = entity.id
        val levelInventories = inventories.getOrPut(entity.level.isClientSide) {
            HashMap()
        }

        var shop = levelInventories[id]

        if (shop != null) {
            return shop
        }

        if (!create) {
            return null
        }

        // Creation needs a matching shop definition; otherwise the result is null and nothing is
        // cached.
        val name = entity.getShopOrNull()?.name ?: return null
        shop = InventoryShop(name)
        entity.persistentData.getOrNull(NBTTypes.compound, "shopInventory")?.let {
            shop.read(it)
        }
        levelInventories[id] = shop
        return shop
    }


    /**
     * For example, "smith"(profession) { ... } registers a villager shop with no custom name, so
     * the index key has a null name.
     */
    operator fun String.invoke(profession: VillagerProfession, buy: Double = Shop.DEFAULT_BUY, sell: Double = Shop.DEFAULT_SELL, block: Builder.() -> Unit) {
        val builder = Builder()
        builder.block()

        set(this, builder.getShop(this, buy, sell, EntityType.VILLAGER, profession, null))
    }

    class Builder {
        private val stockedItems = HashMap<Int, StockedItem>()
        private val scripts = ArrayList<ShopScript>()

        fun getShop(
            name: String,
            buy: Double,
            sell: Double,
            entityType: EntityType<*>,
            profession: VillagerProfession,
            customName: String?
        ) = Shop(
            name,
            stockedItems, entityType, profession, customName, buy, sell, scripts
        )

        /**
         * The default restockTime of 20 * 60 = 1200 ticks is one minute at Minecraft's 20 ticks
         * per second.
         */
        fun Item.stock(slot: Int, amount: Int, restockTime: Int = 20 * 60, buy: Int? = null, sell: Int? = null) =
            this.stack.stock(slot, amount, restockTime, buy, sell)

        fun ItemStack.stock(slot: Int, amount: Int, restockTime: Int = 20 * 60, buy: Int? = null, sell: Int? = null) {
            // Stocking the same slot again replaces the earlier entry.
            stockedItems[slot] = StockedItem(this, amount, restockTime, buy, sell)
        }

        fun script(isValid: (ItemStack) -> Boolean) {
            // Each call adds another GenericShop script that uses the given item filter.
            scripts += GenericShop(isValid)
        }
    }

}
