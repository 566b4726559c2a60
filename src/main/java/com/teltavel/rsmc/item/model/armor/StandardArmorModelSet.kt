/*
 * Supplies equipment renderers for an armour type that has only the generic models. Each supported
 * slot pairs a texture key under the type name with a lambda that returns one ArmorModels.Generic
 * model, and reading any plate slot throws instead of returning a renderer.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.item.equipment.DecoratedEquipmentRenderer

/**
 * Equipment renderer set backed by the generic armor models; plate pieces are not supplied.
 */
class StandardArmorModelSet(private val type: String) : EquipmentRendererSet {

    /**
     * Boots, chainmail and helm share the "$type/main" key, while the skirt and gloves use their
     * own keys.
     */
    override val boots: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("$type/main") { ArmorModels.Generic.boots }

    override val skirt: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("$type/legs") { ArmorModels.Generic.legs }

    override val chainmail: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("$type/main") { ArmorModels.Generic.body }

    override val helm: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("$type/main") { ArmorModels.Generic.head }

    override val gloves: DecoratedEquipmentRenderer = DecoratedEquipmentRenderer("$type/gloves") { ArmorModels.Generic.gloves }

    /**
     * Typed Nothing, so every read fails. The message names the slot and type, for example "does
     * not supply platelegs for" followed by the type string.
     */
    override val platelegs: Nothing
        get() = throwException("platelegs")

    override val platebody: Nothing
        get() = throwException("platebody")

    override val full_helm: Nothing
        get() = throwException("full_helm")

    private fun throwException(key: String): Nothing = throw UnsupportedOperationException(
        "StandardArmorModelSet does not supply $key for $type"
    )
}
