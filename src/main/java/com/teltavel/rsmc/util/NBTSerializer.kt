/*
 * Pairs a reader that turns a Tag into a value with a writer that turns a value into a Tag, or
 * into null.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.Tag

internal class NBTSerializer(private val reader: (Tag) -> Any?, private val writer: (Any) -> Tag?) {
    fun read(tag: Tag): Any? {
        return reader(tag)
    }
    fun write(value: Any): Tag? {
        return writer(value)
    }
}
