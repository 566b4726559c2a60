package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.loadRSMCData
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.trading.exchange.ItemExchange
import com.teltavel.rsmc.world.barrows.BarrowsData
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

        //the dungeon dimensions exist from the start, as datapack dimensions would
        BarrowsData.getLevel(event.server)

    }

}
