package com.teltavel.rsmc

import com.teltavel.rsmc.example.ExampleHost
import java.io.File

/** The mod started once per test run, as the example starts it, with one logged-in player. */
object Host {
    val server by lazy {
        // a fresh world and player data for every run
        File("run").deleteRecursively()
        File("rsmc").deleteRecursively()
        ExampleHost.startServer(File("run"))
    }
    /**
     * Touching server first starts it, so the login finds a running server.
     */
    val player by lazy { server.let { ExampleHost.login("Steve") } }

    /** Runs a typed command as the player; returns the replies. */
    fun run(line: String) = ExampleHost.run(player, line)
}
