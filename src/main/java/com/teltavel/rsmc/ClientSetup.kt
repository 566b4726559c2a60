/*
 * Runs the mod's client-side setup on lifecycle events. Client setup registers render types, gets
 * the game's dimension special effects map by reflection and shares that one map with the rune
 * altar dimensions and the abyss and barrows data. It then registers the client event handlers and
 * installs renderers, GUI rendering, screen factories and the config screen. A config load or
 * reload notifies the armor HUD only when it concerns this mod's client config.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.eventhandler.ClientGuiScreenHandler
import com.teltavel.rsmc.eventhandler.EntityRenderHandler
import com.teltavel.rsmc.eventhandler.InputEventHandler
import com.teltavel.rsmc.eventhandler.ToolTipEventHandler
import com.teltavel.rsmc.library.registerRenderTypes
import com.teltavel.rsmc.reflect.ReplaceRenderers
import com.teltavel.rsmc.screen.config.ScreenModConfig
import com.teltavel.rsmc.world.abyss.AbyssData
import com.teltavel.rsmc.world.barrows.BarrowsData
import com.teltavel.rsmc.world.runecrafting.RuneAltarDimensions
import it.unimi.dsi.fastutil.objects.Object2ObjectMap
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.resources.ResourceLocation
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.config.ModConfigEvent
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent

object ClientSetup {

    @SubscribeEvent
    fun clientSetup(event: FMLClientSetupEvent) {
        registerRenderTypes()

        // The dimension effects registry is the only Object2ObjectMap field in DimensionSpecialEffects
        val map = DimensionSpecialEffects::class.java.declaredFields.firstOrNull { field ->
            field.type == Object2ObjectMap::class.java
        }?.apply {
            isAccessible = true
        }?.get(null) as Object2ObjectMap<ResourceLocation, DimensionSpecialEffects>
        for (dim in RuneAltarDimensions) {
            dim.effects = map
        }
        AbyssData.registerEffects(map)
        BarrowsData.registerEffects(map)

        val bus = MinecraftForge.EVENT_BUS
        bus.register(ToolTipEventHandler)
        bus.register(EntityRenderHandler)
        bus.register(InputEventHandler)
        bus.register(ClientGuiScreenHandler)

        InputEventHandler.setup()

        ReplaceRenderers.replace()

        ClientGuiRenderHandler.setup()

        ContainerLibrary.registerScreenFactories()

        ScreenModConfig.registerConfigScreen()
    }

    @SubscribeEvent
    fun onConfigLoadOrReload(event: ModConfigEvent) {
        // Server and common configs, and the configs of other mods, arrive through the same event,
        // so only the client config with mod id rsmc gets past these two checks.
        if (event.config.type != ModConfig.Type.CLIENT) return
        if (event.config.modId != "rsmc") return

        ArmorHudUtils.onConfigChanged()
    }
}
