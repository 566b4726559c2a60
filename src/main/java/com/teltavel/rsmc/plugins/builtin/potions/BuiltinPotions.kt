/*
 * Registers the built-in herblore ingredients and the potion effects they trigger. setup first
 * fills Ingredients with item, colour and effect-key triples, then fills PotionEffects with each
 * key's display name and script. The string keys link the two registries: named constants for
 * special effects, and a skill's name for a skill boost. Three small extension helpers unpack
 * fruit, crop and berry kits into their harvest item and colour.
 */
package com.teltavel.rsmc.plugins.builtin.potions

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.potions.scripts.BoostSkill
import com.teltavel.rsmc.plugins.builtin.potions.scripts.CurePoison
import com.teltavel.rsmc.plugins.builtin.potions.scripts.GrowPlant
import com.teltavel.rsmc.plugins.builtin.potions.scripts.PlantCure
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestoreHealth
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestorePrayer
import com.teltavel.rsmc.plugins.builtin.potions.scripts.RestoreStamina
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import java.awt.Color
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.Items

class BuiltinPotions : BuiltinPlugin {
    override fun setup() {
        Ingredients.builtin {
            // Color.decode parses the hex string, and rgb yields the packed ARGB int with full
            // alpha, the same int form the kit colours supply.
            add(ItemLibrary.emptyBirdNest.get(), Color.decode("#69492E").rgb, GROW_PLANT)
            add(Items.SPIDER_EYE, Color.decode("#9D1E2D").rgb, ANTIPOISON)
            val fruit = ItemLibrary.Fruit
            // A skill's name is the effect key here, so it must match the key that the Skills loop
            // below registers BoostSkill under.
            this.addFruit(fruit.apple, Skills.COOKING.name)
            this.addFruit(fruit.banana, Skills.RANGED.name)
            this.addFruit(fruit.orange, Skills.FLETCHING.name)
            this.addFruit(fruit.cherry, Skills.ATTACK.name)
            this.addFruit(fruit.curry, Skills.FARMING.name)
            this.addFruit(fruit.pineapple, Skills.FISHING.name)
            this.addFruit(fruit.papaya, Skills.AGILITY.name)
            this.addFruit(fruit.coconut, Skills.SLAYER.name)
            val crop = ItemLibrary.Crop
            this.addCrop(crop.flax, Skills.CRAFTING.name)
            this.addCrop(crop.cabbage, Skills.WOODCUTTING.name)
            this.addCrop(crop.tomato, Skills.SMITHING.name)
            this.addCrop(crop.sweetcorn, Skills.FIREMAKING.name)
            this.addCrop(crop.limpwurt, Skills.STRENGTH.name)
            // Strawberry and snapegrass map to restore effects instead of skill boosts.
            this.addCrop(crop.strawberry, RESTORE_STAMINA)
            this.addCrop(crop.snapegrass, RESTORE_PRAYER)
            val berry = ItemLibrary.Berry
            this.addBerry(berry.redberry, RESTORE_HEALTH)
            this.addBerry(berry.cadavaberry, Skills.MINING.name)
            this.addBerry(berry.dwellberry, Skills.CONSTRUCTION.name)
            this.addBerry(berry.jangerberry, Skills.RUNECRAFTING.name)
            this.addBerry(berry.whiteberry, Skills.DEFENCE.name)
            this.addBerry(berry.poisonivy, Skills.HUNTER.name)
            this.addBerry(berry.blueberry, Skills.MAGIC.name)
            this.addBerry(berry.blackberry, Skills.THIEVING.name)
        }

        // Each key given to an ingredient in the block above has its effect registered in this
        // block.
        PotionEffects.builtin {
            add(ANTIPOISON, TextComponent("Antipoison"), CurePoison())
            add(PLANT_CURE, TextComponent("Plant Cure"), PlantCure())
            add(GROW_PLANT, TextComponent("Grow Plant"), GrowPlant())
            add(RESTORE_HEALTH, TextComponent("Health Restore"), RestoreHealth())
            add(RESTORE_PRAYER, TextComponent("Prayer Restore"), RestorePrayer())
            add(RESTORE_STAMINA, TextComponent("Stamina Restore"), RestoreStamina())


            // Herblore, Constitution and Prayer get no BoostSkill entry, so no ingredient may use
            // their names as a key; Prayer is covered by the snapegrass restore instead.
            Skills.forEach {
                if (it == Skills.HERBLORE || it == Skills.CONSTITUTION || it == Skills.PRAYER)
                    return@forEach

                add(it.name, it.displayName, BoostSkill(it))
            }
        }
    }

    /**
     * Fruit kits hold a colour with a primary component, while crop and berry kits pass their
     * colour to add directly.
     */
    private fun Ingredients.addFruit(kit: FruitItemKit, effect: String) =
        add(kit.harvest, kit.color.primary, effect)

    private fun Ingredients.addCrop(kit: CropItemKit, effect: String) =
        add(kit.harvest, kit.color, effect)

    private fun Ingredients.addBerry(kit: BerryItemKit, effect: String) =
        add(kit.harvest, kit.color, effect)

    companion object {
        private const val ANTIPOISON = "antipoison"
        // Unlike the other keys this one is public, and no ingredient in this setup maps to it, so
        // only code elsewhere can select Plant Cure.
        const val PLANT_CURE = "plantCure"
        private const val GROW_PLANT = "growPlant"
        private const val RESTORE_HEALTH = "restoreHealth"
        private const val RESTORE_PRAYER = "restorePrayer"
        private const val RESTORE_STAMINA = "restoreStamina"
    }
}
