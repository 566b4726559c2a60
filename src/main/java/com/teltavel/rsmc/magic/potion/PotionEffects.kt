/*
 * Named store of potion effects loaded under the potionEffects key; add registers a code-defined
 * effect that has exactly one script.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import net.minecraft.network.chat.Component

object PotionEffects : StringValueDataManager<PotionEffect>("potionEffects", PotionEffect.Def::class) {
    fun add(name: String, displayName: Component, script: PotionScript) = set(name, PotionEffect(name, displayName, listOf(script)))
}
