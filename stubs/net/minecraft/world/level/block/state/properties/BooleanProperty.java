// Stand-in for Minecraft 1.18.2's BooleanProperty (not the game): only what RSMC calls.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class BooleanProperty extends Property<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);
    protected BooleanProperty(String name) { super(name, Boolean.class); }
    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }
    public static BooleanProperty create(String name) { return m_61465_(name); }
    /**
     * The game keeps these two values in an ImmutableSet; this stub uses a List.
     */
    public Collection<Boolean> getPossibleValues() { return VALUES; }
    public String getName(Boolean v) { return v.toString(); }
}
