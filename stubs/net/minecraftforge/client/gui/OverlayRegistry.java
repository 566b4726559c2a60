// Stand-in for Forge 40's OverlayRegistry (not Forge): the HUD overlays in drawing order, each on or off.
package net.minecraftforge.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlayRegistry {
    private static final List<IIngameOverlay> ORDER = new ArrayList<>();
    private static final Map<IIngameOverlay, Boolean> ENABLED = new HashMap<>();

    static IIngameOverlay registerOverlayTop(String name, IIngameOverlay overlay) { return insert(ORDER.size(), name, overlay); }

    public static IIngameOverlay registerOverlayBelow(IIngameOverlay other, String name, IIngameOverlay overlay) {
        int i = ORDER.indexOf(other);
        return insert(i < 0 ? ORDER.size() : i, name, overlay);
    }

    /**
     * The name is dropped here, whereas Forge keeps it with the overlay in each entry's info.
     */
    private static IIngameOverlay insert(int index, String name, IIngameOverlay overlay) {
        ORDER.add(index, overlay);
        ENABLED.put(overlay, true);
        return overlay;
    }

    public static void enableOverlay(IIngameOverlay overlay, boolean enable) { ENABLED.put(overlay, enable); }

    public static List<IIngameOverlay> enabledOverlays() { return ORDER.stream().filter(ENABLED::get).toList(); }
}
