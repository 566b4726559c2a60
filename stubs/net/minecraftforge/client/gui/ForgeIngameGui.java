// Stand-in for Forge 40's ForgeIngameGui (not Forge): the HUD, which renders its enabled overlays (drawing nothing itself).
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeIngameGui extends Gui {
    /**
     * These five overlays draw nothing here, while Forge's built-in overlays draw the health,
     * armour, food, air and item-name HUD.
     */
    public static final IIngameOverlay PLAYER_HEALTH_ELEMENT = OverlayRegistry.registerOverlayTop("Player Health", (g, p, t, w, h) -> {}),
        ARMOR_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Armor Level", (g, p, t, w, h) -> {}),
        FOOD_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Food Level", (g, p, t, w, h) -> {}),
        AIR_LEVEL_ELEMENT = OverlayRegistry.registerOverlayTop("Air Level", (g, p, t, w, h) -> {}),
        ITEM_NAME_ELEMENT = OverlayRegistry.registerOverlayTop("Item Name", (g, p, t, w, h) -> {});

    public ForgeIngameGui(Minecraft minecraft) { super(minecraft); }

    public void render(PoseStack poses, float partialTick) {
        int width = minecraft.getWindow().getGuiScaledWidth(), height = minecraft.getWindow().getGuiScaledHeight();
        for (IIngameOverlay overlay : OverlayRegistry.enabledOverlays()) overlay.render(this, poses, partialTick, width, height);
    }
}
