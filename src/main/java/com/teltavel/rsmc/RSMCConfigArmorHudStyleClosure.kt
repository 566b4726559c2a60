/*
 * Defines the enum config entry "style" for ArmorRenderStyle, defaulting to RSMC; defineEnum
 * accepts only that enum's constants.
 */
package com.teltavel.rsmc

import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigArmorHudStyleClosure : (ForgeConfigSpec.Builder) -> ForgeConfigSpec.EnumValue<RSMCConfig.ArmorRenderStyle> {
    override fun invoke(builder: ForgeConfigSpec.Builder): ForgeConfigSpec.EnumValue<RSMCConfig.ArmorRenderStyle> = builder.defineEnum(
        "style", RSMCConfig.ArmorRenderStyle.RSMC
    )
}
