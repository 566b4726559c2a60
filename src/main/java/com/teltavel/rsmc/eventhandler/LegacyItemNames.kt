package com.teltavel.rsmc.eventhandler

import net.minecraft.world.item.Item
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/** Old item names: worlds saved with an item under its old name load it as the renamed item. */
object LegacyItemNames {
    internal val names = HashMap<String, Item>()

    @SubscribeEvent
    fun onMissingItems(event: RegistryEvent.MissingMappings<Item>) {
        for (mapping in event.getMappings("rsmc")) names[mapping.key.m_135815_()]?.let(mapping::remap)
    }
}

/** Gives the item its old name [name] as well. */
fun Item.legacy(name: String): Item = apply { LegacyItemNames.names[name] = this }
