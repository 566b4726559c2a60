/*
 * Gates a recipe on the player. Wrapped calls a script's canAccess with the player and reads the
 * answer as a boolean.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripting.EntityWrapper

/**
 * An extra check of a [Recipe]: whether the player may use it.
 */
interface SecondaryRecipeScript : BaseScript {
    fun canAccess(player: EntityWrapper): Boolean = true

    class Wrapped(private val script: InvocableScript) : SecondaryRecipeScript {
        /**
         * A missing function or no answer counts as allowed, the same as the default.
         */
        override fun canAccess(player: EntityWrapper): Boolean =
            script.invokeIfPresent("canAccess") { mapOf("player" to player) }?.getPolyBoolean() ?: true
    }
}
