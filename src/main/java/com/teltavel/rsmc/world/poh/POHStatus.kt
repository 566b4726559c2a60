/*
 * Sorts a player by the level they are in: not a house, their own house, or another player's
 * house.
 */
package com.teltavel.rsmc.world.poh

import net.minecraft.world.entity.player.Player

// Where a player stands relative to player-owned houses
enum class POHStatus {
    NOT_POH, OWNER, VISITOR;

    companion object {
        fun getPOHStatus(player: Player): POHStatus {
            val key = player.f_19853_.m_46472_()
            return when {
                !POHDimensionData.isPOH(key) -> NOT_POH
                // OWNER applies only when the current key equals the house key that getLevelKey
                // builds for this player. Any other house gives VISITOR.
                key == POHDimensionData.getLevelKey(player.m_142081_()) -> OWNER
                else -> VISITOR
            }
        }
    }
}
