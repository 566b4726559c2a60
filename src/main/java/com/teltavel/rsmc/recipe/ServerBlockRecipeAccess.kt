package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.scripting.EntityWrapper

// Server blocks (bank, deposit box) can only be crafted where the server allows it
class ServerBlockRecipeAccess : SecondaryRecipeScript {
    override fun canAccess(player: EntityWrapper): Boolean = RSMCConfig.serverBlockCrafting.get()
}
