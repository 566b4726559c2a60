/*
 * Named patch instances; fruit and tree are separate objects of the same size.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

object FarmingPatches {
    val crop = CropPatch;

    val herb = BorderedPatch(2);
    val bush = BorderedPatch(3);
    val fruit = BorderedPatch(4);
    val tree = BorderedPatch(4);
}
