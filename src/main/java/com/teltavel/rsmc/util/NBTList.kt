/*
 * Presents an NBT ListTag as a MutableList<Any?>. Writes turn each element into a tag through
 * inbt, and reads turn each tag back through value, so the wrapped ListTag holds all the data.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.ListTag

class NBTList(private val list: ListTag) : MutableList<Any?> {
    override val size: Int
        get() = list.size

    override fun contains(element: Any?): Boolean {
        // A null inbt answers false without searching.
        return element.inbt?.let { list.contains(it) } ?: return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // Elements with a null inbt are dropped before the check.
        return list.containsAll(
            elements.mapNotNull { it.inbt }
        )
    }

    override fun get(index: Int): Any? {
        return list[index].value
    }

    override fun indexOf(element: Any?): Int {
        return element.inbt?.let { list.indexOf(it) } ?: return -1
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        val tags = list.iterator()
        return object : MutableIterator<Any?> {
            override fun hasNext(): Boolean = tags.hasNext()
            override fun next(): Any? = tags.next().value
            // Removal goes through the ListTag's own iterator, so it changes the wrapped list.
            override fun remove() = tags.remove()
        }
    }

    override fun lastIndexOf(element: Any?): Int {
        return element.inbt?.let { list.lastIndexOf(it) } ?: return -1
    }

    override fun add(element: Any?): Boolean {
        // Returns false and stores nothing when inbt is null.
        return element.inbt?.let { list.add(it) } ?: false
    }

    override fun add(index: Int, element: Any?) {
        // When inbt is null nothing is inserted and the size stays the same.
        element.inbt?.let { list.add(index, it) }
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        return list.addAll(index, elements.mapNotNull { it.inbt })
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return list.addAll(elements.mapNotNull { it.inbt })
    }

    override fun clear() {
        list.clear()

    }

    override fun listIterator(): MutableListIterator<Any?> {
        // Iterates a copy of the converted values, so edits made through this iterator never reach
        // the ListTag.
        return list.map { it.value }.toMutableList().listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return list.map { it.value }.toMutableList().listIterator(index)
    }

    override fun remove(element: Any?): Boolean {
        return element.inbt?.let { list.remove(it) } ?: return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return list.removeAll(elements.mapNotNull { it.inbt })
    }

    override fun removeAt(index: Int): Any? {
        return list.removeAt(index).value
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return list.retainAll(elements.mapNotNull { it.inbt })
    }

    override fun set(index: Int, element: Any?): Any? {
        // When inbt is null, returns null and leaves the slot unchanged; otherwise returns the
        // value of the replaced tag.
        return element.inbt?.let { list.set(index, it).value }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        // Returns a detached copy rather than a view, so changes to it do not reach the ListTag.
        return list.subList(fromIndex, toIndex).map { it.value }.toMutableList()
    }
}
