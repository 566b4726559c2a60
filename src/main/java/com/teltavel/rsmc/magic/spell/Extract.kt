/*
 * Standalone tool that finds every .png under ./run/rsmc/icons, recursively. It Base64-encodes
 * each file's bytes and writes a pretty-printed JSON map, from file name without extension to that
 * string, to base64.json in the same folder.
 */
package com.teltavel.rsmc.magic.spell

import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.util.Base64
import java.util.TreeMap
import kotlin.io.readBytes
import kotlin.io.use
import org.apache.commons.io.FileUtils

fun main(args: Array<String>) {
    val dir = File("./run/rsmc/icons")
    val files = FileUtils.listFiles(dir, arrayOf("png"), true)
    files?.let {
        // The TreeMap sorts the keys alphabetically. Files with the same base name in different
        // subfolders share a key, so the one read later wins.
        val icons = TreeMap<String, String>()
        it.forEach { file ->
            val bytes = FileInputStream(file).readBytes()
            val base64 = Base64.getEncoder().encodeToString(bytes)
            icons[file.nameWithoutExtension] = base64
        }

        FileWriter(File("./run/rsmc/icons/base64.json")).use { writer ->
            GsonBuilder().setPrettyPrinting().create().toJson(icons, writer)
        }
    }
}
