package com.teltavel.rsmc.screen.config

internal object ScreenModConfigCompanionOPTIONTREEClosure1x1x1x2 : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder("ruins", RuneAltarRuinsOptions)
        builder("portals", RuneEssencePortalOptions)
    }
}
