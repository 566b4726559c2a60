// Stand-in for FML's ModLoadingContext (not Forge): the mod being constructed, its mod event bus and its
// registered configs and extension points.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId = "minecraft";
    private IEventBus modEventBus = new EventBus();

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
}
