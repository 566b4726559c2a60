/*
 * Adds two option groups through the builder's string-invoke operator: rune altar ruins under
 * "ruins" and rune essence portals under "portals".
 */
package com.teltavel.rsmc.screen.config

internal object ScreenModConfigCompanionOPTIONTREEClosure1x1x1x2 : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        with(builder) { "ruins"(RuneAltarRuinsOptions) }
        with(builder) { "portals"(RuneEssencePortalOptions) }
    }
}
