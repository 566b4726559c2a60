// The example host: does Forge's part in starting RSMC and no more (not Forge, not the game).
package com.teltavel.rsmc.example

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.RSMCMod
import net.minecraft.commands.CommandSourceStack
import net.minecraft.core.Registry
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.DefaultAttributes
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder
import net.minecraftforge.common.world.MobSpawnSettingsBuilder
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.event.entity.EntityAttributeCreationEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.event.world.BiomeLoadingEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.event.config.ModConfigEvent
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import org.spongepowered.asm.mixin.Mixins
import java.io.File
import java.util.UUID
import java.util.function.BiConsumer

/**
 * Holds the booted mod and the running server for the whole process. Both are lateinit, so
 * startServer must have set server before login or run read it, or Kotlin throws on access.
 */
object ExampleHost {
    lateinit var mod: RSMCMod
    lateinit var server: MinecraftServer

    /** Constructs RSMCMod through the loading context, fills the registries and fires setup on its mod bus. */
    fun boot(): RSMCMod {
        // A second call returns the mod built by the first, which is why startServer can call boot
        // unconditionally.
        if (::mod.isInitialized) return mod
        // The mixin configuration is added before the vanilla class touches and the mod
        // construction below.
        Mixins.addConfiguration("rsmc.mixins.json")
        // vanilla entries register when their classes load
        Blocks.AIR
        Items.AIR
        EntityType.f_20529_
        VillagerProfession.NONE
        MobEffects.POISON
        // construct builds RSMCMod under its MODID. RSMCMod's init registers its libraries and
        // listeners on the mod bus, which is read only after construction.
        mod = ModLoadingContext.get().construct(RSMCMod.MODID) { RSMCMod() }
        val modBus = ModLoadingContext.get().modEventBus
        // Registries fire first, then config loading, attribute creation, common setup and client
        // setup, so every later handler finds the entries already registered.
        RegistryEvent.fireAll(modBus)
        ModLoadingContext.get().configs.forEach { modBus.post(ModConfigEvent.Loading(it)) }
        modBus.post(EntityAttributeCreationEvent(DefaultAttributes.MODDED))
        modBus.post(FMLCommonSetupEvent())
        modBus.post(FMLClientSetupEvent())
        return mod
    }

    /** Starts a server with an overworld in [dir]: its spawn position is created, commands are registered, then ServerStarting is fired. */
    fun startServer(dir: File = File("run")): MinecraftServer {
        // Boots the mod (a no-op if it is already booted), then adds a single overworld before any
        // event is posted.
        boot()
        server = MinecraftServer(dir, "world")
        server.addLevel(Level.OVERWORLD, ServerLevel(server, Level.OVERWORLD))
        // Biomes are rebuilt after the overworld exists and before spawn, command and
        // ServerStarting events, so listeners of those events see the modified biome settings.
        loadBiomes()
        // the overworld is new: the game picks its spawn position once
        MinecraftForge.EVENT_BUS.post(WorldEvent.CreateSpawnPosition(server.overworld()))
        // Commands are registered on the server's dispatcher before ServerStarting is posted.
        MinecraftForge.EVENT_BUS.post(RegisterCommandsEvent(server.commands.dispatcher))
        MinecraftForge.EVENT_BUS.post(ServerStartingEvent(server))
        return server
    }

    /** Forge's biome loading: each biome's features and spawns pass through BiomeLoadingEvent. */
    private fun loadBiomes() {
        // For each registered biome, its settings are wrapped in Forge builders and posted in a
        // BiomeLoadingEvent so listeners can change features and spawns; the built results are
        // then stored back into that biome.
        for (name in Registry.BIOME.keySet()) {
            val biome = Registry.BIOME.get(name)
            val generation = BiomeGenerationSettingsBuilder(biome.generationSettings)
            val spawns = MobSpawnSettingsBuilder(biome.mobSettings)
            MinecraftForge.EVENT_BUS.post(BiomeLoadingEvent(name, biome.biomeCategory, generation, spawns))
            biome.setLoadedSettings(generation.m_47831_(), spawns.m_48381_())
        }
    }

    /**
     * Logs in a player without an account: the UUID comes from UUID.nameUUIDFromBytes over
     * "OfflinePlayer:" plus the name, so the same name always gets the same UUID. The player is
     * then placed in the list, added to the overworld, and a PlayerLoggedInEvent is posted.
     * startServer must have run first.
     */
    fun login(name: String): ServerPlayer {
        val profile = GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray()), name)
        val player = ServerPlayer(server, server.overworld(), profile)
        server.playerList.placeNewPlayer(player)
        player.getLevel().addFreshEntity(player)
        MinecraftForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(player))
        return player
    }

    /** Runs [line] as [player]'s command and ticks the server; returns what the command replied. */
    fun run(player: ServerPlayer, line: String): List<String> {
        val replies = mutableListOf<String>()
        // The source's output lambda appends each message's string to replies, so the returned
        // list holds only what the command sent to this source. The source uses the player's own
        // permission level.
        val source = CommandSourceStack({ replies += it.string }, server, player.getLevel(), player, player.permissionLevel)
        server.commands.performCommand(source, line)
        // The server is ticked once after each command line.
        server.tickServer { true }
        return replies
    }
}

fun main() {
    // Every message sent to a player is printed to stdout, prefixed with "[to Name]".
    Player.MESSAGE_HOOK = BiConsumer { player, message -> println("[to ${player.name.string}] ${message.string}") }
    val server = ExampleHost.startServer()
    val player = ExampleHost.login("Steve")
    println("RSMC started; ${player.name.string} is logged in. Type commands, e.g. /rsmcgold Steve add 100")
    // Reads stdin until end of input, when readLine returns null. Blank lines are skipped, and
    // each other line runs as Steve's command with its replies printed.
    while (true) {
        val line = readLine() ?: break
        if (line.isBlank()) continue
        ExampleHost.run(player, line).forEach(::println)
    }
    // After end of input, every logged-in player is removed from the player list.
    server.playerList.players.forEach { server.playerList.remove(it) }
}
