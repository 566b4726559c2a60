/*
 * A Barrows brother with no behaviour beyond what EntityWight gives.
 */
package com.teltavel.rsmc.entity.mob.barrows

import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level

class EntityVerac(type: EntityType<EntityVerac>, level: Level) : EntityWight(type, level)
