// Stand-in for Minecraft 1.18.2's EntityRenderDispatcher (not the game): the renderer of each entity type, made at the resource load; nothing is dispatched; the camera faces straight ahead.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Quaternion;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, EntityRenderer<? extends Player>> skins = new HashMap<>();

    public Quaternion cameraOrientation() { return new Quaternion(0, 0, 0, 1); }

    // The resource load: renderers from the vanilla providers and those the mods register, then the mods' render layers.
    public void load(EntityRendererProvider.Context context, IEventBus modBus) {
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(event);
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>(event.providers);
        providers.putAll(EntityRenderers.PROVIDERS);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        skins.put("default", new PlayerRenderer(context, false));
        skins.put("slim", new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(renderers, skins, context.models));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) (entity instanceof Player ? skins.get("default") : renderers.get(entity.getType()));
    }
}
