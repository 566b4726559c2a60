/*
 * Supplies the default dynamic access rules: arrays and lists take integer indexes, maps take
 * string keys, and arithmetic runs on numbers as doubles. Integer indexes on other values are
 * retried as string keys, and unsupported receivers throw instead of returning null.
 */
package com.teltavel.rsmc.kson

object DefaultDynamics : DynamicFunctions {

    override fun get(ref: Any?, index: Int): Any? {
        // On any other value the index becomes a string key, so a map holding key "0" answers
        // index 0, and null ends in IllegalArgumentException.
        return when (ref) {
            is BooleanArray -> ref[index]
            is ByteArray -> ref[index]
            is ShortArray -> ref[index]
            is IntArray -> ref[index]
            is LongArray -> ref[index]
            is FloatArray -> ref[index]
            is DoubleArray -> ref[index]
            is Array<*> -> ref[index]
            is List<*> -> ref[index]
            else -> get(ref, index.toString())
        }
    }

    override fun set(ref: Any?, index: Int, value: Any?) {
        // Primitive arrays store the value through a Number conversion, so 300 written into a
        // ByteArray becomes 44 and 2.9 written into an IntArray becomes 2.
        when (ref) {
            is BooleanArray -> ref[index] = value as Boolean
            is ByteArray -> ref[index] = (value as Number).toByte()
            is ShortArray -> ref[index] = (value as Number).toShort()
            is IntArray -> ref[index] = (value as Number).toInt()
            is LongArray -> ref[index] = (value as Number).toLong()
            is FloatArray -> ref[index] = (value as Number).toFloat()
            is DoubleArray -> ref[index] = (value as Number).toDouble()
            is Array<*> -> @Suppress("UNCHECKED_CAST") (ref as Array<Any?>)[index] = value
            is MutableList<*> -> @Suppress("UNCHECKED_CAST") (ref as MutableList<Any?>)[index] = value
            else -> set(ref, index.toString(), value)
        }
    }

    /**
     * Only maps support reads by key, and an absent key yields null.
     */
    override fun get(ref: Any?, key: String): Any? = when (ref) {
        null -> throw IllegalArgumentException("ref value is null")
        is Map<*, *> -> ref[key]
        else -> throw NoSuchFieldException("could not get field $key on $ref")
    }

    override fun set(ref: Any?, key: String, value: Any?) = when (ref) {
        null -> throw IllegalArgumentException("ref value is null")
        is MutableMap<*, *> -> @Suppress("UNCHECKED_CAST") (ref as MutableMap<Any?,Any?>)[key] = value
        else -> throw NoSuchFieldException("could not set field $key on $ref")
    }

    /**
     * A String on the left concatenates, so "a" + 1 gives "a1"; otherwise both sides must be
     * numbers.
     */
    override fun plus(ref: Any?, other: Any?): Any = when (ref) {
        is String -> "$ref$other"
        else -> op(ref, other, Double::plus)
    }

    override fun minus(ref: Any?, other: Any?): Any = op(ref, other, Double::minus)

    override fun times(ref: Any?, other: Any?): Any = op(ref, other, Double::times)

    override fun div(ref: Any?, other: Any?): Any = op(ref, other, Double::div)

    override fun rem(ref: Any?, other: Any?): Any = op(ref, other, Double::rem)

    /**
     * Both operands become Double, so 7 / 2 gives 3.5 and 5 + 2 gives 7.0.
     */
    private fun op(ref: Any?, other: Any?, op: (Double, Double) -> Double): Double {
        return op((ref as Number).toDouble(), (other as Number).toDouble())
    }
}
