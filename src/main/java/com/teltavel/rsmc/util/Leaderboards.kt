/*
 * Builds one leaderboard row for each stored player record and resolves each player's name through
 * the server's profile cache and session service. The caller's getData function picks the level
 * and experience shown from each player's SkillSet, so one routine serves any ranking. Rows keep
 * the order of the stored data, and nothing is sorted here.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.data.getAllPlayerData
import com.teltavel.rsmc.screen.skills.leaderboard.LeaderboardElement
import com.teltavel.rsmc.skill.SkillSet
import com.mojang.authlib.GameProfile
import com.mojang.authlib.minecraft.MinecraftSessionService
import java.util.UUID
import net.minecraft.network.chat.TextComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.server.players.GameProfileCache

object Leaderboards {
    fun getLeaderboardElements(
        player: ServerPlayer?,
        getData: (SkillSet) -> Pair<Int, Double>,
    ): List<LeaderboardElement> {
        // With no player, or a player not attached to a server, there is nothing to resolve names
        // against, so the result is an empty list.
        val server = player?.server ?: return listOf()
        val allPlayerData = getAllPlayerData(false) ?: return emptyList()
        val profileCache = server.profileCache
        val sessionService = server.sessionService
        return allPlayerData.map { (key, data) ->
            val uuid = key.uuid
            val profile = getGameProfile(profileCache, sessionService, uuid)
            val (level, experience) = getData(data.skills)
            LeaderboardElement(
                uuid = uuid,
                displayName = TextComponent(profile.name ?: uuid.toString()),
                level = level,
                exp = experience,
            )
        }
    }

    /**
     * Runs once per row, so each player missing from the cache costs one session-service request
     * before the list is returned.
     */
    private fun getGameProfile(
        profileCache: GameProfileCache,
        sessionService: MinecraftSessionService,
        id: UUID,
    ): GameProfile {
        // Profiles missing from the cache are looked up through the session service and cached
        return profileCache.get(id).orElseGet {
            val gameProfile = GameProfile(id, null)
            val result = sessionService.fillProfileProperties(gameProfile, false)
            profileCache.add(result)
            result
        }
    }

    enum class Type(val key: String) {
        LEVEL("level"),
        EXPERIENCE("experience")
    }
}
