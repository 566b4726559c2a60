/*
 * Singleton builder callback that adds the portal enable toggle and then its chance option.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal object RuneEssencePortalOptions : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder.booleanOption("gui.ui.config.enabled", RSMCConfig.enableRuneEssencePortals)
        // The minimum is 1 and the maximum is Int.MAX_VALUE.
        builder.intOption("gui.ui.config.chance", RSMCConfig.runeEssencePortalChance, 1, Int.MAX_VALUE)
    }
}
