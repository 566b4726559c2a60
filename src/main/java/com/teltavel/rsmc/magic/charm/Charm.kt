/*
 * Defines a charm, whose strength on a given stack depends on how closely the stack's gem and item
 * match its preferred ones. Right-click and use-on actions go through its scripts in order and
 * stop at the first script that returns true. Scripts can also register handlers per event class
 * through the set operator, and onEvent later dispatches to them by the event's exact runtime
 * class. So captureClasses must run before events can reach any script handlers. Def builds a
 * charm from plugin data, fills absent fields from a parent, and stores the result in Charms under
 * its name.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import kotlin.math.abs
import kotlin.math.pow
import kotlin.reflect.KClass
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.eventbus.api.Event

/**
 * Charm with scripts and event handlers, whose power depends on the gem and item it is on.
 */
@SuppressWarnings("UNCHECKED_CAST")
class Charm(
    val name: String,
    val displayName: Component,
    private val description: Component,
    val itemIcon: ItemStack,
    private val preferredGem: GemItemKit,
    private val preferredItem: Item,
    private val scripts: List<CharmScript>
) : Comparable<Charm>, PluginObject {

    val tooltip: List<Component> = listOf(displayName, description)

    override fun compareTo(other: Charm): Int {
        // Orders charms by their visible text, not by their internal name.
        return displayName.string.compareTo(other.displayName.string)
    }

    /**
     * Lookup uses the exact runtime class, so a handler registered for a supertype is not called
     * for subclass events.
     */
    private val eventHandlers = mutableMapOf<KClass<out Event>, MutableList<(CharmEventContext, Event) -> Unit>>()

    operator fun <T : Event> set(eventClass: KClass<out T>, value: (CharmEventContext, T) -> Unit) {
        // The unchecked cast holds because onEvent only passes events whose class is exactly this
        // key, which is T or a subtype of it.
        eventHandlers.getOrPut(eventClass) { mutableListOf() }.add(value as (CharmEventContext, Event) -> Unit)

        Charms.captureEventClass(eventClass)
    }

    /**
     * Lets callers write set<SomeEvent> { ctx, e -> ... } without naming the class object.
     */
    inline fun <reified T : Event> set(noinline value: (CharmEventContext, T) -> Unit) = set(T::class, value)

    /**
     * Runs a configuration block with this charm as receiver, so the block can call set directly.
     */
    operator fun invoke(block: Charm.() -> Unit) = block()

    fun getPower(stack: ItemStack): Double {
        // A stack with no gem gives the charm no power.
        val gem = ItemJewelry.getGem(stack) ?: return 0.0

        val typePower = if (stack.m_41720_() == preferredItem) 1.0 else 0.25

        val difference = abs(gem.level - preferredGem.level)

        // The penalty grows with the square of the level gap. With the preferred item and a gap of
        // 5: 25/70+1 ≈ 1.357, so power ≈ 0.737. With another item and no gap, power is 0.25.
        val penalty = difference.toDouble().pow(2.0) / 70 + 1
        return typePower / penalty
    }

    fun getStatBonus(
        stat: EquipmentStat,
        stack: ItemStack
    ): Int {
        // The bonus details are looked up under "charm." plus the name; if none are found, the
        // bonus is 0.
        val detail = EquipmentDetails.get("charm.$name")

        return detail?.get(stat, stack) ?: 0
    }

    fun onRightClick(stack: ItemStack, world: Level, player: Player): Boolean {
        // One context, power included, is shared by every script; the power that call passes in is
        // ignored here.
        val context = CharmEventContext(player, getPower(stack), stack)
        return call(stack) { script, _ ->
            script.use(context, world)
        }
    }

    fun onItemUse(context: UseOnContext) =
        call(context.m_43722_()) { script, power ->
            script.useOn(power, context)
        }


    /**
     * Register event handlers
     */
    fun captureClasses() {
        scripts.forEach {
            it.registerEvents(this)
        }
    }

    fun onEvent(entity: LivingEntity, stack: ItemStack, event: Event) {
        val context = CharmEventContext(entity, getPower(stack), stack)
        eventHandlers[event::class]?.forEach {
            it(context, event)
        }
    }

    private inline fun call(stack: ItemStack, callback: (script: CharmScript, power: Double) -> Boolean): Boolean {
        val power = getPower(stack)

        // any short-circuits, so later scripts don't run once one returns true; an empty script
        // list gives false.
        return scripts.any { script -> callback(script, power) }
    }

    override fun toDef(): Def {
        return Def(
            displayName.string,
            description.string,
            itemIcon.toItemStackDef(),
            preferredGem.materialName,
            preferredItem.registryName.toString(),
            scripts.map { it.toDef() }
        )
    }

    /**
     * Plugin definition of a charm; missing values are taken from the parent.
     */
    class Def(
        val displayName: String?,
        val description: String?,
        val itemIcon: ItemStackDef?,
        val gem: String?,
        val item: String?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<Charm> {
        override fun process(name: String, parent: Charm?, manager: PluginManager) {
            // Without its own gem or item and without a parent to supply them, the definition
            // registers nothing.
            val preferredGem = gem?.let { ItemLibrary.Gem[it] } ?: parent?.preferredGem ?: return
            val preferredItem = item?.item ?: parent?.preferredItem ?: return

            // Text fields fall back to the parent, then to fixed placeholder text.
            val displayName = displayName?.let { TextComponent(it) } ?: parent?.displayName ?: TextComponent("No Name")
            val description =
                description?.let { TextComponent(it) } ?: parent?.description ?: TextComponent("No Description")

            val itemIcon = itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_
            // Script definitions are resolved through the manager; otherwise the parent's scripts
            // are reused.
            val scripts = scripts?.let { manager.resolve(it, CharmScript::class) } ?: parent?.scripts ?: emptyList()

            Charms[name] = Charm(name, displayName, description, itemIcon, preferredGem, preferredItem, scripts)
        }
    }
}
