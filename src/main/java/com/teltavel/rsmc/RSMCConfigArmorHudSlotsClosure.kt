/*
 * Defines one boolean toggle per slot, each defaulting to true, inside a "slots" config group
 * opened by push and closed by pop, and returns them keyed by slot name.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import net.minecraft.world.entity.EquipmentSlot
import net.minecraftforge.common.ForgeConfigSpec

internal object RSMCConfigArmorHudSlotsClosure : (ForgeConfigSpec.Builder) -> Map<String, ForgeConfigSpec.BooleanValue> {
    override fun invoke(builder: ForgeConfigSpec.Builder): Map<String, ForgeConfigSpec.BooleanValue> = buildMap {
        builder.push("slots")
        for (slot in EquipmentSlot.values()) put(slot.name, builder.define(slot.name, true))
        // Only top-level slots get their own toggle
        for (slot in RSMCEquipmentSlot.values()) {
            // Child slots are skipped, so they get no key.
            if (slot.parent != null) continue
            put(slot.name, builder.define(slot.name, true))
        }
        builder.pop()
    }
}
