/*
 * Prices a potion from the items named in its tag, discounted to nine tenths and scaled by the
 * dose count out of three.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.data.value.ValueProviderScript
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack

class PotionValue(private val doses:Int) : ValueProviderScript {

    companion object {
        private fun getItemValue(tag: CompoundTag, key: String): Int {
            // Reads a string under the key and resolves it to an item. A missing key or item
            // counts as 0.
            return tag.getOrNull(NBTTypes.string, key)?.let { it.item?.value } ?: 0
        }
    }

    override fun getValue(stack: ItemStack): Int {
        val tag = stack.m_41783_() ?: return 0
        // This is evaluated left to right in integers: a sum of 200 with 2 doses gives 180 * 2 / 3
        // = 120.
        return ItemPotion.keys.sumOf {
            getItemValue(tag, it)
        } * 9 / 10 * doses / 3
    }
}
