package com.teltavel.rsmc.plugins.builtin.barrows

// Clicking a crypt's mound takes the player down into it
internal object BarrowsMinigameOnRightClickBlockClosure : (Crypt) -> RegionAndPosition {
    /**
     * Stateless, so one shared object serves every crypt and every click.
     */
    override fun invoke(crypt: Crypt): RegionAndPosition = crypt.mound
}
