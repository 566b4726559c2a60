// Stand-in for Minecraft 1.18.2's EquipmentSlot (not the game): only what RSMC calls.
package net.minecraft.world.entity;

/**
 * Unlike the game's enum, these constants carry no filter flag, and there is no lookup by name or
 * by type and index.
 */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"), OFFHAND(Type.HAND, 1, "offhand"), FEET(Type.ARMOR, 0, "feet"),
    LEGS(Type.ARMOR, 1, "legs"), CHEST(Type.ARMOR, 2, "chest"), HEAD(Type.ARMOR, 3, "head");

    private final Type type;
    private final int index;
    private final String name;

    EquipmentSlot(Type type, int index, String name) { this.type = type; this.index = index; this.name = name; }

    public Type m_20743_() { return type; }

    public Type getType() { return m_20743_(); }

    public int getIndex() { return index; }

    public String getName() { return name; }

    public enum Type { HAND, ARMOR }
}
