/*
 * Registers the built-in combine recipes when setup runs, inside one Recipes.builtin block whose
 * receiver is handed to the private helpers. setup walks the item library's metal, gem, wood,
 * leather and god-wars sets and turns each item kit into recipes, reusing ingredients it builds
 * once before the loops. Every helper wraps a tool or active ingredient, a target, outputs and a
 * SkillData into a Recipe and stores it under a string key. That key is the first output's
 * registry name unless a recipeName is passed, so recipes that build many outputs from one item
 * getter, such as amulets and elemental staves, name their keys explicitly.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.requiredResources
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.combine.scripts.BasicCombination
import com.teltavel.rsmc.recipe.combine.scripts.CombinationIngredients
import com.teltavel.rsmc.recipe.combine.scripts.ItemScrapping
import com.teltavel.rsmc.recipe.combine.scripts.NotepaperCombination
import com.teltavel.rsmc.recipe.combine.scripts.PotionCombination
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class BuiltinCombinationRecipes : BuiltinPlugin {

    companion object {
        /**
         * Category strings passed as the Recipe category; gem, wood and leather recipes build
         * their category strings inline from the kit's materialName instead.
         */
        private const val CROSSBOWS = "guide.fletching.category.crossbows"
        private const val THROWN = "guide.fletching.category.thrown"
        private const val GEMS = "guide.magic.category.gems"
        private const val STAVES = "guide.crafting.category.staves"
        private const val MISC = "guide.category.misc"
        private const val AMMUNITION = "guide.fletching.category.ammunition"
        private const val SCRAP = "guide.crafting.category.scrap"

        /**
         * Read from RSMCPlugins on every access rather than cached, falling back to 10 when getInt
         * returns null.
         */
        val unitsPerResource: Int
            get() = RSMCPlugins.getInt("recipe.scrap.unitsPerResource") ?: 10
    }

    /**
     * The recipes built by the helpers pass true as the fourth Recipe argument and a category,
     * while the potion, notepaper and scrap recipes pass false.
     */
    override fun setup() {
        Recipes.builtin {
            //Potion base recipe, handled entirely by the potion combination script
            this["potion"] =
                Recipe(SkillRequirements().require(Skills.HERBLORE, 0), RecipeType.COMBINE, null, false, PotionCombination())

            // Onion is the active ingredient and the vial of water the target; the result comes
            // from makePotion on the three-dose potion item, so the key is that item's registry
            // name.
            addBasicRecipe(
                this,
                MISC,
                Ingredient.item(ItemLibrary.Crop.onion.harvest),
                Ingredient.item(ItemLibrary.vialOfWater.get()),
                (ItemLibrary.Potion.dose3.get() as ItemPotion).makePotion("plantCure", 0xFFFFFF, 0, 0.0),
                SkillData(Skills.HERBLORE, 0, 5.0)
            )

            // Needs no skill and has no category; all behaviour comes from NotepaperCombination.
            this["notepaper"] =
                Recipe(SkillRequirements.empty, RecipeType.COMBINE, null, false, NotepaperCombination())

            // Built once and shared by every metal and wood kit below, rather than rebuilt per
            // kit.
            val crossbowStock = Ingredient.item(ItemLibrary.crossbowStock.get())
            val bowstring = Ingredient.item(ItemLibrary.bowstring.get())
            val javelinShaft = Ingredient.item(ItemLibrary.javelinShaft.get())
            val headlessArrow = Ingredient.item(ItemLibrary.headlessArrow.get())

            // Arrow shaft plus any feather gives 8 headless arrows at Fletching level 0 for 1
            // experience, keyed by the headless arrow's registry name with a _feather suffix.
            addFeatherRecipe(
                this,
                SkillData(Skills.FLETCHING, 0, 1.0),
                "ammunition",
                Ingredient.item(ItemLibrary.arrowShaft.get()),
                ItemLibrary.headlessArrow.get().stack,
                8
            )

            //Chisel recipes
            val chisel = Ingredient.tool(ItemLibrary.chisel.get())
            // Level offsets over kit.level: crossbows +3, arrows +0, bolts and darts +2, javelins
            // +6. For a kit at level 10 with experience 20, arrows give 2, bolts and darts 3,
            // javelins 8 and crossbows 20.
            ItemLibrary.Metal.forEach { kit ->
                //common
                addScrapRecipe(
                    this,
                    kit.toolSet.items + kit.weapons + kit.armorItems + kit.crossbow.strung + kit.defender,
                    kit.scrap
                )

                // Limbs are the active ingredient, applied to the shared crossbow stock to give
                // the unstrung crossbow.
                addBasicRecipe(
                    this,
                    CROSSBOWS,
                    Ingredient.item(kit.limbs),
                    crossbowStock,
                    kit.crossbow.unstrung.stack,
                    SkillData(
                        Skills.FLETCHING, kit.level + 3, kit.experience
                    )
                )

                // Second crossbow stage: bowstring on the unstrung crossbow, same level and
                // experience as the first.
                addBasicRecipe(
                    this,
                    CROSSBOWS,
                    bowstring,
                    Ingredient.item(kit.crossbow.unstrung),
                    kit.crossbow.strung.stack,
                    SkillData(
                        Skills.FLETCHING, kit.level + 3, kit.experience
                    )
                )

                // Experience is a tenth of the kit's, since each craft yields 8 arrows.
                addBasicRecipe(
                    this,
                    AMMUNITION,
                    Ingredient.item(kit.arrowhead),
                    headlessArrow,
                    kit.arrow.stack,
                    SkillData(
                        Skills.FLETCHING, kit.level, kit.experience / 10
                    ),
                    8
                )

                // Bolts and darts both go through addFeatherRecipe, so their keys end in _feather
                // and don't clash with the arrowhead recipe above.
                addFeatherRecipe(
                    this,
                    SkillData(Skills.FLETCHING, kit.level + 2, kit.experience / 10 + 1.0),
                    "ammunition",
                    Ingredient.item(kit.unfinishedBolt),
                    kit.bolt.stack,
                    8
                )

                addFeatherRecipe(
                    this,
                    SkillData(Skills.FLETCHING, kit.level + 2, kit.experience / 10 + 1.0),
                    "thrown",
                    Ingredient.item(kit.dartTip),
                    kit.dart.stack,
                    8
                )

                // kit.experience * 2 / 5: experience 20 gives 8 per craft of 8 javelins.
                addBasicRecipe(
                    this,
                    THROWN,
                    Ingredient.item(kit.javelinHead),
                    javelinShaft,
                    kit.javelin.stack,
                    SkillData(
                        Skills.FLETCHING, kit.level + 6, kit.experience * 2 / 5,
                    ),
                    8
                )

            }

            //Gems
            val wool = Ingredient.item(ItemLibrary.ballOfWool.get())
            // Rune essence and the stringing requirement (Crafting 0, 4 experience) are shared by
            // every gem kit.
            val runeEssence = Ingredient.item(ItemLibrary.runeEssence.get())
            val stringingRequirement = SkillData(Skills.CRAFTING, 0, 4.0)
            ItemLibrary.Gem.forEach { kit ->

                //common
                addScrapRecipe(this, kit.armorItems, kit.scrap)
                // Every recipe for this gem lands in a per-gem category except the slayer gem,
                // which uses GEMS.
                val category = "material.rsmc.gem.${kit.materialName}"
                //amulets
                ItemLibrary.Crafting.forEach { metal ->
                    val unstrungAmulet =
                        Ingredient.stack(ItemLibrary.unstrungAmulet.get().getItem(metal, kit))
                    // getItem takes both the crafting metal and the gem, so each metal and gem
                    // pair gets its own strung amulet.
                    val result = ItemLibrary.amulet.get().getItem(metal, kit)
                    // Passed an explicit recipeName holding both material names so each metal and
                    // gem pair gets a distinct key; progress is 10, below the default 30.
                    addBasicRecipe(
                        this,
                        category,
                        wool,
                        unstrungAmulet,
                        result,
                        stringingRequirement,
                        recipeName = "strung_amulet_${metal.materialName}_${kit.materialName}",
                        progress = 10
                    )
                }

                // The cut gem is both the output of the first chisel recipe and the target of the
                // gemscale and slayer gem recipes.
                val cut = Ingredient.item(kit.gem)
                // Passes a list, so it uses the list overload and is keyed by the cut gem's
                // registry name.
                addBasicRecipe(
                    this,
                    category,
                    chisel,
                    Ingredient.item(kit.uncut),
                    listOf(kit.gem.stack),
                    SkillData(Skills.CRAFTING, kit.level, kit.experience),
                    progress = 20
                )

                // Chiselling a cut gem yields 4 gemscale, keyed by the gemscale's registry name so
                // it doesn't clash with the recipe above.
                addBasicRecipe(
                    this,
                    category,
                    chisel,
                    cut,
                    listOf(kit.gemscale.stack(4)),
                    SkillData(Skills.CRAFTING, kit.level, kit.experience),
                    progress = 20
                )

                //slayer gem
                addBasicRecipe(
                    this,
                    GEMS,
                    runeEssence,
                    cut,
                    kit.slayerGem.stack,
                    SkillData(Skills.MAGIC, kit.level, kit.experience),
                    progress = 20
                )

            }

            //Woods
            ItemLibrary.Wood.forEach { kit ->
                //bows
                val level = kit.level
                // Shortbows need level + 5 and longbows level + 10, both at triple experience:
                // level 20 and experience 10 give 25 and 30 experience for the shortbow, 30 and 30
                // for the longbow.
                val category = "material.rsmc.wood.${kit.materialName}"
                val experience = kit.experience
                addBasicRecipe(
                    this,
                    category,
                    bowstring,
                    Ingredient.item(kit.shortbow.unstrung),
                    kit.shortbow.strung.stack,
                    SkillData(Skills.FLETCHING, level + 5, experience * 3.0)
                )

                addBasicRecipe(
                    this,
                    category,
                    bowstring,
                    Ingredient.item(kit.longbow.unstrung),
                    kit.longbow.strung.stack,
                    SkillData(Skills.FLETCHING, level + 10, experience * 3.0)
                )

                // One staff stack per wood, turned into a single ingredient shared by every rune
                // loop pass below.
                val unappliedStaffRecipe = ItemLibrary.staff.get().getItem(kit)
                val unappliedIngredient =
                    Ingredient.itemAndTag(unappliedStaffRecipe.also { it.damageValue = it.damageValue })
                // One elemental staff recipe per wood and rune pair. With usageLevel 10, rune
                // usageLevel 5 and rune exp 2, it needs Crafting 24 and gives kit.experience + 10;
                // progress is 60 and the key holds both material names.
                ItemLibrary.Rune.forEach { rune ->
                    val runeIngredient = Ingredient.item(rune.orb)
                    //elemental staffs
                    addBasicRecipe(
                        this,
                        STAVES,
                        runeIngredient,
                        unappliedIngredient,
                        ItemLibrary.elementalStaff.get().getItem(kit, rune),
                        SkillData(
                            Skills.CRAFTING,
                            kit.usageLevel + 9 + rune.usageLevel,
                            kit.experience + rune.exp * 5
                        ),
                        progress = 60,
                        recipeName = "elementalStaff_${kit.materialName}_${rune.materialName}",
                    )
                }
            }

            //Leather
            val knife = Ingredient.tool(ItemLibrary.knife.get())
            // Each leather kit gets a scrap recipe for its armour and a knife recipe turning hide
            // into leather at 80% of the kit's experience, so 50 becomes 40.
            ItemLibrary.Leather.forEach { kit ->
                addScrapRecipe(this, kit.armorItems, kit.scrap)
                addBasicRecipe(
                    this,
                    "material.rsmc.leather.${kit.materialName}",
                    knife,
                    Ingredient.item(kit.hide),
                    listOf(kit.leather.stack),
                    SkillData(Skills.CRAFTING, kit.level, kit.experience * 0.8),
                    progress = 20
                )
            }

            //GodWars

            val blade = ItemLibrary.godswordBlade.get()

            // Level 0 and no experience, shared by assembling and splitting every godsword.
            val godSwordRequirement = SkillData(Skills.CRAFTING, 0, 0.0)
            // Gods whose godWars is null are dropped by mapNotNull, so only those with one get
            // recipes.
            ItemLibrary.God.mapNotNull { it.godWars }.forEach { gs ->
                addBasicRecipe(
                    this,
                    MISC,
                    Ingredient.item(gs.getHilt()),
                    Ingredient.item(blade),
                    gs.getSword().stack,
                    godSwordRequirement
                )

                // Reverses the recipe above: a chisel on the sword returns both hilt and blade,
                // keyed by the hilt's registry name since it is the first output.
                addBasicRecipe(
                    this,
                    MISC,
                    chisel,
                    Ingredient.item(gs.getSword()),
                    listOf(gs.getHilt().stack, blade.stack),
                    godSwordRequirement
                )
            }
        }
    }

    /**
     * The second ingredient matches any item in ItemLibrary.feathers; progress is fixed at 20 and
     * the success rate at 1.0.
     */
    private fun addFeatherRecipe(
        recipes: Recipes,
        requirement: SkillData,
        category: String,
        unfinished: Ingredient,
        finished: ItemStack,
        craftCount: Int
    ) {
        val requirements =
            SkillRequirements().require(requirement)
        // The _feather suffix keeps this key apart from an addBasicRecipe key built from the same
        // output.
        recipes["${finished.item.registryName}_feather"] =
            Recipe(
                requirements,
                RecipeType.COMBINE,
                category,
                true,
                BasicCombination(
                    CombinationIngredients(unfinished, Ingredient.items(ItemLibrary.feathers.toList())),
                    listOf(finished),
                    craftCount,
                    20,
                    1.0
                )
            )
    }

    /**
     * Does the work for both overloads. Without a recipeName the key comes from outputs.first(),
     * which throws NoSuchElementException on an empty list. Defaults are one craft, 30 progress
     * and a success rate of 1.0.
     */
    private fun addBasicRecipe(
        recipes: Recipes,
        category: String,
        tool: Ingredient,
        target: Ingredient,
        outputs: List<ItemStack>,
        requirement: SkillData,
        craftCount: Int = 1,
        progress: Int = 30,
        successRate: Double = 1.0,
        recipeName: String? = null
    ) {
        recipes[recipeName ?: outputs.first().item.registryName.toString()] = Recipe(
            SkillRequirements().require(requirement),
            RecipeType.COMBINE,
            category,
            true,
            BasicCombination(
                CombinationIngredients(tool, target),
                outputs,
                craftCount,
                progress,
                successRate
            )
        )
    }

    /**
     * Chosen over the list overload when output is a single ItemStack; it wraps that stack in a
     * one-element list and forwards every other argument unchanged.
     */
    private fun addBasicRecipe(
        recipes: Recipes,
        category: String,
        active: Ingredient,
        passive: Ingredient,
        output: ItemStack,
        requirement: SkillData,
        craftCount: Int = 1,
        progress: Int = 30,
        successRate: Double = 1.0,
        recipeName: String? = null
    ) {
        addBasicRecipe(
            recipes,
            category,
            active,
            passive,
            listOf(output),
            requirement,
            craftCount,
            progress,
            successRate,
            recipeName
        )
    }

    /**
     * Keyed by the scrap item's registry name with _from_item, so there is one scrap recipe per
     * scrap item. It needs a chisel and no skill, and items whose requiredResources is null are
     * filtered out of the target ingredient.
     */
    private fun addScrapRecipe(recipes: Recipes, items: Array<Item>, scrap: Item) {
        recipes["${scrap.registryName}_from_item"] = Recipe(
            SkillRequirements.empty,
            RecipeType.COMBINE,
            SCRAP,
            false,
            ItemScrapping(
                CombinationIngredients(
                    Ingredient.tool(ItemLibrary.chisel.get()),
                    Ingredient.items(items.filter { it.requiredResources != null })
                ),
                scrap,
                1,
                1.0
            )
        )
    }
}
