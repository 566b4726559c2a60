// Stand-in for Minecraft 1.18.2's SoundEvents (not the game): only what RSMC calls.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these sounds are registered, each under its name as the game does; the game's class
 * registers every vanilla sound this way when it loads.
 */
public class SoundEvents {
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
    public static final SoundEvent f_11685_ = register("entity.arrow.hit");
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent f_11688_ = register("item.axe.strip");
    public static final SoundEvent f_144059_ = register("item.axe.scrape");
    public static final SoundEvent f_144060_ = register("item.axe.wax_off");
    public static final SoundEvent f_11756_ = register("block.beacon.activate");
    public static final SoundEvent f_11769_ = register("item.bottle.empty");
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11835_ = register("entity.hostile.death");
    public static final SoundEvent f_11836_ = register("entity.hostile.hurt");
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.ambient");
    public static final SoundEvent f_11895_ = register("entity.ender_dragon.hurt");
    public static final SoundEvent f_11955_ = register("item.hoe.till");
    public static final SoundEvent f_11968_ = register("block.composter.fill");
    public static final SoundEvent f_12019_ = register("entity.item.pickup.give");
    public static final SoundEvent f_12406_ = register("item.shovel.flatten");
    public static final SoundEvent f_12458_ = register("entity.zombie.ambient");
    public static final SoundEvent f_12461_ = register("entity.zombie.death");
    public static final SoundEvent f_12462_ = register("entity.zombie.hurt");
    public static final SoundEvent f_12541_ = register("entity.illusioner.cast_spell");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.SOUND_EVENT.register(id, new SoundEvent(id));
    }
}
