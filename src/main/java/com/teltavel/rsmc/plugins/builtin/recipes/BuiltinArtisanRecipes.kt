/*
 * Registers the built-in artisan recipes in the shared Recipes registry when the plugin is set up.
 * setup opens a Recipes.builtin block and hands its receiver to a series of private builders. Each
 * builder turns grid shapes, ingredient maps and skill data into Recipe objects stored under a
 * string key. The shaped and shapeless helpers supply default keys (the output item's registry
 * name) and default progress (ten per filled cell or per input), so callers pass recipeName only
 * where two recipes would otherwise share a key. Armor-set kits (gems and leather) produce, per
 * material, a scrap-processing recipe, seven armor pieces and a repair recipe, all grouped under
 * one category string.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ArmorSet
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.provider.ArmorSetProvider
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.Recipe
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.recipe.RecipeScript
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.recipe.SecondaryRecipeScript
import com.teltavel.rsmc.recipe.ServerBlockRecipeAccess
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetAssemble
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetDismantle
import com.teltavel.rsmc.recipe.grid.scripts.Repair
import com.teltavel.rsmc.recipe.grid.scripts.ScrapProcessing
import com.teltavel.rsmc.recipe.grid.scripts.Shaped
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.grid.scripts.SkillCapeTrim
import com.teltavel.rsmc.recipe.ingredient.Ingredient
import com.teltavel.rsmc.recipe.mapInputs
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.DyedItems

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

/**
 * Plugin with no instance state: everything it registers is built inside setup from ItemLibrary,
 * Skills and the companion constants.
 */
class BuiltinArtisanRecipes : BuiltinPlugin {

    /**
     * All registration runs inside one Recipes.builtin block, and each add* builder receives that
     * block's receiver as its recipes argument.
     */
    override fun setup() {
        Recipes.builtin {
            addUtilityBlockRecipes(this)
            addMouldRecipes(this)
            addSpinningRecipes(this)
            addToolRecipes(this)
            addGemRecipes(this)
            addLeatherRecipes(this)
            addConstructionRecipes(this)
            addGlassRecipes(this)
            addServerBlockRecipes(this)
            // Adds one trimming recipe per skill; skills with no cape, or a cape with no stack,
            // are skipped inside addSkillCapeTrimming.
            Skills.forEach {
                addSkillCapeTrimming(this, it)
            }

            // These two use makeRecipe defaults (empty requirements, no category, mapValues true),
            // and their keys are set by hand because no output item exists to derive them from.
            this["assembleItemSet"] = makeRecipe(script = ItemSetAssemble(20))
            this["dismantleItemSet"] = makeRecipe(script = ItemSetDismantle(20))

            // One input gives the default progress of 1 * 10 = 10, and the key falls back to the
            // output item's registry name.
            addShapelessRecipe(
                this, MISC, SkillData(Skills.CRAFTING, 0, 0.0),
                listOf(
                    Ingredient.item(ItemLibrary.Ore.copper.item)
                ),
                listOf(Items.f_42451_.stack)
            )
            addStorageBlockRecipes(this)
            addGodBookRecipes(this)
        }

    }

    /**
     * Fixes the recipe type to ARTISAN so the script-driven recipes built here match the ones
     * built by the shaped and shapeless helpers.
     */
    private fun makeRecipe(
        requirements: SkillRequirements = SkillRequirements.empty,
        category: String? = null,
        mapValues: Boolean = true,
        script: RecipeScript
    ) = Recipe(requirements, RecipeType.ARTISAN, category, mapValues, script)

    /**
     * Four copies of the same page ingredient make one book; with four inputs the default progress
     * is 4 * 10 = 40.
     */
    private fun addGodBookRecipes(recipes: Recipes) {
        ItemLibrary.God.forEach { god ->
            val page = Ingredient.item(god.page)
            addShapelessRecipe(
                recipes, MISC, SkillData(Skills.CRAFTING, 0, 0.0),
                listOf(page, page, page, page),
                listOf(god.book.stack)
            )
        }
    }

    /**
     * All three glass shapes read the single 'g' ingredient, and each passes an explicit progress
     * instead of the cell-count default; the vial shape has six cells (default 60) but is given
     * 200.
     */
    private fun addGlassRecipes(recipes: Recipes) {
        val inputs = mapOf(
            'g' to Ingredient.item(ItemLibrary.moltenGlass.get()),
        )
        addShapedRecipe(
            recipes, GLASS,
            arrayOf(
                "gg",
                "gg"
            ), inputs, Blocks.f_50058_.stack(4), SkillData(Skills.CRAFTING, 0, 5.0), 40
        )
        addShapedRecipe(
            recipes, GLASS,
            arrayOf(
                " g ",
                "g g",
                "ggg"
            ), inputs, ItemLibrary.emptyVial.get().stack(6), SkillData(Skills.CRAFTING, 0, 30.0), 200
        )
        addShapedRecipe(
            recipes, GLASS,
            arrayOf(
                " g ",
                "g g",
                " g "
            ), inputs, ItemLibrary.unchargedOrb.get().stack(4), SkillData(Skills.CRAFTING, 15, 75.0), 140
        )
    }

    private fun addServerBlockRecipes(recipes: Recipes) {
        // The config value is read once, when these recipes are built, so the category is null
        // unless serverBlockCrafting is on at setup time.
        val category = if (RSMCConfig.serverBlockCrafting.get()) UTILITY else null
        val map = mapOf(
            'l' to Ingredient.item(ItemLibrary.Rune.law.rune),
            'g' to Ingredient.item(ItemLibrary.Crafting.gold.bar),
            'b' to Ingredient.item(ItemLibrary.bank.get()),
            'd' to Ingredient.item(ItemLibrary.Gem.diamond.gem),
            'c' to Ingredient.item(Blocks.f_50087_),
            'e' to Ingredient.item(ItemLibrary.runeEssenceBlock.get()),
        )
        val data = SkillData(Skills.CRAFTING)
        // The one script list is passed to all four server-block recipes, so each carries the
        // ServerBlockRecipeAccess secondary script.
        val scripts = listOf(ServerBlockRecipeAccess())
        addShapedRecipe(
            recipes, category, arrayOf(
                "gdg",
                "dcd",
                "gdg",
            ), map, ItemLibrary.bank.get().stack, data,
            scripts = scripts
        )
        // The bank block made by the previous recipe is the centre ingredient here and in the
        // item-exchange recipe.
        addShapedRecipe(
            recipes, category, arrayOf(
                "lll",
                "lbl",
                "lll",
            ), map, ItemLibrary.bankDeposit.get().stack, data,
            scripts = scripts
        )
        addShapedRecipe(
            recipes, category, arrayOf(
                "ggg",
                "lbl",
                "ddd",
            ), map, ItemLibrary.itemExchange.get().stack, data,
            scripts = scripts
        )
        addShapedRecipe(
            recipes, category, arrayOf(
                "ele",
                "lel",
                "ele",
            ), map, ItemLibrary.pohTeleporter.get().stack, data,
            scripts = scripts
        )
    }

    /**
     * The 'p' ingredient accepts the planks of every vanilla wood plus the common library wood;
     * data is shared by the first four recipes, and the charming table has its own requirement.
     */
    private fun addUtilityBlockRecipes(recipes: Recipes) {
        val inputs = mapOf(
            'p' to Ingredient.items(ItemLibrary.VanillaWood.map { it.planks } + ItemLibrary.Wood.common.planks),
            't' to Ingredient.item(ItemLibrary.artisanTable.get())
        )
        val data = SkillData(Skills.CRAFTING, 0, 15.0)
        // Eight planks around an artisan table fill all nine cells, so default progress is 9 * 10
        // = 90.
        addShapedRecipe(
            recipes, UTILITY,
            arrayOf(
                "ppp",
                "ptp",
                "ppp"
            ), inputs,
            ItemLibrary.carpenterTable.get().stack, data
        )

        addShapedRecipe(
            recipes, UTILITY,
            arrayOf(
                "ccc",
                "cfc",
                "ccc"
            ),
            mapOf(
                'c' to Ingredient.item(Blocks.f_50652_),
                'f' to Ingredient.item(Blocks.f_50094_)
            ),
            ItemLibrary.smelter.get().stack, data
        )

        addShapedRecipe(
            recipes, UTILITY,
            arrayOf(
                "iii",
                " i ",
                "lll"
            ), mapOf(
                'i' to Ingredient.item(ItemLibrary.Metal.bronze.bar),
                'l' to Ingredient.items(ItemLibrary.VanillaWood.map { it.log } + ItemLibrary.Wood.common.log)
            ),
            ItemLibrary.anvil.get().stack, data
        )

        addShapedRecipe(
            recipes, UTILITY,
            arrayOf(
                "i i",
                "i i",
                "isi"
            ),
            mapOf(
                'i' to Ingredient.item(ItemLibrary.Metal.bronze.bar),
                's' to Ingredient.item(Blocks.f_50069_)
            ),
            ItemLibrary.crucible.get().stack, data
        )

        addShapedRecipe(
            recipes, UTILITY,
            arrayOf(
                "ccc",
                "isi",
                "iii"
            ),
            mapOf(
                'c' to Ingredient.item(ItemLibrary.Rune.cosmic.rune),
                'i' to Ingredient.item(ItemLibrary.Metal.iron.bar),
                's' to Ingredient.item(ItemLibrary.Gem.sapphire.gem)
            ),
            ItemLibrary.charmingTable.get().stack,
            SkillData(Skills.CRAFTING, 15, 150.0)
        )

    }

    /**
     * Every mould is built from the one 'c' ingredient, at level 0 and zero experience; default
     * progress follows the cell count: amulet 90, bracelet 60, necklace 60, ring 80.
     */
    private fun addMouldRecipes(recipes: Recipes) {
        val inputs = mapOf('c' to Ingredient.item(Items.f_42461_))
        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "ccc",
                "ccc",
                "ccc"
            ), inputs,
            ItemLibrary.amuletMould.get().stack, SkillData(Skills.CRAFTING, 0, 0.0)
        )

        // Bracelet (two rows of three) and necklace (three rows of two) use six cells each and
        // differ only in orientation.
        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "ccc",
                "ccc"
            ), inputs,
            ItemLibrary.braceletMould.get().stack, SkillData(Skills.CRAFTING, 0, 0.0)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "cc",
                "cc",
                "cc"
            ), inputs,
            ItemLibrary.necklaceMould.get().stack, SkillData(Skills.CRAFTING, 0, 0.0)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "ccc",
                "c c",
                "ccc"
            ), inputs,
            ItemLibrary.ringMould.get().stack, SkillData(Skills.CRAFTING, 0, 0.0)
        )
    }

    /**
     * inputs is shared by all the shaped tool recipes below, so some keys (such as 'n' or 'f') are
     * read by only one shape.
     */
    private fun addToolRecipes(recipes: Recipes) {
        val stick = Ingredient.item(Items.f_42398_)
        val paper = Ingredient.item(Items.f_42516_)
        val inputs = mapOf(
            'c' to Ingredient.item(Blocks.f_50652_),
            'b' to Ingredient.item(ItemLibrary.bowstring.get()),
            'i' to Ingredient.item(ItemLibrary.Metal.bronze.bar),
            'p' to Ingredient.items(ItemLibrary.VanillaWood.map { it.planks } + ItemLibrary.Wood.common.planks),
            's' to Ingredient.item(Items.f_42398_),
            'f' to Ingredient.items(ItemLibrary.feathers.toList()),
            'n' to Ingredient.item(ItemLibrary.smallFishingNet.get()),
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                " c ",
                "csc",
                " s "
            ), inputs,
            ItemLibrary.stoneHammer.get().stack, SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // Spaces are stripped before counting, so this two-row shape has two filled cells and
        // progress 20.
        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "c ",
                " s"
            ), inputs,
            ItemLibrary.knife.get().stack, SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "c",
                "s"
            ), inputs,
            ItemLibrary.chisel.get().stack, SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // The item produced here is the first ingredient of the tinderbox recipe below.
        addShapelessRecipe(
            recipes, TOOLS, SkillData(Skills.CRAFTING, 0, 10.0),
            listOf(Ingredient.item(Items.f_42484_), Ingredient.item(ItemLibrary.Metal.bronze.bar)),
            listOf(Items.f_42409_.stack)
        )

        // Nine inputs give default progress 9 * 10 = 90; the first ingredient is matched by stack
        // rather than by item.
        addShapelessRecipe(
            recipes, TOOLS, SkillData(Skills.CRAFTING, 0, 10.0),
            listOf(
                Ingredient.stack(Items.f_42409_.stack),
                paper, paper, paper, paper,
                stick, stick, stick, stick
            ),
            listOf(ItemLibrary.tinderbox.get().stack)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "bb",
                "bb"
            ), inputs,
            ItemLibrary.smallFishingNet.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "pp",
                "ii",
                "pp"
            ), inputs,
            ItemLibrary.fishingCage.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // The bait and lure rods share the same stick diagonal and differ only in the bottom-right
        // cell: bowstring here, feathers in the lure rod.
        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "  s",
                " sb",
                "s b"
            ), inputs,
            ItemLibrary.baitFishingRod.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "  s",
                " sb",
                "s f"
            ), inputs,
            ItemLibrary.lureFishingRod.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // Consumes four small fishing nets, the output of the 2x2 bowstring recipe above.
        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "nn",
                "nn"
            ), inputs,
            ItemLibrary.bigFishingNet.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0),
        )

        addShapedRecipe(
            recipes, TOOLS,
            arrayOf(
                "i",
                "s",
                "b"
            ), inputs,
            ItemLibrary.fishingHarpoon.get().stack,
            SkillData(Skills.CRAFTING, 0, 10.0),
        )
    }

    /**
     * The wool input accepts any item in DyedItems.wool; each spinning recipe has one input, so
     * progress defaults to 10.
     */
    private fun addSpinningRecipes(recipes: Recipes) {
        addShapelessRecipe(
            recipes, SPINNING, requirement = SkillData(Skills.CRAFTING, 0, 2.5),
            input = listOf(Ingredient.items(DyedItems.wool.items)),
            output = listOf(ItemLibrary.ballOfWool.get().stack)
        )

        addShapelessRecipe(
            recipes, SPINNING, requirement = SkillData(Skills.CRAFTING, 5, 15.0),
            input = listOf(Ingredient.item(ItemLibrary.Crop.flax.harvest)),
            output = listOf(ItemLibrary.bowstring.get().stack)
        )
    }

    /**
     * For every material in the kit, registers scrap processing, the armor-set pieces and a repair
     * recipe. All three share a group string, built as "material.rsmc." + kit name + "." +
     * material name, which they use as their category.
     */
    private fun<T> addArmorSetRecipes(
        recipes: Recipes,
        kits: KitSystem<T>,
        scrap: (T) -> Item,
        resource: (T) -> Item,
        armor: (T) -> Array<Item>
    ) where T: ItemKit, T: LevelAndExpProvider, T: ArmorSetProvider {
        for (material in kits) {
            val level = material.level
            // Recipes get 80% of the material's experience; for example, experience 50 gives xp
            // 40, which the armor builder then multiplies by each piece's cell count.
            val xp = material.experience * .8
            val group = "material.rsmc." + kits.name + "." + material.materialName
            val scrapItem = scrap(material)
            val resourceItem = resource(material)
            addScrapProcessing(recipes, scrapItem, resourceItem, level, xp, group)
            addArmorRecipes(recipes, group,
                Ingredient.item(resourceItem),
                material.armorSet, level, xp
            )
            // The repair key becomes kit name + "." + material name + ".repair"; the item
            // ingredient accepts any armor item the material supplies.
            addRepairRecipe(
                recipes, group, kits.name + "." + material.materialName, SkillData(Skills.CRAFTING, level, xp),
                item = Ingredient.items(armor(material).toList()), resource = Ingredient.item(resourceItem),
                progressPerItem = 10, scrap = Ingredient.item(scrapItem)
            )
        }
    }

    private fun addGemRecipes(recipes: Recipes) {
        addArmorSetRecipes(recipes, ItemLibrary.Gem, { it.scrap }, { it.gemscale }, { it.armorItems })
    }

    private fun addLeatherRecipes(recipes: Recipes) {
        addArmorSetRecipes(recipes, ItemLibrary.Leather, { it.scrap }, { it.leather }, { it.armorItems })
    }

    /**
     * Repair recipes are stored with mapValues false, and success rate 1.0 is passed to the Repair
     * script along with the per-item progress.
     */
    private fun addRepairRecipe(
        recipes: Recipes,
        category: String,
        materialName: String,
        requirement: SkillData,
        @Suppress("SameParameterValue") item: Ingredient,
        resource: Ingredient,
        progressPerItem: Int,
        scrap: Ingredient? = null
    ) {
        recipes[materialName + ".repair"] = Recipe(
            SkillRequirements().require(requirement),
            RecipeType.ARTISAN,
            category,
            false,
            Repair(item, resource, scrap, progressPerItem, 1.0)
        )
    }

    /**
     * Covers rune essence plus every Metal, Gem and Crafting entry, giving one store/unstore pair
     * for each.
     */
    private fun addStorageBlockRecipes(recipes: Recipes) {
        addStorageRecipes(recipes, ItemLibrary.runeEssence.get(), ItemLibrary.runeEssenceBlock.get())
        ItemLibrary.Metal.forEach { addStorageRecipes(recipes, it.bar, it.storageBlock) }
        ItemLibrary.Gem.forEach { addStorageRecipes(recipes, it.gem, it.storage) }
        ItemLibrary.Crafting.forEach { addStorageRecipes(recipes, it.bar, it.block) }
    }

    /**
     * Keys are prefixed "store." and "unstore." with the item's registry name, so they do not
     * collide with keys taken from output names. Progress is fixed at 10, overriding the defaults
     * of 90 and 10. The unstore output of nine matches the nine items the store grid consumes.
     */
    private fun addStorageRecipes(recipes: Recipes, item: Item, storage: Block) {
        addShapedRecipe(
            recipes, MISC,
            arrayOf(
                "iii",
                "iii",
                "iii"
            ),
            ingredients = mapOf(
                'i' to Ingredient.item(item)
            ),
            output = storage.stack,
            SkillData(Skills.CRAFTING, 0, 0.0),
            progress = 10,
            mapValues = false,
            recipeName = "store.${item.registryName}"
        )
        addShapelessRecipe(
            recipes, MISC,
            SkillData(Skills.CRAFTING, 0, 0.0),
            input = listOf(Ingredient.item(storage)),
            output = listOf(item.stack(9)),
            progress = 10,
            mapValues = false,
            recipeName = "unstore.${item.registryName}"
        )
    }

    private fun addConstructionRecipes(recipes: Recipes) {
        // One mutable map is reused: 's' stays fixed, while 'b' is reassigned to each wood's
        // planks before that wood's five recipes are added.
        val inputs: HashMap<Char, Ingredient> = HashMap()
        inputs['s'] = Ingredient.item(Items.f_42398_)

        val slabs = arrayOf(
            "bbb"
        )

        val stairs = arrayOf(
            "b  ",
            "bb ",
            "bbb"
        )

        val fences = arrayOf(
            "bsb",
            "bsb"
        )

        val gates = arrayOf(
            "sbs",
            "sbs"
        )

        val doors = arrayOf(
            "bb",
            "bb",
            "bb"
        )

        ItemLibrary.Wood.forEach { wood ->
            inputs['b'] = Ingredient.item(wood.planks)

            val level = wood.level
            // Half the wood's experience is scaled per piece; for example, experience 10 gives xp
            // 5, so slabs 15, stairs 30, fences 20, gate 10 and door 30.
            val xp = wood.experience * 0.5

            // Every wood's construction recipes share this one category string and use the
            // CONSTRUCTION skill at the wood's level.
            val cat = "guide.construction.category.recipes"
            addShapedRecipe(recipes, cat, slabs, inputs, wood.slab.stack(6), SkillData(Skills.CONSTRUCTION, level, xp * 3))
            addShapedRecipe(recipes, cat, stairs, inputs, wood.stairs.stack(4), SkillData(Skills.CONSTRUCTION, level, xp * 6))
            addShapedRecipe(recipes, cat, fences, inputs, wood.fence.stack(3), SkillData(Skills.CONSTRUCTION, level, xp * 4))
            addShapedRecipe(recipes, cat, gates, inputs, wood.fenceGate.stack, SkillData(Skills.CONSTRUCTION, level, xp * 2))

            addShapedRecipe(recipes, cat, doors, inputs, wood.door.stack(3), SkillData(Skills.CONSTRUCTION, level, xp * 6))
        }
    }

    private fun addSkillCapeTrimming(recipes: Recipes, skill: SkillBase) {
        // Returns without registering when the skill has no cape or the cape gives no stack.
        val cape = ItemLibrary.getSkillCape(skill) ?: return
        val stack = cape.stack ?: return
        val untrimmed = stack
        // Level 100 with zero experience; SkillData.currentLevel is passed as the fourth argument.
        val requirement = SkillData(skill, 100, 0.0, SkillData.currentLevel)
        // The trimmed result is the stack returned by m_41777_ on the cape stack, with a TRIM
        // decoration layer in the second of the skill's colours applied to it.
        val trimmed = untrimmed.m_41777_().also {
            it.applyDecoration(DecorationLayer.TRIM, skill.colors.second)
        }
        // The key is the cape item's registry name + ".trim"; the untrimmed stack is matched as a
        // stack ingredient.
        recipes[untrimmed.m_41720_().registryName.toString() + ".trim"] = Recipe(
            requirements = SkillRequirements().require(requirement),
            recipeType = RecipeType.ARTISAN,
            category = null,
            mapValues = false,
            mainScript = SkillCapeTrim(Ingredient.stack(untrimmed), trimmed, 200)
        )
    }

    /**
     * Builds a Shaped recipe keyed by recipeName, or else by the output item's registry name.
     * Default progress counts the non-space characters of the shape times ten: for example, "g g"
     * counts 2 and gives 20. mapInputs turns the ingredient map and shape into the input and
     * grid-size pair passed to Shaped, which also receives the raw map and shape.
     */
    private fun addShapedRecipe(
        recipes: Recipes,
        category: String?,
        shape: Array<String>,
        ingredients: Map<Char, Ingredient>,
        output: ItemStack,
        requirement: SkillData,
        progress: Int = shape.joinToString("").replace(" ", "").length * 10,
        successRate: Double = 1.0,
        mapValues: Boolean = true,
        recipeName: String? = null,
        scripts: List<SecondaryRecipeScript> = emptyList()
    ) {
        val (input, grid) = mapInputs(ingredients, shape)
        recipes.set((recipeName ?: output.m_41720_().registryName.toString()), Recipe(
            requirements = SkillRequirements().require(requirement),
            recipeType = RecipeType.ARTISAN,
            category = category,
            mapValues = mapValues,
            mainScript = Shaped(
                input = input,
                size = grid,
                result = RecipeResult(listOf(output), progress, successRate),
                ingredients = ingredients,
                shape = shape
            ),
            scripts = scripts
        ))
    }

    /**
     * The default key comes from the first output stack, so output must not be empty: first()
     * throws on an empty list. Default progress is ten per listed input, with repeats counted.
     */
    private fun addShapelessRecipe(
        recipes: Recipes,
        category: String,
        requirement: SkillData,
        input: List<Ingredient>,
        output: List<ItemStack>,
        progress: Int = input.size * 10,
        successRate: Double = 1.0,
        mapValues: Boolean = true,
        recipeName: String? = null
    ) {
        recipes[recipeName ?: output.first().m_41720_().registryName.toString()] = Recipe(
            requirements = SkillRequirements().require(requirement),
            recipeType = RecipeType.ARTISAN,
            category = category,
            mapValues = mapValues,
            mainScript = Shapeless(input, RecipeResult(output, progress, successRate))
        )
    }

    /**
     * Used by the armor builder, and maps only 'g' to the resource, so shapes passed here must use
     * 'g' for every filled cell. Both experience and progress scale with the 'g' count; for
     * example, the chest shape has 8, giving exp * 8 and progress 80. The ", " separator that
     * joinToString inserts contains no 'g' and does not change the count.
     */
    private fun addShapedRecipeWithResources(
        recipes: Recipes,
        category: String?,
        shape: Array<String>,
        resource: Ingredient,
        output: ItemStack,
        skill: SkillBase,
        level: Int,
        exp: Double
    ) {
        val count = shape.joinToString().count { it == 'g' }
        val time = 10

        addShapedRecipe(
            recipes, category, shape,
            mapOf('g' to resource),
            output,
            SkillData(skill, level, exp * count),
            progress = count * time, successRate = 1.0
        )
    }

    private fun addScrapProcessing(
        recipes: Recipes,
        scrap: Item,
        resource: Item,
        level: Int,
        exp: Double,
        category: String?
    ) {
        // The key is the scrap item's registry name; ScrapProcessing receives the scrap
        // ingredient, the resource item and the value 5.
        recipes[scrap.registryName.toString()] = makeRecipe(
            SkillRequirements().require(Skills.CRAFTING, level = level, experience = exp),
            category = category,
            mapValues = false,
            script = ScrapProcessing(Ingredient.item(scrap), resource, 5)
        )
    }

    /**
     * Level offsets rise in steps of three, from gloves (+1) to chest (+19); for a material at
     * level 10 that gives 11, 14, 17, 20, 23, 26 and 29. Cell counts are gloves 2, boots 4, head
     * 5, shield 5, cape 6, legs 7 and chest 8.
     */
    private fun addArmorRecipes(
        recipes: Recipes,
        category: String?,
        resource: Ingredient,
        armor: ArmorSet,
        level: Int,
        exp: Double
    ) {
        listOf(
            Triple(armor.gloves, gloveShape, 1),
            Triple(armor.boots, bootShape, 4),
            Triple(armor.head, headShape, 7),
            Triple(armor.shield, shieldShape, 10),
            Triple(armor.cape, capeShape, 13),
            Triple(armor.legs, legsShape, 16),
            Triple(armor.chest, chestShape, 19)
        ).forEach { (item, shape , levelOffset) ->
            addShapedRecipeWithResources(
                recipes, category,
                shape, resource,
                item.stack,
                Skills.CRAFTING, level + levelOffset, exp
            )
        }
    }

    /**
     * Category strings shared by the recipe builders, and the armor grids, whose every filled cell
     * is 'g' as addShapedRecipeWithResources requires.
     */
    companion object {
        private const val MISC = "guide.category.misc"
        private const val GLASS = "guide.crafting.category.glass"
        private const val UTILITY = "guide.crafting.category.utility"
        private const val TOOLS = "guide.crafting.category.tools"
        private const val SPINNING = "guide.crafting.category.spinning"

        /**
         * A single row with two filled cells gives gloves the smallest cost: progress 20 and twice
         * the per-cell experience.
         */
        private val gloveShape = arrayOf(
            "g g",
        )


        private val bootShape = arrayOf(
            "g g",
            "g g"
        )


        private val headShape = arrayOf(
            "ggg",
            "g g",
        )


        private val shieldShape = arrayOf(
            "gg",
            "gg",
            "g ",
        )


        private val capeShape = arrayOf(
            "gg",
            "gg",
            "gg",
        )


        private val legsShape = arrayOf(
            "ggg",
            "g g",
            "g g",
        )


        private val chestShape = arrayOf(
            "g g",
            "ggg",
            "ggg",
        )
    }
}
