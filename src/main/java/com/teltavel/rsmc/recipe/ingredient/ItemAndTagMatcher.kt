/*
 * Accepts a stack whose m_41720_() value matches a listed stack's and whose tag holds every entry
 * of the required CompoundTag, checked recursively. Def is the JSON form, converted by toDef and
 * matcher.
 */
package com.teltavel.rsmc.recipe.ingredient

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.util.defaultValue
import com.teltavel.rsmc.util.value
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag
import net.minecraft.nbt.TagParser
import net.minecraft.world.item.ItemStack

class ItemAndTagMatcher(override val items: List<ItemStack>, private val tag: CompoundTag): IngredientMatcher {
    override fun matches(stack: ItemStack): Boolean {
        if (items.none { it.m_41720_() == stack.m_41720_() }) {
            return false
        }

        // An empty required tag accepts any listed item without reading the stack's tag.
        if (tag.m_128456_()) {
            return true
        }

        return compareCompoundTags(tag, stack.m_41783_())
    }


    private fun compareCompoundTags(a: CompoundTag, b: CompoundTag?): Boolean {
        for ((key, aTag) in a.iterator()) {
            // Only a's keys are checked, so b may hold extra entries.
            if (!compareTags(aTag, b?.m_128423_(key))) {
                return false
            }
        }
        return true
    }

    private fun compareListTags(a: ListTag, b: ListTag): Boolean {
        if (a.isEmpty()) return true
        // Each element of a claims a different matching element of b, so a=[1,1] fails against
        // b=[1]. Element order is ignored.
        val mutableB = b.toMutableList()
        for (tag in a) {
            val bTag = mutableB.firstOrNull { compareTags(tag, it) } ?: return false
            mutableB.remove(bTag)
        }
        return true
    }

    private fun compareTags(a: Tag, b: Tag?): Boolean {
        if (a is CompoundTag && b is CompoundTag && !compareCompoundTags(a, b)) {
            return false
        } else if (a is ListTag && b is ListTag && !compareListTags(a, b)) return false
        // A missing b, or a null value, counts as a's defaultValue, so a required entry equal to
        // its default passes when absent.
        return (a.value) == (b?.value ?: a.defaultValue)
    }


    private fun CompoundTag.iterator() = sequence {
        for (key in m_128431_()) {
            yield(key to m_128423_(key)!!)
        }
    }.iterator()

    fun toDef(): Def {
        return Def(
            this.items.map { it.m_41720_().registryName.toString() }, Gson().fromJson(this.tag.toString(), JsonObject::class.java)
        )
    }

    class Def(
        val items: List<String>? = null,
        val tag: JsonObject? = null
    ) {
        /**
         * Returns null when either items or tag is missing; names whose item or stack is null are
         * dropped.
         */
        val matcher: ItemAndTagMatcher?
            get() { return ItemAndTagMatcher(
                items?.mapNotNull { it.item?.stack } ?: return null,
                TagParser.m_129359_(tag?.toString() ?: return null)
            ) }
    }
}
