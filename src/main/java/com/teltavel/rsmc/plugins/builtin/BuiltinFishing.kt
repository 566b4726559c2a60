/*
 * Registers the plugin's built-in fishing recipes. setup opens a FishingRecipes.builtin block and
 * calls set once per key with a FishingRecipe. Each recipe pairs a tool, the source block
 * Blocks.f_49990_, a biome group, an icon stack, skill requirements and a drop output. Item
 * entries build their drop from the icon stack and attach a SkillRequired script that wraps the
 * same SkillRequirements object passed as the recipe's requirements, so the two cannot drift
 * apart. Seven keys give tools an empty catch, and a final loop adds one recipe per
 * ItemLibrary.Fish entry.
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import com.teltavel.rsmc.recipe.fishing.FishingRecipe
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks

class BuiltinFishing : BuiltinPlugin {
    /**
     * Every registration happens inside this single call, and nothing is kept on the plugin
     * instance.
     */
    override fun setup() {
        FishingRecipes.builtin {
            // The require call takes level 0 and 1.0 experience, in the same order the fish loop
            // uses with it.level and it.experience. This one object is shared by the seaweed,
            // boots and vambrace recipes, and by the SkillRequired script in each of their drops.
            val req1exp = SkillRequirements().require(Skills.FISHING, 0, 1.0)

            // The positional arguments below follow the order shown by the named calls further
            // down: weight, tail, tool, source, biomeGroup, icon, requirements, output. Seaweed is
            // the only drop here that passes 1 and 3 as leading arguments to drops.
            val sw = ItemLibrary.seaweed.harvest.stack
            set(
                "seaweed", FishingRecipe(
                    1f,
                    2f,
                    ItemLibrary.bigFishingNet.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInOceans,
                    sw,
                    req1exp,
                    sw.drops(1, 3, listOf(SkillRequired(req1exp)))
                )
            )

            // Unlike seaweed, this entry uses a tail of 0f. Its drop script list also adds a
            // SkillRemove. That SkillRemove is built from a SkillRequirements constructed directly
            // from a SkillData list with Skills.FISHING and 50, not through require.
            val boot = ItemLibrary.Leather.common.boots.stack
            set(
                "leatherBoots", FishingRecipe(
                    weight = 1f,
                    tail = 0f,
                    tool = ItemLibrary.bigFishingNet.get(),
                    source = Blocks.f_49990_,
                    biomeGroup = FishingBiomeGroup.availableInOceans,
                    icon = boot,
                    requirements = req1exp,
                    output = boot.drops(
                        scripts = listOf(
                            SkillRequired(req1exp),
                            SkillRemove(SkillRequirements(listOf(SkillData(Skills.FISHING, 50)))),
                        )
                    )
                )
            )

            // Mirrors the boots entry except for the item. It has the same weight, tail, shared
            // requirement and SkillRemove script.
            val vam = ItemLibrary.Leather.common.vambrace.stack
            set(
                "leatherVambrace", FishingRecipe(
                    weight = 1f,
                    tail = 0f,
                    tool = ItemLibrary.bigFishingNet.get(),
                    source = Blocks.f_49990_,
                    biomeGroup = FishingBiomeGroup.availableInOceans,
                    icon = vam,
                    requirements = req1exp,
                    output = vam.drops(
                        scripts = listOf(
                            SkillRequired(req1exp),
                            SkillRemove(SkillRequirements(listOf(SkillData(Skills.FISHING, 50)))),
                        )
                    )
                )
            )

            // The same configured stack is used as both the icon and the base of the drop, so
            // whatever the block sets on it applies to both.
            val casket = ItemLibrary.casket.get().stack {
                // Applies the string pair casket and general to the stack inside the stack
                // builder's block.
                m_128359_("casket", "general")
            }
            // Requires Fishing level 15 and gives 50.0 experience. The casket weight of 0.05f is
            // one twentieth of the 1f used by the boots and vambrace, and its tail of 0.25f also
            // differs from theirs.
            val skills = SkillRequirements().require(Skills.FISHING, 15, 50.0)
            set(
                "casket", FishingRecipe(
                    weight = 0.05f,
                    tail = 0.25f,
                    tool = ItemLibrary.bigFishingNet.get(),
                    source = Blocks.f_49990_,
                    biomeGroup = FishingBiomeGroup.availableInOceans,
                    icon = casket,
                    requirements = skills,
                    output = casket.drops(
                        scripts = listOf(SkillRequired(skills))
                    )
                )
            )

            set(
                "emptySmallNet", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.smallFishingNet.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInOceans,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyHarpoon", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.fishingHarpoon.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInOceans,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyCageOcean", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.fishingCage.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInOceans,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyCageNotOcean", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.fishingCage.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.unavailableInOceans,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyBaitRodOcean", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.baitFishingRod.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInOceans,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyBaitRodRiver", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.baitFishingRod.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInRivers,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )
            set(
                "emptyLureRodRiver", FishingRecipe(
                    1f,
                    0.5f,
                    ItemLibrary.lureFishingRod.get(),
                    Blocks.f_49990_,
                    FishingBiomeGroup.availableInRivers,
                    ItemStack.f_41583_,
                    SkillRequirements(),
                    EMPTY_DROP
                )
            )


            // Runs after all fixed keys, including the empty-catch entries for the small net,
            // harpoon, cage and rods. Each fish's materialName becomes its key. If a name matched
            // one of the literal keys above, set would be called twice with the same key.
            ItemLibrary.Fish.forEach {
                // A separate SkillRequirements is built per fish from its own level and
                // experience. Every fish then gets a fixed tail of 4f and a drop made from a fresh
                // raw stack.
                val skills = SkillRequirements().require(Skills.FISHING, it.level, it.experience)

                set(
                    it.materialName,
                    FishingRecipe(
                        it.weight,
                        4f,
                        it.tool.get(),
                        it.source,
                        it.biomeGroup,
                        it.raw.stack,
                        skills,
                        it.raw.stack.drops(
                            scripts = listOf(SkillRequired(skills))
                        )
                    )
                )
            }
        }
    }
}
