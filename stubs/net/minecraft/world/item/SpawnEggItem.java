// Stand-in for Minecraft 1.18.2's SpawnEggItem (not the game): an egg item for an entity type.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    public SpawnEggItem(EntityType<?> type, int background, int highlight, Properties p) { super(p); }
}
