package com.teltavel.rsmc.plugins.builtin.godwars

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

/**
 * The tables the God Wars bosses and bodyguards share: rare and gem drops, godsword shards, and per god its
 * hilt and its unique drops (armour and key fragment).
 */
class GodWars : BuiltinPlugin {
    override fun setup() = DropTables.builtin {
        "gw.rare" { "mob.rare".weighted(1f) }
        "gw.gem" { "mob.gems".weighted(1f) }
        "gw.shard.boss" { ItemLibrary.godswordShard.get().drops(announce = true).weighted(1f) }
        "gw.shard.bodyguard" {
            ItemLibrary.godswordShard.get().drops(announce = true).weighted(1f)
            EMPTY_DROP.weighted(3f)
        }

        ItemLibrary.God.forEach { god ->
            val kit = god.godWars ?: return@forEach
            "gw.hilt.${god.materialName}" { kit.getHilt().drops(announce = true).weighted(1f) }
            "gw.unique.${god.materialName}" {
                kit.getArmorItems().forEach { it.drops(announce = true).weighted(1f) }
                kit.getKeyFragment()?.drops()?.weighted(1f)
            }
        }
    }
}
