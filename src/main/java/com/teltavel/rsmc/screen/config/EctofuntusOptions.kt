/*
 * Adds the Ectofuntus on/off toggle and a chance option bounded from 1 to Int.MAX_VALUE to the
 * builder.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object EctofuntusOptions : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder.booleanOption("gui.ui.config.enabled", RSMCConfig.enableEctofuntus)
        builder.intOption("gui.ui.config.chance", RSMCConfig.ectofuntusChance, 1, Int.MAX_VALUE)
    }
}
