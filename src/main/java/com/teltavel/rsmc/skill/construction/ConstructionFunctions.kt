/*
 * Looks up the construction data registered for anything convertible to an item.
 */
package com.teltavel.rsmc.skill.construction

import net.minecraft.world.level.ItemLike

val ItemLike.construction: ConstructionData? get() = Constructions[asItem()]
