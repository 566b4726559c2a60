package com.teltavel.rsmc.plugins.builtin.barrows

// Clicking a crypt's stairs takes the player back up to the mound
internal object BarrowsMinigameOnRightClickBlockClosure2 : (Crypt) -> RegionAndPosition {
    /**
     * Mirrors the mound selector, but chooses the crypt's stairs.
     */
    override fun invoke(crypt: Crypt): RegionAndPosition = crypt.stairs
}
