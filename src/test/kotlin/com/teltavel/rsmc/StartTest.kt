package com.teltavel.rsmc

import com.teltavel.rsmc.example.ExampleHost
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.LoggerContext
import org.apache.logging.log4j.core.appender.WriterAppender
import org.apache.logging.log4j.core.config.Configurator
import org.apache.logging.log4j.Level
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.StringWriter

class StartTest {

    @Test
    fun `the host constructs RSMCMod and its common setup listener is reached`() {
        val log = StringWriter()
        val context = LogManager.getContext(false) as LoggerContext
        val appender = WriterAppender.createAppender(null, null, log, "start", false, true)
        appender.start()
        context.configuration.rootLogger.addAppender(appender, Level.INFO, null)
        Configurator.setRootLevel(Level.INFO)
        context.updateLoggers()

        ExampleHost.boot()

        assertTrue(log.toString().contains("rsmc common setup"), log.toString())
    }
}
