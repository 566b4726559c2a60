/*
 * Packs each subdirectory of dir/dev into a zip named after it in dir, replacing any previous
 * archive. The tree is walked depth-first with a stack, writing a slash-terminated entry for each
 * directory and streaming each file's bytes into its own entry.
 */
package com.teltavel.rsmc.plugins

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object RSMCPluginPackager {

    fun pack(dir: File) {
        // listFiles returns null when dev is missing or unreadable, and then nothing is packed.
        File(dir, "dev").listFiles { file -> file.isDirectory }?.forEach { folder ->
            val destination = File(dir, "${folder.name}.zip")
            destination.delete()

            zip(folder, destination)
        } ?: return
    }

    private fun zip(directory: File, destination: File) {
        val baseUri = directory.toURI()
        // push and pop both act on the head, so the list works as a stack.
        val folderQueue = LinkedList<File>().also { it.push(directory) }

        ZipOutputStream(FileOutputStream(destination)).use { zip ->
            while (!folderQueue.isEmpty()) {
                val kid = folderQueue.pop()
                // A directory that cannot be listed is skipped rather than failing the archive.
                val subFiles = kid.listFiles() ?: continue
                for (file in subFiles) {
                    // Entry names are relative to the packed directory
                    val name = baseUri.relativize(file.toURI()).path

                    if (file.isDirectory) {
                        folderQueue.push(file)
                        // Zip readers treat only names ending in a slash as directories, so one is
                        // added when the relative path lacks it.
                        zip.putNextEntry(ZipEntry(if (name.endsWith("/")) name else "$name/"))
                    } else {
                        zip.putNextEntry(ZipEntry(name))
                        zip.copy(file)
                        zip.closeEntry()
                    }
                }
            }
        }
    }

    private fun OutputStream.copy(inputStream: InputStream) {
        val buffer = ByteArray(1024)

        do {
            val readCount = inputStream.read(buffer)
            // read returns -1 at end of stream; any non-negative count is written as is.
            if (readCount < 0) break

            write(buffer, 0, readCount)
        } while (true)
    }

    private fun OutputStream.copy(file: File) {
        FileInputStream(file).use { copy(it) }
    }
}
