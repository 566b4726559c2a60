// Stand-in for Minecraft 1.18.2's SimpleWeightedRandomList (not the game): values with weights, drawn by weight.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

public class SimpleWeightedRandomList<E> {
    private final List<E> values;
    private final List<Integer> weights;
    private final int total;

    private SimpleWeightedRandomList(List<E> values, List<Integer> weights) {
        this.values = values;
        this.weights = weights;
        total = weights.stream().mapToInt(Integer::intValue).sum();
    }

    public static <E> Builder<E> m_146263_() { return new Builder<>(); }

    public Optional<E> getRandomValue(Random random) {
        if (total <= 0) return Optional.empty();
        int r = random.nextInt(total);
        for (int i = 0; i < values.size(); i++) if ((r -= weights.get(i)) < 0) return Optional.of(values.get(i));
        return Optional.empty();
    }

    public static class Builder<E> {
        private final List<E> values = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        /**
         * Negative weights are accepted; the game throws.
         */
        public Builder<E> m_146271_(E value, int weight) { values.add(value); weights.add(weight); return this; }
        public SimpleWeightedRandomList<E> build() { return new SimpleWeightedRandomList<>(values, weights); }
    }
}
