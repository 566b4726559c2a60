/*
 * Gathers the mod's item registry handles and kit groupings into one singleton. Lateinit fields
 * with private setters expose RegistryObjects and kits. The nested Barrows and God kit systems
 * each register six kits in init blocks that run the first time the object is accessed.
 * ItemOrganizer keeps registry handles so a group, such as the ghostly gear, can be resolved to
 * items in one read, and ghostlyEquipment fills that group as it registers each piece. Reading a
 * lateinit property before it is assigned throws, so barrowsProps and ghostlyObjects must be set
 * before Barrows or ghostlyEquipment is used.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemAbyssalBook
import com.teltavel.rsmc.item.ItemAbyssalWhip
import com.teltavel.rsmc.item.ItemAmmo
import com.teltavel.rsmc.item.ItemBloodMedallion
import com.teltavel.rsmc.item.ItemCasket
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.ItemConstructionPrefab
import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.item.ItemItemSet
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemSandBucket
import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.ItemUndecoratableCape
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.SeaweedItemKit
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.library.kit.god.GodWarsKit
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.ActivateRandomly
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireBarrowsKit
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireCombatType
import net.minecraft.client.model.HumanoidModel
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

@Suppress("unused", "MemberVisibilityCanBePrivate")
object ItemLibrary {
    lateinit var bucketOfSand : RegistryObject<ItemSandBucket> private set
    lateinit var sodaAsh : RegistryObject<Item> private set
    lateinit var moltenGlass : RegistryObject<Item> private set
    lateinit var seaweed : SeaweedItemKit private set
    lateinit var constructionPrefab : RegistryObject<ItemConstructionPrefab> private set
    lateinit var spellTablet : RegistryObject<ItemSpellTablet> private set

    lateinit var graniteMaul : RegistryObject<ItemMeleeWeapon> private set
    lateinit var blackMask : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var nosePeg : RegistryObject<ItemUndecoratableArmor> private set

    lateinit var abyssalWhip : RegistryObject<ItemAbyssalWhip> private set
    /**
     * One Properties instance is shared by all six Barrows kits; the Barrows init block reads it,
     * so it must be assigned before Barrows is first touched or that access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var barrowsProps : Item.Properties
    lateinit var boltRack : RegistryObject<ItemAmmo> private set
    lateinit var ancientBar : RegistryObject<Item> private set
    lateinit var bloodMedallion : RegistryObject<ItemBloodMedallion> private set
    lateinit var barrowsTools : ToolSet private set
    /**
     * As a nested Kotlin object, Barrows is initialized lazily on first access, so its init
     * registrations run then rather than when ItemLibrary loads; register hands back the kit it
     * was given, which is what fills each property below.
     */
    object Barrows : KitSystem<BarrowsItemKit>("barrows") {
        lateinit var ahrim : BarrowsItemKit private set
        lateinit var dharok : BarrowsItemKit private set
        lateinit var guthan : BarrowsItemKit private set
        lateinit var karil : BarrowsItemKit private set
        lateinit var torag : BarrowsItemKit private set
        lateinit var verac : BarrowsItemKit private set

        // Passive that fires randomly while the full kit is worn and the matching combat type is used
        internal fun barrowsPassive(type: CombatType, kit: BarrowsItemKit, script: PassiveEffectScript) : PassiveEffect {
            // The three gating scripts come before the caller's script in the list, and 0.25 is
            // the value handed to the random gate for every Barrows passive built here.
            val scripts = listOf(
                ActivateRandomly(0.25),
                RequireCombatType(type),
                RequireBarrowsKit(kit),
                script
            )
            return PassiveEffect(mapOf(), mapOf(), scripts)
        }
        init {
            // Every kit gets the same shared props plus three closure objects specific to that
            // set, always in the order Closure, Closure2, Closure3.
            ahrim = register(BarrowsItemKit(barrowsProps, "ahrim", ItemLibraryBarrowsAhrimClosure, ItemLibraryBarrowsAhrimClosure2, ItemLibraryBarrowsAhrimClosure3))
            dharok = register(BarrowsItemKit(barrowsProps, "dharok", ItemLibraryBarrowsDharokClosure, ItemLibraryBarrowsDharokClosure2, ItemLibraryBarrowsDharokClosure3))
            guthan = register(BarrowsItemKit(barrowsProps, "guthan", ItemLibraryBarrowsGuthanClosure, ItemLibraryBarrowsGuthanClosure2, ItemLibraryBarrowsGuthanClosure3))
            karil = register(BarrowsItemKit(barrowsProps, "karil", ItemLibraryBarrowsKarilClosure, ItemLibraryBarrowsKarilClosure2, ItemLibraryBarrowsKarilClosure3))
            torag = register(BarrowsItemKit(barrowsProps, "torag", ItemLibraryBarrowsToragClosure, ItemLibraryBarrowsToragClosure2, ItemLibraryBarrowsToragClosure3))
            verac = register(BarrowsItemKit(barrowsProps, "verac", ItemLibraryBarrowsVeracClosure, ItemLibraryBarrowsVeracClosure2, ItemLibraryBarrowsVeracClosure3))
        }
    }

    lateinit var abyssalBook : RegistryObject<ItemAbyssalBook> private set

    lateinit var antiDragonShield : RegistryObject<ItemMeleeWeapon> private set
    lateinit var ancientStaff : RegistryObject<ItemStaffBasic> private set

    /**
     * Collects registry handles of mixed item subtypes so a themed group can later be turned into
     * a plain list of items.
     */
    class ItemOrganizer {
        private val objects = mutableListOf<RegistryObject<out Item>>()

        /**
         * Returns the Boolean from MutableList.add, which is always true here; the same handle
         * added twice is kept twice and later resolves to two entries.
         */
        fun <T : Item> add(item: RegistryObject<T>) = objects.add(item)
        /**
         * Calls get on each handle at every read and builds a new list in insertion order, so it
         * should only be read once registration has filled the handles; adding boots then robe
         * yields [boots item, robe item].
         */
        val items get() = objects.map { it.get() }
    }

    /**
     * Must be assigned before ghostlyEquipment runs, since that method appends every piece it
     * registers to this organizer.
     */
    lateinit var ghostlyObjects : ItemOrganizer private set

    lateinit var ghostlyBoots : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var ghostlyRobe : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var ghostlyRaiment : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var ghostlyHood : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var ghostlyGloves : RegistryObject<ItemUndecoratableArmor> private set
    lateinit var ghostlyMantle : RegistryObject<ItemUndecoratableCape> private set

    lateinit var itemSet : RegistryObject<ItemItemSet> private set

    lateinit var casket: RegistryObject<ItemCasket> private set

    /**
     * Registers one piece through item with a closure built from slot, render name and model
     * factory, then uses also to add the handle to ghostlyObjects and still return that same
     * handle to the caller.
     */
    private fun ghostlyEquipment(name: String, slot: RSMCEquipmentSlot, render: String, armor: () -> HumanoidModel<*>) : RegistryObject<ItemUndecoratableArmor> {
        return item(name, ItemLibraryGhostlyEquipmentClosure(slot, render, armor)).also {
            ghostlyObjects.add(it)
        }
    }

    lateinit var experienceLamp : RegistryObject<ItemExperienceLamp> private set


    lateinit var godswordShard : RegistryObject<Item> private set
    lateinit var godswordBlade : RegistryObject<Item> private set

    object God : KitSystem<GodItemKit>("god") {
        lateinit var armadyl : GodItemKit private set
        lateinit var bandos : GodItemKit private set
        lateinit var guthix : GodItemKit private set
        lateinit var saradomin : GodItemKit private set
        lateinit var zamorak : GodItemKit private set
        lateinit var zaros : GodItemKit private set

        init {
            // Each God kit takes the props of the armor group matching its combat type, adjusted
            // with the argument 1, plus an item effect closure and a separate gs closure.
            armadyl = register(GodItemKit(
                name = "armadyl",
                color = Colors.Gods.armadyl,
                data = GodWarsKit.Data(ItemGroups.rangedArmor.props.m_41487_(1), CombatTypes.ranged, itemEffectFactory = ItemLibraryGodArmadylClosure),
                gs = ItemLibraryGodArmadylClosure2
            ))
            bandos = register(GodItemKit(
                name = "bandos",
                color = Colors.Gods.bandos,
                data = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, itemEffectFactory = ItemLibraryGodBandosClosure),
                gs = ItemLibraryGodBandosClosure2
            ))
            // Guthix passes null for data, so it carries no GodWarsKit data, armor group or combat
            // type, and only supplies the gs closure.
            guthix = register(GodItemKit(
                name = "guthix",
                color = Colors.Gods.guthix,
                data = null,
                gs = ItemLibraryGodGuthixClosure
            ))
            saradomin = register(GodItemKit(
                name = "saradomin",
                color = Colors.Gods.saradomin,
                data = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, itemEffectFactory = ItemLibraryGodSaradominClosure),
                gs = ItemLibraryGodSaradominClosure2
            ))
            zamorak = register(GodItemKit(
                name = "zamorak",
                color = Colors.Gods.zamorak,
                data = GodWarsKit.Data(ItemGroups.meleeArmor.props.m_41487_(1), CombatTypes.melee, itemEffectFactory = ItemLibraryGodZamorakClosure),
                gs = ItemLibraryGodZamorakClosure2
            ))
            // Zaros is the only kit that uses the magic group, and it passes false positionally as
            // the third Data argument, where the other kits leave that argument out.
            zaros = register(GodItemKit(
                name = "zaros",
                color = Colors.Gods.zaros,
                data = GodWarsKit.Data(ItemGroups.magicArmor.props.m_41487_(1), CombatTypes.magic, false, ItemLibraryGodZarosClosure),
                gs = ItemLibraryGodZarosClosure2
            ))
        }

        /**
         * Flattens the items of every kit in valuesList into one list, rebuilt on each read, in
         * whatever order valuesList returns the kits.
         */
        val allItems : List<Item> get() {
            return valuesList.flatMap { it.items }
        }
    }

    lateinit var clueScroll : RegistryObject<ItemClueScroll> private set
    /**
     * A second organizer, separate from ghostlyObjects, so the handles added to it can be resolved
     * together through its items property.
     */
    lateinit var thirdAgeObjects : ItemOrganizer private set
}
