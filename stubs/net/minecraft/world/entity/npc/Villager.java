// Stand-in for Minecraft 1.18.2's Villager (not the game): only what RSMC calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A villager that keeps only its villager data, which starts with no profession at level 1.
 */
public class Villager extends AgeableMob implements Npc {
    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_, 1);

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public VillagerData m_7141_() { return villagerData; }

    public VillagerData getVillagerData() { return m_7141_(); }

    public void setVillagerData(VillagerData data) { villagerData = data; }
}
