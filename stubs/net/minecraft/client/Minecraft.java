// Stand-in for Minecraft 1.18.2's Minecraft client (not the game): player and level (unset until the host sets them), screen, font, options, renderers that draw nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public MinecraftServer singleplayerServer;
    public ResourceManager resourceManager;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final TextureManager f_90987_ = new TextureManager();
    /**
     * The window is fixed at 854 by 480 with GUI scale 2 here, while the game's window follows the
     * real display.
     */
    private final Window window = new Window(854, 480, 2);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ItemColors itemColors = new ItemColors();
    private final BlockColors blockColors = new BlockColors();
    private boolean loaded;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }
    public static Minecraft getInstance() { return m_91087_(); }

    public Player getPlayer() { return f_91074_; }
    public Level getLevel() { return f_91073_; }
    public Screen getScreen() { return f_91080_; }
    public Font getFont() { return f_91062_; }
    public Options getOptions() { return f_91066_; }
    public Window m_91268_() { return window; }
    public Window getWindow() { return m_91268_(); }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ItemRenderer getItemRenderer() { return m_91291_(); }
    public ItemColors getItemColors() { load(); return itemColors; }
    public EntityModelSet getEntityModels() { load(); return entityModels; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { load(); return entityRenderDispatcher; }

    // The client's first resource load, once the mods are set up (at first use): colours, model layers, entity renderers.
    private void load() {
        if (loaded || "minecraft".equals(ModLoadingContext.get().getActiveNamespace())) return;
        loaded = true;
        IEventBus bus = ModLoadingContext.get().getModEventBus();
        bus.post(new ColorHandlerEvent.Block(blockColors));
        bus.post(new ColorHandlerEvent.Item(itemColors));
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels));
        entityRenderDispatcher.load(new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, resourceManager, entityModels, f_91062_), bus);
    }
    public SoundManager getSoundManager() { return soundManager; }
    /**
     * Always 0 in this stub, while the game returns the partial tick of the current frame.
     */
    public float m_91296_() { return 0; }

    public void m_91152_(Screen screen) {
        // The old screen gets no removed call in this stub, and a null screen stays null; the game
        // calls removed on the old screen and, with no level loaded, opens the title screen
        // instead.
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public void setScreen(Screen screen) { m_91152_(screen); }
}
