/*
 * Orders a collection so each item follows the items it depends on, matched by key. A graph of
 * reachable dependencies is built and topologically sorted per item, then the reversed results are
 * joined in collection order.
 */
package com.teltavel.rsmc.util

import com.google.common.graph.Graph
import com.google.common.graph.GraphBuilder
import net.minecraftforge.fml.loading.toposort.TopologicalSort

fun <K, V> Collection<V>.toposort(key: (V) -> K, getDependencies: (V) -> Collection<K>): List<V> {
    val dependencies = associateWith(getDependencies)

    // Tie-break comparator: an item that another depends on sorts after it, matching the edge
    // direction from item to dependency.
    fun compare(a: V, b: V): Int = when {
        dependencies[b]!!.contains(key(a)) -> 1
        dependencies[a]!!.contains(key(b)) -> -1
        else -> 0
    }

    val trees = buildSortedTrees(this, dependencies, key, ::compare)
    // Example: A depends on B, collection [A, B]. The trees give [B, A] and [B], which flatten to
    // [B, A, B]; distinct keeps first occurrences, giving [B, A].
    return trees.values.flatMap { it.reversed() }.distinct()
}

private fun <K, V> buildSortedTrees(
    collection: Collection<V>,
    dependencies: Map<V, Collection<K>>,
    key: (V) -> K,
    compare: (V, V) -> Int
): Map<V, List<V>> {
    val items = collection.associateBy(key)
    fun buildGraph(root: V): Graph<V> {
        val graph = GraphBuilder.directed().build<V>()

        fun addEdgesAndChildren(node: V) {
            graph.addNode(node)
            val children = dependencies[node]?.mapNotNull { items[it] } ?: return
            for (child in children) {
                addEdgesAndChildren(child)
                graph.putEdge(node, child)
            }
        }

        addEdgesAndChildren(root)
        return graph
    }

    // Each sorted tree is keyed by its first element
    return collection.map { item ->
        TopologicalSort.topologicalSort(
            buildGraph(item),
            compare
        )
    }.associateBy { it.first() }
}
