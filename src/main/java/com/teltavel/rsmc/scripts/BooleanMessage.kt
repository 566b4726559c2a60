/*
 * Pairs a success flag with an optional chat message; Provider builds one at construction,
 * wrapping a non-null string in a TextComponent.
 */
package com.teltavel.rsmc.scripts

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

data class BooleanMessage (
	val success: Boolean,
	val message: Component?
) {
	class Provider(
		val success: Boolean,
		val message: String?
	) {
		val booleanMessage: BooleanMessage = BooleanMessage(success, message?.let { TextComponent(it) })
	}
}
