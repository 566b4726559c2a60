/*
 * Wraps a DynamicFunctions so that, inside a block run with this scope as receiver, indexing and
 * arithmetic on Any? values dispatch to those functions.
 */
package com.teltavel.rsmc.kson

// NOTE: This exists to:
// 1. Allow us to inject additional functions
// 2. Prevent using these dynamics in non-dynamic contexts
class DynamicScope(private val functions: DynamicFunctions) {
    operator fun Any?.get(index: Int) = functions[this, index]
    operator fun Any?.set(index: Int, value: Any?) = functions.set(this, index, value)

    operator fun Any?.get(key: String) = functions[this, key]
    operator fun Any?.set(key: String, value: Any?) = functions.set(this, key, value)

    operator fun Any?.plus(other: Any?) = functions.plus(this, other)
    operator fun Any?.minus(other: Any?) = functions.minus(this, other)
    operator fun Any?.times(other: Any?) = functions.times(this, other)
    operator fun Any?.div(other: Any?) = functions.div(this, other)
    operator fun Any?.rem(other: Any?) = functions.rem(this, other)

    companion object {
        // Runs the block against a fresh scope and returns the block's result, using
        // DefaultDynamics unless other functions are passed.
        inline operator fun <R> invoke(
            functions: DynamicFunctions = DefaultDynamics,
            block: DynamicScope.() -> R
        ) = block(DynamicScope(functions))
    }
}
