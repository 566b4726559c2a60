package com.teltavel.rsmc.library.kit

// Maps an armor slot name to this kit's item name
internal class MetalItemKitRegisterStandardArmorClosure1x2(private val name: String) : (String) -> String {
    override fun invoke(suffix: String): String {
        val converted = when(suffix) {
            "head" -> "helmet"
            "body" -> "chainmail"
            "cape" -> "platecape"
            "gloves" -> "gauntlets"
            "legs" -> "plateskirt"
            else -> suffix
        }

        return "item_${converted}_$name"
    }
}
