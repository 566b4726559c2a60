/*
 * Converts between script strings and game enums: result names map to InteractionResult values and
 * hands to fixed key strings.
 */
@file:JvmName("GenericItemScriptKt")

package com.teltavel.rsmc.item.generic

import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult

private val interactionResults: Map<String, InteractionResult> = mapOf(
    "SUCCESS" to InteractionResult.SUCCESS,
    "CONSUME" to InteractionResult.CONSUME,
    "CONSUME_PARTIAL" to InteractionResult.CONSUME_PARTIAL,
    "PASS" to InteractionResult.PASS,
    "FAIL" to InteractionResult.FAIL,
)

/**
 * Case is ignored, so "pass" gives PASS; any other name gives null.
 */
internal fun String.getInteractionResult(): InteractionResult? = interactionResults[uppercase()]

internal fun InteractionHand.getKey() = if (this == InteractionHand.MAIN_HAND) "MAIN_HAND" else "OFF_HAND"
