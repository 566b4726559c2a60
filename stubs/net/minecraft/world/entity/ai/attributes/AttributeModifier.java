// Stand-in for Minecraft 1.18.2's AttributeModifier (not the game): only what RSMC calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Holds a modifier's id, name, amount and operation; the constructor without an id picks a random
 * UUID.
 */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.randomUUID(), name, amount, operation); }

    public UUID getId() { return id; }

    public String getName() { return name; }

    public double getAmount() { return amount; }

    public Operation getOperation() { return operation; }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
