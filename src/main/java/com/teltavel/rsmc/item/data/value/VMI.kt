/*
 * Represents an item value as an expression tree: leaves are stacks, a single item or a fixed
 * number, and Plus, Times and Div join two subexpressions. Each node exposes the items its value
 * depends on and the value itself, which is read from the items' current values on each access.
 */
package com.teltavel.rsmc.item.data.value

import com.teltavel.rsmc.item.value

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

sealed interface VMI {

    val dependencies: Set<Item>

    val value: Number

    data class Stacks(private val targets: List<ItemStack>) : VMI {

        override val dependencies = targets.map {
            it.item
        }.toSet()

        /**
         * Recomputed on each read, so two stacks of 3 and 4 items valued 2 and 5 give 6 + 20 = 26.
         */
        override val value
            get() = targets.sumOf {
                it.value * it.count
            }
    }

    data class I(private val target: Item) : VMI {

        override val dependencies = setOf(target)

        override val value
            get() = target.value
    }

    data class Num(override val value: Number) : VMI {

        override val dependencies = emptySet<Item>()
    }

    data class Plus(
        private val l: VMI,
        private val r: VMI
    ) : VMI {

        /**
         * Dependencies are unioned once at construction, while the value stays live.
         */
        override val dependencies = l.dependencies + r.dependencies

        override val value
            get() = l.value.toDouble() + r.value.toDouble()
    }

    data class Times(
        private val l: VMI,
        private val r: VMI
    ) : VMI {

        override val dependencies = l.dependencies + r.dependencies

        override val value
            get() = l.value.toDouble() * r.value.toDouble()
    }

    data class Div(
        private val l: VMI,
        private val r: VMI
    ) : VMI {

        override val dependencies = l.dependencies + r.dependencies

        override val value
            get() = l.value.toDouble() / r.value.toDouble()
    }
}
