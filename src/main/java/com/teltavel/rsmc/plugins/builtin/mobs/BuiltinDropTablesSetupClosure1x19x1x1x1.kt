/*
 * Callable that stores its difficulty string in a CompoundTag under the key "difficulty" by
 * calling m_128359_.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import net.minecraft.nbt.CompoundTag

internal class BuiltinDropTablesSetupClosure1x19x1x1x1(
    val difficulty: String
) : Function1<CompoundTag, Unit> {
    override fun invoke(stack: CompoundTag) {
        stack.m_128359_("difficulty", difficulty)
    }
}
