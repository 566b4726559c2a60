// Stand-in for FML's TopologicalSort (not Forge): orders a directed graph's nodes so each comes before its
// successors; among free nodes the comparator decides. A cycle is an error.
package net.minecraftforge.fml.loading.toposort;

import com.google.common.graph.Graph;
import java.util.*;

public class TopologicalSort {
    public static <T> List<T> topologicalSort(Graph<T> graph, Comparator<? super T> comparator) {
        Map<T, Integer> inDegree = new HashMap<>();
        Queue<T> free = comparator == null ? new ArrayDeque<>() : new PriorityQueue<>(comparator);
        for (T node : graph.nodes()) {
            inDegree.put(node, graph.inDegree(node));
            if (graph.inDegree(node) == 0) free.add(node);
        }
        List<T> out = new ArrayList<>();
        while (!free.isEmpty()) {
            T node = free.poll();
            out.add(node);
            for (T next : graph.successors(node)) if (inDegree.merge(next, -1, Integer::sum) == 0) free.add(next);
        }
        // A cycle gives a plain IllegalArgumentException here, whereas FML throws its
        // CyclePresentException, which holds the cycles.
        if (out.size() != graph.nodes().size()) throw new IllegalArgumentException("Cycle present in graph: " + graph);
        return out;
    }
}
