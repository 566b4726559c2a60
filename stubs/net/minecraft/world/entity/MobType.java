// Stand-in for Minecraft 1.18.2's MobType (not the game): only what RSMC calls.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType(), f_21641_ = new MobType(), UNDEAD = f_21641_,
            ARTHROPOD = new MobType(), ILLAGER = new MobType(), WATER = new MobType();
}
