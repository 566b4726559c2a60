/*
 * Holds the points allocated to each compost attribute and converts them to and from NBT by
 * attribute name. The default map starts every known attribute at zero.
 */
package com.teltavel.rsmc.item.capability

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag

data class CompostData(
    val attributes: MutableMap<CompostAttribute, Int> = CompostAttribute.values.associateWith { 0 }.toMutableMap()
) {
    fun getValue(attribute: CompostAttribute): Int {
        // A missing entry counts as 0 points before the attribute converts it; 2 points of
        // diseaseReduction give -10.
        return attribute.getValue(attributes[attribute] ?: 0)
    }

    // Sums raw points, not converted values.
    fun getAllocatedPoints(): Int {
        return attributes.values.sum()
    }


    fun serialize(): Tag {
        return CompoundTag().apply {
            CompostAttribute.values.forEach {
                putInt(it.name, attributes[it] ?: 0)
            }
        }
    }

    // A name absent from the tag reads as 0 and overwrites the points already held.
    fun deserialize(tag: CompoundTag) {
        CompostAttribute.values.forEach {
            attributes[it] = tag.getInt(it.name)
        }
    }

    companion object {
        fun read(tag: CompoundTag): CompostData {
            return CompostData().apply {
                this.deserialize(tag)
            }
        }

    }
}
