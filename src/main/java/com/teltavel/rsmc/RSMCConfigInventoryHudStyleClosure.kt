/*
 * Defines the enum config entry "style" for InventoryRenderStyle, defaulting to VERTICAL, where
 * defineEnum accepts only that enum's constants.
 */
package com.teltavel.rsmc

import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigInventoryHudStyleClosure : (ForgeConfigSpec.Builder) -> ForgeConfigSpec.EnumValue<RSMCConfig.InventoryRenderStyle> {
    override fun invoke(builder: ForgeConfigSpec.Builder): ForgeConfigSpec.EnumValue<RSMCConfig.InventoryRenderStyle> = builder.defineEnum(
        "style", RSMCConfig.InventoryRenderStyle.VERTICAL
    )
}
