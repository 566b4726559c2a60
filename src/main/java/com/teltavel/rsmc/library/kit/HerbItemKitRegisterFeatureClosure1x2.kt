/*
 * Builds a SingleBlockFeature from the m_49966_() state of the register's plant. plant.get() is
 * read only when the supplier is invoked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature

internal class HerbItemKitRegisterFeatureClosure1x2(private val register: HerbItemKitRegister) : () -> SingleBlockFeature {
    override fun invoke(): SingleBlockFeature = SingleBlockFeature(register.plant.get().m_49966_())
}
