package com.teltavel.rsmc

import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext

@Mod(RSMCMod.MODID)
class RSMCMod {

    companion object {
        const val MODID = RSMC_MOD_ID
    }

    init {
        val modBus = FMLJavaModLoadingContext.get().modEventBus
        modBus.register(this)
    }

    @SubscribeEvent
    fun commonSetup(event: FMLCommonSetupEvent) {
        LOGGER.info("{} common setup", MODID)
    }
}
