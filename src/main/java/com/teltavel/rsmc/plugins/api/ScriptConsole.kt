/*
 * Forwards script console calls to the logger at info, warn and error level, tagging each message
 * with [script].
 */
package com.teltavel.rsmc.plugins.api

import org.apache.logging.log4j.Logger

/**
 * The `console` object of plugin scripts.
 */
class ScriptConsole(private val logger: Logger) {
    fun log(message: Any?) = logger.info("[script] {}", message)

    fun warn(message: Any?) = logger.warn("[script] {}", message)

    fun error(message: Any?) = logger.error("[script] {}", message)
}
