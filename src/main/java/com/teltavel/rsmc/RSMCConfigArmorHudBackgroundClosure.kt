/*
 * Defines the string config entry "background", first attaching a comment, which the builder
 * applies to the next entry it defines.
 */
package com.teltavel.rsmc

import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigArmorHudBackgroundClosure : (ForgeConfigSpec.Builder) -> ForgeConfigSpec.ConfigValue<String> {
    override fun invoke(builder: ForgeConfigSpec.Builder): ForgeConfigSpec.ConfigValue<String> {
        builder.comment("Background color in an RGBA hex string")
        return builder.define("background", "#00000032")
    }
}
