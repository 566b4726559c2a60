/*
 * Defines the integer config entry "scale", defaulting to 100 and limited to the range 1 to 500.
 */
package com.teltavel.rsmc

import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigArmorHudScaleClosure : (ForgeConfigSpec.Builder) -> ForgeConfigSpec.IntValue {
    override fun invoke(builder: ForgeConfigSpec.Builder): ForgeConfigSpec.IntValue {
        return builder.defineInRange("scale", 100, 1, 500)
    }
}
