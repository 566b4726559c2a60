// Stand-in for Minecraft 1.18.2's VillagerProfession (not the game): only what RSMC calls. The vanilla
// professions, registered under their names.
package net.minecraft.world.entity.npc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Defines the vanilla professions as the class loads, giving a few of them readable aliases.
 */
public class VillagerProfession extends ForgeRegistryEntry<VillagerProfession> {
    public static final VillagerProfession f_35585_ = reg("none"), NONE = f_35585_, f_35586_ = reg("armorer"),
            f_35587_ = reg("butcher"), f_35588_ = reg("cartographer"), f_35589_ = reg("cleric"), f_35590_ = reg("farmer"),
            FARMER = f_35590_, f_35591_ = reg("fisherman"), FISHERMAN = f_35591_, f_35592_ = reg("fletcher"),
            FLETCHER = f_35592_, f_35593_ = reg("leatherworker"), f_35594_ = reg("librarian"), f_35595_ = reg("mason"),
            f_35596_ = reg("nitwit"), f_35597_ = reg("shepherd"), f_35598_ = reg("toolsmith"), f_35599_ = reg("weaponsmith");
    private final String name;

    public VillagerProfession(String name) { this.name = name; }

    /**
     * Unlike the game, a profession here carries only its name, and it is added to Forge's
     * profession registry as soon as it is made.
     */
    private static VillagerProfession reg(String name) {
        VillagerProfession p = new VillagerProfession(name);
        ForgeRegistries.PROFESSIONS.register(new ResourceLocation(name), p);
        return p;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
