/*
 * Groups the vanilla copper block families into one CopperFamily per oxidation stage. Each stage
 * passes four BlockFamilies fields in the same order as the other stages.
 */
package com.teltavel.rsmc.util

import net.minecraft.data.BlockFamilies

// The copper block families of each oxidation stage, from unaffected to oxidized
object CopperFamilies {
    val unaffected = CopperFamily(BlockFamilies.f_175922_, BlockFamilies.f_175923_, BlockFamilies.f_175930_, BlockFamilies.f_175931_)
    val exposed = CopperFamily(BlockFamilies.f_175924_, BlockFamilies.f_175925_, BlockFamilies.f_175870_, BlockFamilies.f_175871_)
    val weathered = CopperFamily(BlockFamilies.f_175926_, BlockFamilies.f_175927_, BlockFamilies.f_175872_, BlockFamilies.f_175873_)
    val oxidized = CopperFamily(BlockFamilies.f_175928_, BlockFamilies.f_175929_, BlockFamilies.f_175874_, BlockFamilies.f_175875_)

    /**
     * The list keeps the stages' order, so an index into it names a stage.
     */
    val all = listOf(unaffected, exposed, weathered, oxidized)
}
