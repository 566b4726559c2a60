/*
 * Defines the integer config entry "scale", defaulting to 80 and limited to the range 1 to 500.
 */
package com.teltavel.rsmc

import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigInventoryHudScaleClosure : (ForgeConfigSpec.Builder) -> ForgeConfigSpec.IntValue {
    override fun invoke(builder: ForgeConfigSpec.Builder): ForgeConfigSpec.IntValue {
        return builder.defineInRange("scale", 80, 1, 500)
    }
}
