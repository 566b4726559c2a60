/*
 * Declares a message-taking function whose body performs no work.
 */
package com.teltavel.rsmc.util

fun sendDiscordMessage(msg: String) {

}
