/*
 * Extension helpers for items and stacks. They build and split stacks, make interaction results
 * and send client-side failure messages. Tag-backed properties cover value, charm, unbreakable and
 * decorations. Per-item data that items do not carry themselves lives in private maps keyed by
 * Item, reached through extension properties where assigning null removes the entry. Decoration
 * colours are kept in one nested "decor" compound, and migrateDecorationTags moves older top-level
 * lowercase keys into it.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.generic.GenericItem
import com.teltavel.rsmc.item.generic.GenericItems
import com.teltavel.rsmc.item.itemhandlers.burial.BurialHandler
import com.teltavel.rsmc.item.itemhandlers.pickup.PickupHandler
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.construction.construction
import com.teltavel.rsmc.skill.herblore.data.Herbs
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.Liquids
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import com.teltavel.rsmc.util.getIntOrNull
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.InventoryHandler
import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.registries.RegistryObject

/**
 * A new single-item stack on each access.
 */
val ItemLike.stack: ItemStack get() = ItemStack(this)

fun ItemLike.stack(count: Int = 1, block: CompoundTag.() -> Unit = {}): ItemStack = ItemStack(this, count).also {
    val tag = CompoundTag().apply(block)
    // The tag is only attached when block wrote something, so plain stacks stay tag-less.
    if (!tag.m_128456_()) it.m_41751_(tag)
}

/**
 * Resolves the registry object on each call.
 */
fun RegistryObject<out ItemLike>.stack(count: Int = 1): ItemStack = get().stack(count)

// Splits a count into stacks of at most the max stack size
fun ItemStack.getStacks(count: Int): List<ItemStack> {
    // The floor of 1 keeps the step positive, since a step of 0 would throw.
    val max = m_41741_().coerceAtLeast(1)
    // For example, count 70 with max 64 gives offsets 0 and 64, so stacks of 64 and 6. A count of
    // 0 or less gives an empty list.
    return (0 until count step max).map { m_41777_().apply { m_41764_(minOf(max, count - it)) } }
}

fun ItemLike.getStacks(count: Int): List<ItemStack> = stack.getStacks(count)

/**
 * These three wrap the stack itself in an interaction result, for use handlers.
 */
val ItemStack.success: InteractionResultHolder<ItemStack> get() = InteractionResultHolder.success(this)
val ItemStack.fail: InteractionResultHolder<ItemStack> get() = InteractionResultHolder.fail(this)
val ItemStack.pass: InteractionResultHolder<ItemStack> get() = InteractionResultHolder.pass(this)

// An item of the tab, built by factory from the tab's properties
fun <T : Item> pile(tab: CreativeModeTab, factory: (Item.Properties) -> T): T = factory(tab.props)

fun pile(tab: CreativeModeTab): Item = pile(tab, ItemFunctionsPileClosure)

/**
 * Converts the LazyOptional to a nullable value: null when empty.
 */
fun <T> LazyOptional<T>.orNull(): T? = orElse(null)

fun LivingEntity.sendMessage(key: String, level: Level = f_19853_) {
    // Sends only when level is client-side, so a call made on both sides shows the message once.
    if (level.f_46443_) m_6352_(TranslatableComponent(key), Util.f_137441_)
}

/**
 * Sends the message and returns FAIL, for one-line early exits from use handlers.
 */
fun Player.sendFailureMessage(key: String, level: Level = f_19853_): InteractionResult {
    sendMessage(key, level)
    return InteractionResult.FAIL
}

/**
 * Same as above for handlers that must return the stack with the result.
 */
fun sendFailureMessage(player: Player, stack: ItemStack, key: String, level: Level = player.f_19853_): InteractionResultHolder<ItemStack> {
    player.sendMessage(key, level)
    return stack.fail
}

/**
 * The tag is kept as its string form, or null when the stack has none.
 */
fun ItemStack.toItemStackDef() = ItemStackDef(m_41720_().registryName.toString(), m_41613_(), m_41783_()?.toString())

/**
 * Reading goes through ItemValues; writing stores "itemValue" in the stack's tag, creating the tag
 * if needed.
 */
var ItemStack.value: Int
    get() = ItemValues.getStackData(this)
    set(value) = m_41784_().m_128405_("itemValue", value)

val Item.value: Int get() = ItemValues.getItemValue(this)

/**
 * Items without ItemValues data always show their value.
 */
val ItemStack.showValue: Boolean get() = ItemValues[m_41720_()]?.showValue(this) ?: true

var ItemStack.charm: Charm?
    get() = m_41783_()?.getStringOrNull("charm")?.let { Charms[it] }
    set(value) {
        // Setting null removes the key only when a tag already exists; a stored name with no
        // matching charm reads back as null.
        if (value == null) m_41783_()?.m_128473_("charm") else m_41784_().m_128359_("charm", value.name)
    }

val ItemStack.staffWood: WoodItemKit? get() = ItemStaff.getWood(this)

/**
 * These lookups use the stack's item and are null when the item is not registered as that kind.
 */
val ItemStack.liquid: PotionMixin? get() = Liquids[m_41720_()]
val ItemStack.herb: PotionMixin? get() = Herbs[m_41720_()]
val ItemStack.ingredient: PotionIngredient? get() = Ingredients[m_41720_()]

/**
 * Per-item data maps filled through the extension setters below; an item absent from a map reads
 * as null or false.
 */
private val requiredResourceMap = HashMap<Item, Int>()
private val massMap = HashMap<Item, MassProvider>()
private val healingMap = HashMap<Item, Float>()
private val ammoSlotItems = HashSet<Item>()
private val burialHandlers = HashMap<Item, BurialHandler>()
private val pickupHandlers = HashMap<Item, PickupHandler>()
private val inventoryHandlers = HashMap<Item, InventoryHandler>()

// Units of the kit's resource the item is made of (recycling, repairs)
var Item.requiredResources: Int?
    get() = requiredResourceMap[this]
    set(value) { if (value == null) requiredResourceMap.remove(this) else requiredResourceMap[this] = value }

/**
 * An item that is itself a MassProvider wins over the map, and setting null cannot remove that.
 */
var Item.mass: MassProvider?
    get() = this as? MassProvider ?: massMap[this]
    set(value) { if (value == null) massMap.remove(this) else massMap[this] = value }

/**
 * Stacks whose item has no mass provider weigh 0.0.
 */
val ItemStack.mass: Double get() = m_41720_().mass?.getMass(this) ?: 0.0

var Item.healing: Float?
    get() = healingMap[this]
    set(value) { if (value == null) healingMap.remove(this) else healingMap[this] = value }

/**
 * Membership in the set; an item never set reads false.
 */
var Item.isAlwaysValidInAmmoSlot: Boolean
    get() = this in ammoSlotItems
    set(value) { if (value) ammoSlotItems += this else ammoSlotItems -= this }

var Item.burialHandler: BurialHandler?
    get() = burialHandlers[this]
    set(value) { if (value == null) burialHandlers.remove(this) else burialHandlers[this] = value }

var Item.pickupHandler: PickupHandler?
    get() = pickupHandlers[this]
    set(value) { if (value == null) pickupHandlers.remove(this) else pickupHandlers[this] = value }

/**
 * As with mass, an item that is itself an InventoryHandler wins over the map entry.
 */
var Item.inventoryHandler: InventoryHandler?
    get() = this as? InventoryHandler ?: inventoryHandlers[this]
    set(value) { if (value == null) inventoryHandlers.remove(this) else inventoryHandlers[this] = value }

/**
 * Reads the vanilla "Unbreakable" tag flag; false when there is no tag.
 */
var ItemStack.unbreakable: Boolean
    get() = m_41783_()?.m_128471_("Unbreakable") ?: false
    set(value) = m_41784_().m_128379_("Unbreakable", value)

/**
 * A fresh single stack on each access, with the flag set.
 */
val Item.unbreakable: ItemStack get() = stack.apply { unbreakable = true }

// Remaining durability as a fraction, null for items that take no damage
val ItemStack.damagePercent: Double? get() = if (m_41763_()) (m_41776_() - m_41773_()).toDouble() / m_41776_() else null

fun ItemStack.sameItemSameTagIgnoring(other: ItemStack, ignored: Array<String>): Boolean {
    if (m_41720_() != other.m_41720_()) return false
    // Strips copies, so neither stack changes, and a tag left empty counts as no tag.
    fun CompoundTag?.stripped() = this?.m_6426_()?.apply { ignored.forEach { m_128473_(it) } }?.takeIf { !it.m_128456_() }
    // For example, tags {a:1, b:2} and {a:1} match when b is ignored, and {b:2} matches no tag.
    return m_41783_().stripped() == other.m_41783_().stripped()
}

/**
 * These three are null when no matching action or construction entry is defined.
 */
val Block.breakRequirement: SkillAction? get() = SkillActions.from("break", this)
val Item.toolRequirement: SkillRequirements? get() = SkillActions.from("tool", this)?.requirements
val ItemLike.placeRequirement: SkillRequirements? get() = m_5456_().construction?.requirements

/**
 * Null without a "genericItem" key or when the name is unknown.
 */
fun getGenericItem(stack: ItemStack): GenericItem? = stack.m_41783_()?.getStringOrNull("genericItem")?.let { GenericItems[it] }

// Decorations live under "decor": one colour per layer, plus the item used for the trim
private const val KEY_DECOR = "decor"
private const val KEY_TRIM_ITEM = "trimItem"

fun CompoundTag.migrateDecorationTags() {
    val decor = m_128469_(KEY_DECOR)
    // Old tags kept each layer colour at the top level under the lowercase layer name. For
    // example, "trim": 255 becomes decor.TRIM = 255, and the old key is removed.
    DecorationLayer.values().map { it.name }.filter { m_128441_(it.lowercase()) }.forEach {
        decor.m_128405_(it, m_128451_(it.lowercase()))
        m_128473_(it.lowercase())
    }
    // m_128469_ returns a detached empty compound when "decor" is missing, so it is only stored
    // when something was moved. That leaves tags without decorations unchanged.
    if (!decor.m_128456_()) m_128365_(KEY_DECOR, decor)
}

/**
 * Null when there is no tag, no "decor" compound, or no colour for the layer.
 */
fun ItemStack.getDecoration(layer: DecorationLayer): Int? = m_41783_()?.m_128469_(KEY_DECOR)?.getIntOrNull(layer.name)

fun ItemStack.hasDecoration(layer: DecorationLayer) = getDecoration(layer) != null

fun ItemStack.applyDecoration(layer: DecorationLayer, rgb: Int, trimItem: ItemStack? = null) {
    val tag = m_41784_()
    val decor = tag.m_128469_(KEY_DECOR)
    decor.m_128405_(layer.name, rgb)
    // Only the trim layer records an item, saved as a copy with count 1.
    if (trimItem != null && layer == DecorationLayer.TRIM) decor.m_128365_(KEY_TRIM_ITEM, trimItem.m_41777_().apply { m_41764_(1) }.save(CompoundTag()))
    // Stored back because the decor compound may be a new, detached one.
    tag.m_128365_(KEY_DECOR, decor)
}

// Removes a layer; gives back the item the trim was made with, if any
fun ItemStack.removeDecoration(layer: DecorationLayer): ItemStack? {
    // Null when the stack has no tag or no "decor" compound.
    val decor = m_41783_()?.takeIf { it.m_128441_(KEY_DECOR) }?.m_128469_(KEY_DECOR) ?: return null
    if (!decor.m_128441_(layer.name)) return null
    decor.m_128473_(layer.name)
    // The trim item is read before its key is removed in the next step.
    val trimItem = if (layer == DecorationLayer.TRIM && decor.m_128441_(KEY_TRIM_ITEM)) ItemStack.m_41712_(decor.m_128469_(KEY_TRIM_ITEM)) else null
    if (layer == DecorationLayer.TRIM) decor.m_128473_(KEY_TRIM_ITEM)
    // An emptied "decor" compound is dropped so the tag keeps no empty entry.
    if (decor.m_128456_()) m_41783_()?.m_128473_(KEY_DECOR)
    return trimItem
}
