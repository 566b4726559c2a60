/*
 * Keeps the handles for this mod's registered items as lateinit properties: third age gear, tools,
 * a party hat, spawn eggs, skill capes, a banknote, notepaper and resource spirit providers.
 * Outside code can read them, but only this object assigns them. Every item is created through
 * `item(name, closure)`, and third age items are also added to `thirdAgeObjects`. `postInit` runs
 * later and gives a mass to the items of blocks grouped by material, so it needs the block
 * registry filled first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemAnimaExtractor
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemBonecrusher
import com.teltavel.rsmc.item.ItemHerbicide
import com.teltavel.rsmc.item.ItemInfernoAdze
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemProjectileLauncher
import com.teltavel.rsmc.item.ItemRecycler
import com.teltavel.rsmc.item.ItemSeedicide
import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.setMass
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.mass.StaticMass
import com.teltavel.rsmc.library.kit.ResourceSpiritProvider
import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.level.material.Material
import net.minecraftforge.common.ForgeSpawnEggItem
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

@Suppress("MemberVisibilityCanBePrivate")
object ItemLibrary {

    /**
     * `thirdAgeItem` adds to this organizer, so it must be assigned before the first
     * `thirdAgeItem` call, or that call throws `UninitializedPropertyAccessException`.
     */
    private lateinit var thirdAgeObjects: ItemOrganizer
    /**
     * Each lateinit handle below can be read publicly but is set only inside this object, and
     * reading one before it is assigned throws.
     */
    lateinit var thirdAgePlatelegs: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgePlateskirt: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeChestplate: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeHelmet: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeGauntlets: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeShield: RegistryObject<ItemMeleeWeapon>; private set
    lateinit var thirdAgeSword: RegistryObject<ItemMeleeWeapon>; private set
    lateinit var thirdAgeLeggings: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeBody: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeCoif: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeVambrace: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeBow: RegistryObject<ItemProjectileLauncher>; private set
    lateinit var thirdAgeRobeBottom: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeRobeTop: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeMageHood: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeGloves: RegistryObject<ItemUndecoratableArmor>; private set
    lateinit var thirdAgeWand: RegistryObject<ItemStaffBasic>; private set
    lateinit var infernoAdze: RegistryObject<ItemInfernoAdze>; private set
    lateinit var bonecrusher: RegistryObject<ItemBonecrusher>; private set
    lateinit var recycler: RegistryObject<ItemRecycler>; private set
    lateinit var animaExtractor: RegistryObject<ItemAnimaExtractor>; private set
    lateinit var herbicide: RegistryObject<ItemHerbicide>; private set
    lateinit var seedicide: RegistryObject<ItemSeedicide>; private set
    lateinit var partyHat: RegistryObject<ItemArmor>; private set
    lateinit var abyssalLeechSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var abyssalGuardianSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var abyssalWalkerSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var abyssalDemonSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var crawlingHandSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var bloodveldSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var aberrantSpectreSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var gargoyleSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var lesserDemonSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var greaterDemonSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var blackDemonSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    lateinit var goblinSpawnEgg: RegistryObject<ForgeSpawnEggItem>; private set
    /**
     * This map backs both `skillCapes` and `getSkillCape`, so both throw until it is assigned.
     */
    private lateinit var skillCapesBySkill: Map<SkillBase, RegistryObject<Item>>
    lateinit var banknote: RegistryObject<ItemBanknote>; private set
    lateinit var magicNotepaper: RegistryObject<Item>; private set
    lateinit var resourceSpiritProviders: List<ResourceSpiritProvider>; private set

    // Registers the item and also tracks it among the third age items
    private fun <T : Item> thirdAgeItem(name: String, supplier: () -> T): RegistryObject<T> =
        item(name, ItemLibraryThirdAgeItemClosure(supplier)).also { thirdAgeObjects.add(it) }

    /**
     * The registry name gets a fixed suffix, e.g. "goblin" becomes "goblin_spawn_egg". The colors
     * default to the pair (0, 0xFFFFFF), and the entity type is handed on as an unevaluated
     * lambda.
     */
    fun spawnEggFor(
        name: String,
        colors: Pair<Int, Int> = 0 to 0xFFFFFF,
        type: () -> EntityType<out Mob>
    ): RegistryObject<ForgeSpawnEggItem> =
        item("${name}_spawn_egg", ItemLibrarySpawnEggForClosure(type, colors))

    /**
     * The registry name comes from the skill's name, e.g. a skill named "attack" gives
     * "item_skill_cape_attack", so two skills with the same name would ask for the same registry
     * name.
     */
    private fun skillCape(tab: CreativeModeTab, skill: SkillBase): RegistryObject<Item> {
        val name = skill.name
        return item("item_skill_cape_$name", ItemLibrarySkillCapeClosure(tab, name, skill))
    }

    /**
     * Returns a live view of the map's values, not a copy, and reads the map again on each access.
     */
    val skillCapes: Collection<RegistryObject<Item>>
        get() = skillCapesBySkill.values

    /**
     * Returns null when the skill has no cape in the map; otherwise it resolves the registry
     * handle to its item.
     */
    fun getSkillCape(skill: SkillBase): Item? = skillCapesBySkill[skill]?.get()

    /**
     * Reads the block registry through `registerMass`, so it is meant to run only after blocks are
     * registered.
     */
    fun postInit() {
        registerMass()
    }

    /**
     * Scans every registered block on each call, keeps those whose default state has the given
     * material, and sets the mass on the item each one maps to.
     */
    private fun addMassForAll(
        material: Material,
        mass: MassProvider
    ) {
        ForgeRegistries.BLOCKS.filter {
            // Only the default state is checked, so a block whose other states have a different
            // material is grouped by its default state alone.
            it.defaultBlockState().material == material
        }.map {
            it.asItem()
        }.forEach {
            it.setMass(mass)
        }
    }

    /**
     * The four materials are different, so any block's default state matches at most one of these
     * calls; a block with another material gets no mass here. Metal gets 0.5, ten times the 0.05
     * given to dirt.
     */
    private fun registerMass() {
        addMassForAll(Material.METAL, StaticMass(0.5))
        addMassForAll(Material.STONE, StaticMass(0.25))
        addMassForAll(Material.WOOD, StaticMass(0.1))
        addMassForAll(Material.DIRT, StaticMass(0.05))
    }
}
