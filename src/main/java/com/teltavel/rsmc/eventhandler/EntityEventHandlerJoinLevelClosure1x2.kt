package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.packets.LevelScriptDataMessage

// Packet carrying the level's script data
internal object EntityEventHandlerJoinLevelClosure1x2 : (String) -> Any {
    override fun invoke(data: String): Any = LevelScriptDataMessage(data)
}
