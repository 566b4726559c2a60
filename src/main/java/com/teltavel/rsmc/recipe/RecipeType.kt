package com.teltavel.rsmc.recipe

// The station a recipe is made at; [key] names it in guide texts (guide.recipe.<key>.*)
enum class RecipeType {
    ANVIL,
    ARTISAN,
    CHARM,
    COMBINE,
    CRUCIBLE,
    MOBILE,
    SMELTER;

    val key: String get() = name.lowercase()
}
