// Stand-in for FML's ModLoadingContext (not Forge): the mod being constructed, its mod event bus and its
// registered configs and extension points.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

import java.util.*;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId = "minecraft";
    private IEventBus modEventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public String getActiveNamespace() { return activeModId; }

    public IEventBus getModEventBus() { return modEventBus; }

    // The host calls this before it constructs a mod class.
    public void setActiveMod(String modId) {
        activeModId = modId;
        modEventBus = new EventBus();
    }

    // Constructs a mod's class as FML does: with this context naming it and a fresh mod bus.
    public <T> T construct(String modId, Supplier<T> constructor) {
        setActiveMod(modId);
        return constructor.get();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, activeModId)); }

    // The host reads these to fire ModConfigEvent.Loading on the mod bus.
    public List<ModConfig> getConfigs() { return List.copyOf(configs); }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) { extensionPoints.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getExtensionPoint(Class<T> point) {
        Supplier<?> s = extensionPoints.get(point);
        return s == null ? Optional.empty() : Optional.ofNullable((T) s.get());
    }
}
