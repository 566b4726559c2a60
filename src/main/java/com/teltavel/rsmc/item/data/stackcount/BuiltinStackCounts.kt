/*
 * Registers default per-item maximum stack counts into MaxStackCounts through its plusAssign
 * operator.
 */
package com.teltavel.rsmc.item.data.stackcount

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

import net.minecraft.world.item.Items

class BuiltinStackCounts: BuiltinPlugin {
    override fun setup() {
        // Each += below routes to setMaxStackCount for that item.
        builtin(MaxStackCounts) {
            // 2147483646 equals Int.MAX_VALUE - 1, the highest value setMaxStackCount keeps after
            // clamping.
            Items.f_42402_ += 2147483646
            Items.f_42733_ += 2147483646
            Items.f_42578_ += 2147483646
            Items.f_42577_ += 2147483646
            Items.f_42404_ += 2147483646
            Items.f_42412_ += 2147483646
            Items.f_42737_ += 2147483646
            Items.f_42738_ += 2147483646
            Items.f_42446_ += 64
        }
    }
}
