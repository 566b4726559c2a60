// Stand-in for Minecraft 1.18.2's EntityModel (not the game): the base of entity models.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
