// Stand-in for Minecraft 1.18.2's MobEffect (not the game): only what RSMC calls.
package net.minecraft.world.effect;

public class MobEffect extends net.minecraftforge.registries.ForgeRegistryEntry<MobEffect> {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory getCategory() { return category; }

    public int getColor() { return color; }
}
