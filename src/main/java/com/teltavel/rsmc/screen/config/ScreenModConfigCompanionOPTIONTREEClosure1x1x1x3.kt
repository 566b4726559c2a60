/*
 * Uses reflection to find each RSMCConfig.Ores property holding an Ores.Config, and registers it
 * with the builder under the property's name.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import kotlin.reflect.full.declaredMemberProperties

internal object ScreenModConfigCompanionOPTIONTREEClosure1x1x1x3 : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        // One sub-group per ore config declared on RSMCConfig.Ores, named after its property
        RSMCConfig.Ores::class.declaredMemberProperties
            .filter {
                // Non-Config values, null included, are dropped here, so the cast below cannot
                // fail.
                it.get(RSMCConfig.Ores) is RSMCConfig.Ores.Config
            }
            .forEach {
                // The property is read a second time, and the builder-scoped name extension pairs
                // it with OreOptions.
                with(builder) { it.name(OreOptions(it.get(RSMCConfig.Ores) as RSMCConfig.Ores.Config)) }
            }
    }
}
