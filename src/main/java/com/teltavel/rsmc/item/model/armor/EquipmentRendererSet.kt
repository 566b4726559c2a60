/*
 * Lists the eight armor slots for which a material must supply a renderer, so a whole material can
 * be swapped as one set.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.equipment.EquipmentRenderer

interface EquipmentRendererSet {
    val skirt: EquipmentRenderer
    val helm: EquipmentRenderer
    val chainmail: EquipmentRenderer
    val boots: EquipmentRenderer
    val platelegs: EquipmentRenderer
    val platebody: EquipmentRenderer
    val full_helm: EquipmentRenderer
    val gloves: EquipmentRenderer
}
