// The example host: does Forge's part in starting RSMC and no more (not Forge, not the game).
package com.teltavel.rsmc.example

import com.teltavel.rsmc.RSMCMod
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent

object ExampleHost {
    lateinit var mod: RSMCMod

    /** Constructs RSMCMod through the loading context and fires the lifecycle events on its mod bus. */
    fun boot(): RSMCMod {
        if (::mod.isInitialized) return mod
        mod = ModLoadingContext.get().construct(RSMCMod.MODID) { RSMCMod() }
        val modBus = ModLoadingContext.get().modEventBus
        modBus.post(FMLCommonSetupEvent())
        modBus.post(FMLClientSetupEvent())
        return mod
    }
}

fun main() {
    ExampleHost.boot()
    println("RSMC started")
}
