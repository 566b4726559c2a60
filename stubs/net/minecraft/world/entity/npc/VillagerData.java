// Stand-in for Minecraft 1.18.2's VillagerData (not the game): only what RSMC calls.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) { this.profession = profession; this.level = level; }

    public VillagerProfession m_35571_() { return profession; }

    public VillagerProfession getProfession() { return m_35571_(); }

    public int getLevel() { return level; }

    public VillagerData setProfession(VillagerProfession p) { return new VillagerData(p, level); }
}
