/*
 * Remains items store an experience value, an optional entity id and a color under the KEY_
 * constants, and using one on a block tries three sacrifice routes in a fixed order: burial,
 * prayer altar, then ectofuntus. All routes run through doSacrifice, which asks getSacrificeAmount
 * for a count limited by a cooldown, consumes that many items and grants the Prayer reward scaled
 * by multiplier times amount. The display name and tooltip read the same stored data and fall back
 * to defaults when it is absent.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.PrayerAltarConfig
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.SacrificeItemEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.getDoubleOrNull
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.registries.ForgeRegistries

import kotlin.math.min

class ItemRemains(properties: Properties, private val fallbackName: Component) : Item(properties),
    RequirementProvider {
    /**
     * Requirements are rebuilt from this stack on every use, so the reward follows the exp stored
     * on it.
     */
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        return sacrifice(getRequirements(stack), context)
    }

    /**
     * Missing data or a missing exp key gives a Prayer reward of 1.0; a stack made with
     * getItem(2.5) gives 2.5.
     */
    override fun getRequirements(stack: ItemStack): SkillRequirements {
        return SkillRequirements().reward(Skills.PRAYER,
            stack.m_41783_()?.getDoubleOrNull(KEY_EXP) ?: 1.0)
    }

    /**
     * The name is the m_5671_ translation with one argument: the entity description if a type is
     * stored, otherwise fallbackName.
     */
    override fun m_7626_(stack: ItemStack): Component =
        TranslatableComponent(
            this.m_5671_(stack),
            stack.m_41783_()?.getStringOrNull(KEY_TYPE)?.getDescription() ?: fallbackName
        )

    /**
     * A registered entity's m_20676_ component is used only if the string parses to a known id;
     * otherwise the raw string becomes a translation key.
     */
    private fun String.getDescription(): Component = ResourceLocation
        .m_135820_(this)?.let { ForgeRegistries.ENTITIES.getOrNull(it) }?.m_20676_() ?: TranslatableComponent(this)

    override fun m_7373_(
        stack: ItemStack,
        world: Level?,
        tooltip: MutableList<Component>,
        flagIn: TooltipFlag
    ) {
        // Uses the same default of 1.0 as getRequirements, so the tooltip matches the reward
        // actually granted.
        tooltip.add(TranslatableComponent("tooltip.exp",
            stack.m_41783_()?.getDoubleOrNull(KEY_EXP)
                ?: 1.0
        ))
    }

    fun getItem(exp: Double, entity: EntityType<out LivingEntity>, color: Int = 0xffffff): ItemStack {
        // The !! throws if the entity type has no registry name.
        return getItem(exp, entity.registryName!!.toString(), color)
    }

    /**
     * Leaving entity null writes no type key, so the name falls back to fallbackName.
     */
    fun getItem(exp: Double, entity: String? = null, color: Int = 0xffffff): ItemStack {
        return this.stack {
            this.m_128347_(KEY_EXP, exp)
            entity?.let { this.m_128359_(KEY_TYPE, it) }
            this.m_128405_(KEY_COLOR, color)
        }
    }

    companion object {
        private const val KEY_EXP = "exp"
        private const val KEY_TYPE = "type"
        private const val KEY_COLOR = "color"

        // Blocks that remains can be buried in by right-clicking
        private val buriableBlocks = listOf(Blocks.f_50493_, Blocks.f_50440_, Blocks.f_49992_, Blocks.f_49993_)
        /**
         * The first route that returns true ends the use. A failed cooldown check returns false,
         * so the later routes are still tried and hit the same cooldown.
         */
        private fun sacrifice(requirements: SkillRequirements, context: UseOnContext): InteractionResult {
            val player = context.m_43723_() ?: return InteractionResult.PASS
            val world = context.m_43725_()
            val pos = context.m_8083_()

            if (burialSacrifice(world, pos, player, context, requirements)) return InteractionResult.SUCCESS
            if (altarSacrifice(world, pos, player, context, requirements)) return InteractionResult.SUCCESS
            if (ectoSacrifice(world, pos, player, context, requirements)) return InteractionResult.SUCCESS

            return InteractionResult.PASS
        }

        private fun burialSacrifice(
            world: Level,
            pos: BlockPos,
            player: Player,
            context: UseOnContext,
            requirements: SkillRequirements
        ): Boolean {
            // With the option off, the listed blocks get no burial and fall through to the altar
            // and ectofuntus checks.
            if (!RSMCConfig.rightClickToBuryBones.get()) return false
            val state = world.m_8055_(pos)
            if (buriableBlocks.contains(state.m_60734_())) {
                val inv = PlayerInventoryManager(player)
                return doSacrifice(world, player, context, requirements, inv, 1.0) { it }
            }
            return false
        }

        private fun altarSacrifice(world: Level, pos: BlockPos, player: Player, context: UseOnContext, requirements: SkillRequirements): Boolean{
            // Any position with an altar config qualifies, and the multiplier can differ per
            // player.
            val config = PrayerAltarConfig.getConfig(world, pos) ?: return false
            val inv = PlayerInventoryManager(player)
            return doSacrifice(world, player, context, requirements, inv, config.getMultiplier(player)) { it }
        }

        private fun ectoSacrifice(world: Level, pos: BlockPos, player: Player, context: UseOnContext, requirements: SkillRequirements): Boolean{
            if (world.m_8055_(pos).m_60734_() != ItemLibrary.ectofuntusBlock.get()) return false

            val ecto = ItemLibrary.ectoplasm.get().stack
            val inv = PlayerInventoryManager(player)

            // The ectoplasm count is read once here, and a player with none skips this route
            // entirely.
            val ectoCount = inv.getCount(ecto)
            if (ectoCount <= 0) return false

            // Each sacrificed item also uses up one ectoplasm
            return doSacrifice(world, player, context, requirements, inv, 4.0) {
                // Caps the amount at the ectoplasm held. For example, 3 remains allowed with 2
                // ectoplasm consumes 2 of each and rewards 4.0 × 2 = 8.0 times the base exp.
                val amt = min(it, ectoCount)
                inv.consumeItem(ecto, amt)
                amt
            }
        }

        private fun doSacrifice(
            world: Level,
            player: Player,
            context: UseOnContext,
            requirements: SkillRequirements,
            inv: PlayerInventoryManager,
            multiplier: Double,
            getAmount: (Int) -> Int
        ): Boolean {
            // A null result means nothing is consumed and no reward is given.
            val sacrificeAmount = getSacrificeAmount(player) ?: return false
            val item = context.m_43722_()
            val itemCount = inv.getCount(item)

            // Takes the smaller of the allowed count and the held count, then passes it through
            // getAmount, which burial and altar leave unchanged.
            val amount = min(sacrificeAmount, itemCount).let(getAmount)
            inv.consumeItem(item, amount)

            // Items are consumed whatever the world flag, but the reward is applied only when
            // f_46443_ is false.
            if (!world.f_46443_) requirements.applyAll(player, multiplier * amount)

            return true
        }

        private fun getSacrificeAmount(player: Player): Int? {
            val key = "lastSacrifice"
            // The cooldown is stored as an absolute time and compared with the current m_46467_
            // value.
            val now = player.f_19853_.m_46467_()
            if (player.getCooldown(key) > now) return null
            // Adds one per ten effective Prayer levels; level 25 gives 1 + 2 = 3.
            val amount = 1 + (player.rsmc.skills[Skills.PRAYER].effectiveLevel / 10)

            // Listeners may change both the amount and the cooldown, and the values they leave are
            // used below.
            val event = SacrificeItemEvent(
                player,
                amount,
                player.rsmc.skills[Skills.PRAYER].getCooldown(40)
            )
            // A cancelled event sacrifices nothing and leaves the cooldown untouched
            if (MinecraftForge.EVENT_BUS.post(event)) return null
            player.setCooldown(key, now + event.cooldown)
            return event.amount
        }
    }
}
