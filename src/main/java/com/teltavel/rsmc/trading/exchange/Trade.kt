/*
 * Converts a trade, meaning an item stack with count, value and time, to and from one SQL row.
 * writeSQL fills a prepared statement and readSQL rebuilds a Trade in the same column order:
 * registry name, NBT tag as bytes, count, value, epoch milliseconds.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.item.stack

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.util.Date

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtIo
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

class Trade(val item: ItemStack, val count: Int, val value: Int, val timestamp: Date) {

    companion object {

        fun readSQL(results: ResultSet): Trade? {
            // If the stored registry name no longer resolves to an item, the row yields null
            // instead of a Trade.
            val item = ForgeRegistries.ITEMS.getValue(ResourceLocation(results.getString(1))) ?: return null
            val tag = results.getCompound(2)
            val stack = item.stack
            stack.m_41751_(tag)
            return Trade(stack, results.getInt(3), results.getInt(4), Date(results.getLong(5)))
        }

        private fun PreparedStatement.setCompound(index: Int, value: CompoundTag?) {
            if (value == null) {
                setObject(index, null)
            } else {
                val bytes = ByteArrayOutputStream()
                bytes.use {
                    // The DataOutputStream is closed before toByteArray so that buffered NBT bytes
                    // reach the array.
                    DataOutputStream(bytes).use {
                        NbtIo.m_128941_(value, it)
                    }
                    setBytes(index, bytes.toByteArray())
                }
            }
        }

        private fun ResultSet.getCompound(index: Int): CompoundTag? {
            // A SQL NULL column means no tag, which matches the null branch of setCompound.
            val bytes = getBytes(index) ?: return null
            ByteArrayInputStream(bytes).use {
                DataInputStream(it).use {
                    return NbtIo.m_128928_(it)
                }
            }
        }
    }

    fun writeSQL(statement: PreparedStatement) {
        statement.setString(1, item.m_41720_().registryName.toString())
        statement.setCompound(2, item.m_41783_())
        statement.setInt(3, count)
        statement.setInt(4, value)
        // Date.time is in milliseconds since the epoch, and readSQL passes it back to Date.
        statement.setLong(5, timestamp.time)
    }
}
