/*
 * Bundles four block families and also exposes them as one ordered list.
 */
package com.teltavel.rsmc.util

import net.minecraft.data.BlockFamily

data class CopperFamily(
    val base: BlockFamily,
    val cut: BlockFamily,
    val baseWaxed: BlockFamily,
    val cutWaxed: BlockFamily
){
    /**
     * Built once in constructor order; as a body property it is left out of equals, hashCode and
     * copy parameters.
     */
    val all = listOf(base, cut, baseWaxed, cutWaxed)

}
