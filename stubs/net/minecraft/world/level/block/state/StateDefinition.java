// Stand-in for Minecraft 1.18.2's StateDefinition (not the game): every state of one block, one immutable state per property combination.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final List<S> states = new ArrayList<>();
    final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        // Properties stay in the order they were added, whereas the game sorts them by name, so
        // the order of possible states can differ.
        this.owner = owner; this.properties = Collections.unmodifiableMap(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos)
                for (Object v : p.getPossibleValues()) { Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c); m.put(p, (Comparable) v); next.add(m); }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S s = factory.apply(owner, Collections.unmodifiableMap(c));
            if (s instanceof BlockState bs) bs.table = (Map) byValues;
            states.add(s); byValues.put(c, s);
        }
    }
    public O getOwner() { return owner; }
    public S m_61090_() { return states.get(0); }
    public S any() { return m_61090_(); }
    public List<S> getPossibleStates() { return Collections.unmodifiableList(states); }
    public Collection<Property<?>> getProperties() { return properties.values(); }
    public Property<?> getProperty(String name) { return properties.get(name); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // The game rejects any repeated name and checks property names and value counts;
                // this stub accepts the same property object again.
                if (properties.containsKey(p.getName()) && properties.get(p.getName()) != p) throw new IllegalArgumentException("Duplicate property " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }
        public Builder<O, S> add(Property<?>... props) { return m_61104_(props); }
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
