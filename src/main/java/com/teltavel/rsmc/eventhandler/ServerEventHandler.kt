package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.loadRSMCData
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.trading.exchange.ItemExchange
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ServerEventHandler {

    @SubscribeEvent
    fun serverStarting(event: ServerStartingEvent) {
        //load plugins
        RSMCPlugins.load(event.server)

        //load item exchange
        ItemExchange.load(event.server)

        //load rsmc server data
        loadRSMCData()

    }

}
