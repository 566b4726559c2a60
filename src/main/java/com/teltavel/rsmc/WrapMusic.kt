/*
 * Prints a JSON map of sound events, sorted by TreeMap, then one register line per file in the
 * music directory.
 */
package com.teltavel.rsmc

import com.google.gson.GsonBuilder
import java.io.File
import java.util.TreeMap

fun main() {
    val dir = File("./src/main/resources/assets/rsmc/sounds/music")
    // A missing directory makes list() return null, ending with no output.
    val soundFiles = dir.list()?.map { it.replace(".ogg", "") } ?: return

    val sounds = TreeMap<String, SoundEvent>()

    for (file in soundFiles) {
        // For example, "theme.ogg" becomes key "theme" with one streamed sound "rsmc:music/theme".
        sounds[file] = SoundEvent(arrayOf(Sound("rsmc:music/$file", true)))
    }

    val json = GsonBuilder().setPrettyPrinting().create().toJson(sounds)

    println(json)
    println()

    for (file in soundFiles) {
        val constant = "val $file = register(\"$file\")"
        println(constant)
    }
}
