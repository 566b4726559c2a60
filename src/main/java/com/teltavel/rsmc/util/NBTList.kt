package com.teltavel.rsmc.util

import net.minecraft.nbt.ListTag

class NBTList(private val list: ListTag) : MutableList<Any?> {
    override val size: Int
        get() = list.size

    override fun contains(element: Any?): Boolean {
        return getInbt(element)?.let { list.contains(it) } ?: return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return list.containsAll(
            elements.mapNotNull { getInbt(it) }
        )
    }

    override fun get(index: Int): Any? {
        return getValue(list[index])
    }

    override fun indexOf(element: Any?): Int {
        return getInbt(element)?.let { list.indexOf(it) } ?: return -1
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return list.iterator() as MutableIterator<Any?>
    }

    override fun lastIndexOf(element: Any?): Int {
        return getInbt(element)?.let { list.lastIndexOf(it) } ?: return -1
    }

    override fun add(element: Any?): Boolean {
        return getInbt(element)?.let { list.add(it) } ?: false
    }

    override fun add(index: Int, element: Any?) {
        getInbt(element)?.let { list.add(index, it) }
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        return list.addAll(index, elements.mapNotNull { getInbt(it) })
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return list.addAll(elements.mapNotNull { getInbt(it) })
    }

    override fun clear() {
        list.clear()

    }

    override fun listIterator(): MutableListIterator<Any?> {
        return list.map { getValue(it) }.toMutableList().listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return list.map { getValue(it) }.toMutableList().listIterator(index)
    }

    override fun remove(element: Any?): Boolean {
        return getInbt(element)?.let { list.remove(it) } ?: return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return list.removeAll(elements.mapNotNull { getInbt(it) })
    }

    override fun removeAt(index: Int): Any? {
        return getValue(list.removeAt(index))
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return list.retainAll(elements.mapNotNull { getInbt(it) })
    }

    override fun set(index: Int, element: Any?): Any? {
        return getInbt(element)?.let { getValue(list.set(index, it)) }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return list.subList(fromIndex, toIndex).map { getValue(it) }.toMutableList()
    }
}
