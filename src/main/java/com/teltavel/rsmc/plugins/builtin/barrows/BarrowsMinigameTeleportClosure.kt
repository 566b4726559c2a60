package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.world.phys.Vec3

// The crypt whose target region holds the clicked position
internal class BarrowsMinigameTeleportClosure(private val target: (Crypt) -> RegionAndPosition, private val pos: Vec3) : (Crypt) -> Boolean {
    /**
     * Only the chosen target's region is tested; its position plays no part here.
     */
    override fun invoke(crypt: Crypt): Boolean = pos in target(crypt).region
}
