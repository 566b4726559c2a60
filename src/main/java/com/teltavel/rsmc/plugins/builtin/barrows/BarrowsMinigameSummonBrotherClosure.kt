package com.teltavel.rsmc.plugins.builtin.barrows

import net.minecraft.world.phys.Vec3

// The crypt whose sarcophagus was clicked
internal class BarrowsMinigameSummonBrotherClosure(private val pos: Vec3) : (Crypt) -> Boolean {
    /**
     * True when this crypt's sarcophagus area contains the clicked point.
     */
    override fun invoke(crypt: Crypt): Boolean = pos in crypt.sarcophagus
}
