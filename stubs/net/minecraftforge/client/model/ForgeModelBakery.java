// Stand-in for Forge 40's ForgeModelBakery (not Forge): the one model bakery; bakes nothing.
package net.minecraftforge.client.model;

import net.minecraft.client.resources.model.ModelBakery;

public class ForgeModelBakery extends ModelBakery {
    private static final ForgeModelBakery INSTANCE = new ForgeModelBakery();

    public static ForgeModelBakery instance() { return INSTANCE; }
}
