/*
 * Registers the built-in charm catalogue when the plugin's setup runs. Inside a builtin(Charms)
 * block, each charm is added under a string name with an icon stack, a gem kit, the jewellery item
 * it belongs to and an ordered list of charm scripts. Charge counts for the scripts come from
 * charges, so they all scale with the gold crafting item's maxUses. Charms are grouped by
 * jewellery base (ring, necklace, bracelet, amulet), and each base is fetched and cast once before
 * its group. After the charm block, a second builtin call registers equipment details.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.scripts.Agile
import com.teltavel.rsmc.magic.charm.scripts.Angler
import com.teltavel.rsmc.magic.charm.scripts.Apothecary
import com.teltavel.rsmc.magic.charm.scripts.Binding
import com.teltavel.rsmc.magic.charm.scripts.Cleaner
import com.teltavel.rsmc.magic.charm.scripts.ConsumeOnAttack
import com.teltavel.rsmc.magic.charm.scripts.ConsumeOnAttacked
import com.teltavel.rsmc.magic.charm.scripts.CraftingProgress
import com.teltavel.rsmc.magic.charm.scripts.Devotion
import com.teltavel.rsmc.magic.charm.scripts.Experience
import com.teltavel.rsmc.magic.charm.scripts.ForgeMaster
import com.teltavel.rsmc.magic.charm.scripts.Forging
import com.teltavel.rsmc.magic.charm.scripts.Glory
import com.teltavel.rsmc.magic.charm.scripts.Homeport
import com.teltavel.rsmc.magic.charm.scripts.Infernus
import com.teltavel.rsmc.magic.charm.scripts.Life
import com.teltavel.rsmc.magic.charm.scripts.Luck
import com.teltavel.rsmc.magic.charm.scripts.Momentum
import com.teltavel.rsmc.magic.charm.scripts.Phoenix
import com.teltavel.rsmc.magic.charm.scripts.Recoil
import com.teltavel.rsmc.magic.charm.scripts.Regeneration
import com.teltavel.rsmc.magic.charm.scripts.Scorch
import com.teltavel.rsmc.magic.charm.scripts.Searing
import com.teltavel.rsmc.magic.charm.scripts.Wealth
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.RecipeType
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/**
 * Its only public entry point is setup, which overrides BuiltinPlugin.
 */
class BuiltinCharms : BuiltinPlugin {

    /**
     * Turns a desired number of uses into a charge count by integer division of the gold item's
     * maxUses, so the result truncates. With maxUses 1200, charges(120) is 10 and charges(600) is
     * 2, and any uses larger than maxUses gives 0. A uses of 0 would throw ArithmeticException;
     * every call here passes a positive constant.
     */
    private fun charges(uses: Int): Int = ItemLibrary.Crafting.gold.maxUses / uses

    /**
     * The two registrations run in this order: the charm table first, then equipment details.
     */
    override fun setup() {
        // The lambda's receiver supplies the Charms instance that the private addItem extension
        // below needs, which is why addItem is called unqualified.
        builtin(Charms) {
            // The cast throws ClassCastException if the ring item is not ItemEquippableJewelry,
            // which aborts setup before any charm is added.
            val ring = ItemLibrary.ring.get() as ItemEquippableJewelry
            // The name is both the registry key and the stem of the translation keys, so each name
            // needs matching charm.<name> and charm.<name>.desc entries.
            addItem(
                "homeport",
                Items.f_42570_.stack,
                ItemLibrary.Gem.jade,
                ring,
                listOf(
                    Homeport(charges(10), 1.0),
                )
            )

            addItem(
                "searing",
                ItemLibrary.Fish.shrimp.cooked.stack,
                ItemLibrary.Gem.topaz,
                ring,
                listOf(
                    Searing(charges(120), 0.2, 0.5)
                )
            )

            addItem(
                "recoil",
                ItemLibrary.Metal.steel.sword.stack,
                ItemLibrary.Gem.sapphire,
                ring,
                listOf(
                    Recoil(1.0, 0.1)
                )
            )

            addItem(
                "momentum",
                ItemLibrary.Metal.steel.spade.stack,
                ItemLibrary.Gem.emerald,
                ring,
                listOf(
                    Momentum(charges(300), 0.5)
                )
            )

            addItem(
                "forging",
                ItemLibrary.smelter.get().stack,
                ItemLibrary.Gem.ruby,
                ring,
                listOf(
                    Forging(charges(120), 0.5)
                )
            )

            // charges(2) is half of maxUses, for example 600 when maxUses is 1200.
            addItem(
                "life",
                Items.f_42436_.stack,
                ItemLibrary.Gem.diamond,
                ring,
                listOf(
                    Life(charges(2), 0.2)
                )
            )

            addItem(
                "wealth",
                ItemLibrary.coin.stack,
                ItemLibrary.Gem.dragonstone,
                ring,
                listOf(
                    Wealth(charges(60), 1.0, 0.001F)
                )
            )

            // The same Regeneration script is used again for health_regeneration with the same
            // charges(600); only the RegenerationEvent.Target differs.
            addItem(
                "special_regeneration",
                ItemLibrary.Metal.dragon.dagger.stack,
                ItemLibrary.Gem.onyx,
                ring,
                listOf(
                    Regeneration(RegenerationEvent.Target.SPECIAL, charges(600), 1.0)
                )
            )
            // The necklace is fetched and cast the same way as the ring, then shared by the five
            // charms that follow.
            val neck = ItemLibrary.necklace.get() as ItemEquippableJewelry

            addItem(
                "devotion",
                ItemLibrary.commonBones,
                ItemLibrary.Gem.opal,
                neck,
                listOf(
                    Devotion(charges(120), 0.5, 1, 3)
                )
            )

            // Gems repeat across bases (topaz is also on searing, angler and luck), so only the
            // name keeps charms apart in the registry.
            addItem(
                "agile",
                ItemLibrary.Metal.steel.boots.stack,
                ItemLibrary.Gem.topaz,
                neck,
                listOf(
                    Agile(1, 0.25)
                )
            )

            addItem(
                "binding",
                ItemLibrary.runeEssence.get().stack,
                ItemLibrary.Gem.emerald,
                neck,
                listOf(
                    Binding(charges(120), 1.0, 0.5)
                )
            )

            addItem(
                "phoenix",
                Items.f_42402_.stack,
                ItemLibrary.Gem.diamond,
                neck,
                listOf(
                    Phoenix(charges(2), 0.2, 0.3F)
                )
            )

            addItem(
                "experience",
                ItemLibrary.experienceLamp.get().stack,
                ItemLibrary.Gem.onyx,
                neck,
                listOf(
                    Experience(0.1, 1.0)
                )
            )

            // The bracelet base is shared by the next six charms.
            val bracelet = ItemLibrary.bracelet.get() as ItemEquippableJewelry

            addItem(
                "angler",
                ItemLibrary.Fish.shrimp.raw.stack,
                ItemLibrary.Gem.topaz,
                bracelet,
                listOf(
                    Angler(charges(120), 0.5, 1.0)
                )
            )

            addItem(
                "infernus",
                ItemLibrary.Ore.iron.item.stack,
                ItemLibrary.Gem.sapphire,
                bracelet,
                listOf(
                    Infernus(charges(120), 0.5)
                )
            )

            addItem(
                "cleaner",
                ItemLibrary.Herb.guam.harvest.stack,
                ItemLibrary.Gem.emerald,
                bracelet,
                listOf(
                    Cleaner(charges(120), 3.0, 0.5)
                )
            )

            addItem(
                "scorch",
                ItemLibrary.tinderbox.get().stack,
                ItemLibrary.Gem.ruby,
                bracelet,
                listOf(
                    Scorch(charges(120), 0.5)
                )
            )

            // This charm carries two scripts, kept in the order given. CraftingProgress is limited
            // to the ANVIL and SMELTER recipe types and takes no charges value, and ForgeMaster
            // follows with charges(120).
            addItem(
                "forgemaster",
                ItemLibrary.Metal.steel.hammer.stack,
                ItemLibrary.Gem.diamond,
                bracelet,
                listOf(
                    CraftingProgress(0.2, listOf(RecipeType.ANVIL, RecipeType.SMELTER)),
                    ForgeMaster(charges(120))
                )
            )

            addItem(
                "health_regeneration",
                ItemLibrary.Berry.redberry.harvest.stack,
                ItemLibrary.Gem.onyx,
                bracelet,
                listOf(
                    Regeneration(RegenerationEvent.Target.HEALTH, charges(600), 1.0)
                )
            )

            // The amulet base is shared by the remaining eight charms.
            val amulet = ItemLibrary.amulet.get() as ItemEquippableJewelry

            // This charm uses the same CraftingProgress value as forgemaster, 0.2, but restricted
            // to CRUCIBLE recipes.
            addItem(
                "apothecary",
                ItemLibrary.Berry.whiteberry.harvest.stack,
                ItemLibrary.Gem.opal,
                amulet,
                listOf(
                    CraftingProgress(0.2, listOf(RecipeType.CRUCIBLE)),
                    Apothecary(charges(120), 0.1, 0.2)
                )
            )

            addItem(
                "luck",
                ItemLibrary.birdNest.get().stack,
                ItemLibrary.Gem.topaz,
                amulet,
                listOf(
                    Luck(charges(60), 0.05)
                )
            )

            // accuracy uses ConsumeOnAttack with charges(600). strength, power, glory and fury use
            // the same script with charges(300), and defence uses ConsumeOnAttacked with
            // charges(600). These charms differ in name, icon and gem rather than in script type.
            addItem(
                "accuracy",
                ItemLibrary.Rune.mind.rune.stack,
                ItemLibrary.Gem.sapphire,
                amulet,
                listOf(
                    ConsumeOnAttack(charges(600))
                )
            )

            addItem(
                "defence",
                ItemLibrary.Metal.steel.chestplate.stack,
                ItemLibrary.Gem.emerald,
                amulet,
                listOf(
                    ConsumeOnAttacked(charges(600))
                )
            )

            addItem(
                "strength",
                ItemLibrary.Metal.steel.sword.stack,
                ItemLibrary.Gem.ruby,
                amulet,
                listOf(
                    ConsumeOnAttack(charges(300))
                )
            )

            addItem(
                "power",
                ItemLibrary.Metal.steel.scimitar.stack,
                ItemLibrary.Gem.diamond,
                amulet,
                listOf(
                    ConsumeOnAttack(charges(300))
                )
            )

            // The icon is an uncut diamond while the gem is dragonstone. Glory receives a
            // one-element list built from "item.uncutGem".pick(), and
            // ConsumeOnAttack(charges(300)) follows it in the script list.
            addItem(
                "glory",
                ItemLibrary.Gem.diamond.uncut.stack,
                ItemLibrary.Gem.dragonstone,
                amulet,
                listOf(
                    Glory(
                        charges(60),
                        0.01,
                        listOf("item.uncutGem".pick())
                    ),
                    ConsumeOnAttack(charges(300))
                )
            )

            addItem(
                "fury",
                ItemLibrary.Metal.steel.warhammer.stack,
                ItemLibrary.Gem.onyx,
                amulet,
                listOf(
                    ConsumeOnAttack(charges(300))
                )
            )
        }

        // This runs only after the whole charm block and passes the BuiltinCharmsSetupClosure2
        // object as the configuration for EquipmentDetails.
        builtin(EquipmentDetails, BuiltinCharmsSetupClosure2)
    }

    /**
     * Builds a Charm and stores it with set under the same name. The display name and description
     * are TranslatableComponent keys charm.<name> and charm.<name>.desc, not literal text. scripts
     * defaults to an empty list, although every call in this file passes one.
     */
    private fun Charms.addItem(
        name: String,
        icon: ItemStack,
        gem: GemItemKit,
        item: Item,
        scripts: List<CharmScript> = emptyList(),
    ) {
        set(
            name,
            Charm(
                name,
                TranslatableComponent("charm.$name"),
                TranslatableComponent("charm.$name.desc"),
                icon,
                gem,
                item,
                scripts
            )
        )
    }
}
