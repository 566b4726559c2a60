/*
 * The Barrows dungeon, built from the structure dungeon/barrows, with no behaviour beyond
 * DungeonDimension.
 */
package com.teltavel.rsmc.world.barrows

import com.teltavel.rsmc.world.DungeonDimension

object BarrowsData : DungeonDimension("barrows")
