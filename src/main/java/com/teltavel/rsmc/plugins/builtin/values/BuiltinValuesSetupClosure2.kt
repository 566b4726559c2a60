/*
 * Assigns base values to blocks and items on an ItemValues receiver. Because the lambda runs with
 * ItemValues as its receiver, each `+=` on a vanilla block, a vanilla item or an ItemLibrary entry
 * resolves against that receiver and records a flat number. ItemLibrary entries are mostly reached
 * through get() or a nested field such as hide, uncut, rune or raw. Items whose value depends on
 * their data instead get a ValueProvider through set(). Each potion receives its index in
 * ItemLibrary.Potion.all, so reordering that list changes which PotionValue it gets, and all five
 * jewelry entries share one provider instance.
 */
package com.teltavel.rsmc.plugins.builtin.values

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.data.value.ValueProvider
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks

/* ktlint-disable experimental:trailing-comma */
internal val BuiltinValuesSetupClosure2: ItemValues.(Map<String, Any>) -> Unit = {

    Blocks.f_50652_ += 1 // cobblestone
    Blocks.f_50493_ += 1 // dirt
    Blocks.f_49994_ += 2 // gravel
    Blocks.f_50122_ += 2 // granite
    Blocks.f_50228_ += 2 // diorite
    Blocks.f_50334_ += 2 // andesite
    Blocks.f_50134_ += 3 // netherrack
    Blocks.f_50259_ += 4 // end stone
    Blocks.f_50080_ += 8 // obsidian

    Items.f_42461_ += 4 // clay ball
    Blocks.f_49992_ += 2 // sand
    Blocks.f_49993_ += 3 // red sand

    Items.f_41909_ += 1 // sugar cane
    Items.f_42588_ += 4 // nether wart

    Items.f_42401_ += 1 // string
    Items.f_42583_ += 1 // rotten flesh
    Items.f_42591_ += 2 // spider eye
    Items.f_42403_ += 4 // gunpowder
    Items.f_42500_ += 8 // bone
    Items.f_42454_ += 4 // leather
    Items.f_42355_ += 4 // scute
    Items.f_42649_ += 2 // rabbit hide
    Items.f_42402_ += 1 // feather
    Items.f_42532_ += 1 // ink sac
    Items.f_42714_ += 8 // phantom membrane
    Items.f_42518_ += 2 // slime ball
    Items.f_42584_ += 16 // ender pearl
    Items.f_42748_ += 16 // shulker shell
    Items.f_42586_ += 64 // ghast tear
    Items.f_42585_ += 32 // blaze rod
    Items.f_42695_ += 16 // prismarine shard
    Items.f_42696_ += 32 // prismarine crystals
    Items.f_42715_ += 64 // nautilus shell
    Items.f_42686_ += 1500 // nether star

    Items.f_42692_ += 4 // quartz
    Items.f_42451_ += 4 // redstone
    Items.f_42534_ += 4 // lapis lazuli
    Items.f_42616_ += 32 // emerald
    Items.f_42415_ += 64 // diamond
    Items.f_151049_ += 16 // amethyst shard
    Blocks.f_50722_ += 128 // ancient debris

    Items.f_42484_ += 2 // flint
    Items.f_42784_ += 16 // honeycomb
    Items.f_42405_ += 4 // wheat

    listOf(
        Items.f_42579_, Items.f_42485_, Items.f_42658_, Items.f_42581_,
        Items.f_42697_, Items.f_42620_, Items.f_42730_
    ).forEach { it += 2 }

    ItemLibrary.Ore.apply {
        // Ore values are not in list order. Coal at 50 sits between iron (30) and silver (75), and
        // copper and tin share 15.
        copper.item += 15
        tin.item += 15
        iron.item += 30
        silver.item += 75
        coal.item += 50
        gold.item += 150
        mithril.item += 200
        adamant.item += 400
        rune.item += 800
        dragon.item += 1000
    }

    ItemLibrary.ebonyOre.get() += 2000

    ItemLibrary.Leather.apply {
        // Hide values climb in steps of 15 from common (20) to highland (80). The last four then
        // rise by only 5 each, from 135 for green to 150 for black.
        common.hide += 20
        polar.hide += 35
        sand.hide += 50
        spiky.hide += 65
        highland.hide += 80
        green.hide += 135
        blue.hide += 140
        red.hide += 145
        black.hide += 150
    }

    ItemLibrary.Gem.apply {
        // From sapphire on, uncut gem values double each step (50, 100, 200, 400). Dragonstone at
        // 1000 and onyx at 5000 do not follow that doubling.
        opal.uncut += 20
        jade.uncut += 30
        topaz.uncut += 40
        sapphire.uncut += 50
        emerald.uncut += 100
        ruby.uncut += 200
        diamond.uncut += 400
        dragonstone.uncut += 1000
        onyx.uncut += 5000
    }

    ItemLibrary.Rune.apply {
        // The number, not the position, sets each rune's rank. Body is listed after death and
        // blood but shares 5 with the first five runes.
        air.rune += 5
        water.rune += 5
        earth.rune += 5
        fire.rune += 5
        mind.rune += 5
        chaos.rune += 100
        death.rune += 400
        blood.rune += 500
        body.rune += 5
        cosmic.rune += 50
        astral.rune += 150
        nature.rune += 200
        law.rune += 300
        soul.rune += 600
        infinity.rune += 1000
    }

    ItemLibrary.Fish.apply {
        // Raw fish values rise by 5 per entry from crayfish to bass (5 to 60). The steps then
        // widen to 70 and 100, and climb by 50 each from shark (150) to rocktail (250).
        shrimp.raw += 5
        crayfish.raw += 5
        sardine.raw += 10
        herring.raw += 15
        anchovies.raw += 20
        mackerel.raw += 25
        trout.raw += 30
        cod.raw += 35
        pike.raw += 40
        salmon.raw += 45
        tuna.raw += 50
        lobster.raw += 55
        bass.raw += 60
        swordfish.raw += 70
        monkfish.raw += 100
        shark.raw += 150
        cavefish.raw += 200
        rocktail.raw += 250
    }

    // Runes

    ItemLibrary.runeEssence.get() += 4
    ItemLibrary.animaStone.get() += 100

    ItemLibrary.resourceSpirit.get() += 15

    // Nests
    ItemLibrary.emptyBirdNest.get() += 5
    ItemLibrary.birdNest.get() += 10

    ItemLibrary.arrowShaft.get() += 1

    ItemLibrary.boltRack.get() += 50

    ItemLibrary.ancientBar.get() += 2500

    ItemLibrary.abyssalWhip.get() += 120000

    ItemLibrary.ancientStaff.get() += 100000

    // Ghostly gear
    ItemLibrary.ghostlyObjects.apply {
        // Every entry in the ghostly items collection gets the same flat 30, so an item added to
        // that collection picks up this value without a change here.
        items.forEach { it += 30 }
    }

    ItemLibrary.godswordShard.get() += 250000

    ItemLibrary.nosePeg.get() += 200

    ItemLibrary.clueScroll.get() += 20

    ItemLibrary.skillCapes.forEach {
        // Each skill cape is resolved with get() and given the same 100000, so capes are not
        // valued differently by skill.
        it.get() += 100000
    }

    ItemLibrary.bird.raw += 15
    ItemLibrary.kebbit.raw += 20

    ItemLibrary.graniteMaul.get() += 50000

    ItemLibrary.blackMask.get() += 3000

    ItemLibrary.antiDragonShield.get() += 20

    // 3rd age

    ItemLibrary.thirdAgeHelmet.get() += 200000
    ItemLibrary.thirdAgeChestplate.get() += 320000
    ItemLibrary.thirdAgePlatelegs.get() += 280000
    ItemLibrary.thirdAgePlateskirt.get() += 280000
    ItemLibrary.thirdAgeShield.get() += 200000
    ItemLibrary.thirdAgeGauntlets.get() += 80000
    ItemLibrary.thirdAgeSword.get() += 80000

    ItemLibrary.thirdAgeCoif.get() += 200000
    ItemLibrary.thirdAgeBody.get() += 320000
    ItemLibrary.thirdAgeLeggings.get() += 280000
    ItemLibrary.thirdAgeVambrace.get() += 80000
    ItemLibrary.thirdAgeBow.get() += 80000

    ItemLibrary.thirdAgeMageHood.get() += 200000
    ItemLibrary.thirdAgeRobeTop.get() += 320000
    ItemLibrary.thirdAgeRobeBottom.get() += 280000
    ItemLibrary.thirdAgeGloves.get() += 80000
    ItemLibrary.thirdAgeWand.get() += 80000

    // Magic Staves

    set(ItemLibrary.staff.get(), ValueProvider(WoodenStaffValue()))
    set(ItemLibrary.elementalStaff.get(), ValueProvider(ElementalStaffValue()))
    set(ItemLibrary.spellTablet.get(), ValueProvider(SpellTabletValue()))

    // Potions

    ItemLibrary.Potion.all.forEachIndexed { i, v -> set(v.get(), ValueProvider(PotionValue(i))) }

    // Jewelry

    val jewelry = ValueProvider(JewelryValue())
    arrayOf(
        ItemLibrary.ring, ItemLibrary.bracelet,
        ItemLibrary.necklace, ItemLibrary.amulet,
        ItemLibrary.unstrungAmulet
    ).forEach { set(it.get(), jewelry) }

    // Item Sets

    set(ItemLibrary.itemSet.get(), ValueProvider(ItemSetValue()))

    // Banknote

    set(ItemLibrary.banknote.get(), ValueProvider(BanknoteValue()))
}
/* ktlint-enable experimental:trailing-comma */
