/*
 * Adds three options for rune altar ruins to the builder: an enabled toggle, a chance from 1 to
 * Int.MAX_VALUE, and an enum option for the generation type under the "type" key.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import net.minecraft.client.CycleOption

internal object RuneAltarRuinsOptions : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder.booleanOption("gui.ui.config.enabled", RSMCConfig.enableRuneAltarRuins)
        builder.intOption("gui.ui.config.chance", RSMCConfig.runeRuinsChance, 1, Int.MAX_VALUE)
        builder.enumOption(builder.getKey("type"), RSMCConfig.runeAltarGenerationType)
    }
}
