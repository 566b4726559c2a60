/*
 * Adapts one ore config into a builder callback that delegates to ScreenModConfig.ore.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

internal class OreOptions(private val config: RSMCConfig.Ores.Config) : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        ScreenModConfig.ore(builder, config)
    }
}
