/*
 * Defines a cooking recipe that a player uses on a fire or range block. useRecipe checks the
 * station, the skill requirements, the ingredients and a game-time cooldown, then posts a
 * cancellable CookItemEvent. On the server it consumes up to several input sets, rolls each one
 * for burning, and gives outputs for the ones that succeed. When a category is set, a recipe guide
 * is built and is added or removed through onAdded and onRemoved. The nested Def is the data form:
 * process fills gaps from a parent recipe and stores the result in CookingRecipes, and toDef
 * converts a recipe back into a Def.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.block.CookingUtility
import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.BlockRange
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.recipe.stacks
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import java.util.Random

import kotlin.math.min

import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge

import org.jline.terminal.Size

class CookingRecipe(
        val requirements: SkillRequirements,
        private val noBurnLevel: Int,
        val inputs: List<ItemStack>,
        val outputs: List<ItemStack>,
        private val type: Type,
        private val category: String?,
) : PluginObject {
    /**
     * The guide stays null without a category, and the input row is laid out as a grid as wide as
     * the input count and one high.
     */
    private val guide: Guide? = category?.let {
        RecipeGuide.single(inputs, Size(inputs.size, 1), listOf(TranslatableComponent("guide.cooking.description.${type.key}")),
            TitledIcon(outputs.first()), requirements, category)
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    private fun hasIngredients(player: Player): Boolean {
        val inv = PlayerInventoryManager(player)
        return inputs.all { inv.hasItem(it) }
    }

    /**
     * Each input stack is consumed once, so one call uses up exactly one full ingredient set.
     */
    private fun consumeInputs(player: Player) = inputs.forEach { PlayerInventoryManager(player).consumeItem(it) }

    /**
     * Each output is copied, so the recipe's own stacks are never the ones handed to the
     * inventory.
     */
    private fun giveOutputs(player: Player) = outputs.forEach { PlayerInventoryManager(player).addItem(it.copy()) }

    fun mapItemValues() = ItemValues.doRecipeMapping(inputs, outputs)

    fun useRecipe(player: Player, state: BlockState, random: Random, trigger: ItemStack): InteractionResult {
        // The wrong-station message is only sent on the client, but both sides return FAIL.
        if (!type.isBlockValid.invoke(state)) {
            if (player.level.isClientSide) {
                player.sendMessage(TranslatableComponent("info.cooking.wrong_station"), Util.NIL_UUID)
            }
            return InteractionResult.FAIL
        }

        val utility = state.block as? CookingUtility ?: return InteractionResult.FAIL

        val skillLevels = player.rsmc.skills
        val cookingSkill = skillLevels.getSkill(Skills.COOKING)

        // Return if skill requirements not met
        if (!requirements.checkAndNotify(player))
            return InteractionResult.FAIL

        // Return if ingredients not met
        if (!hasIngredients(player)) {
            if (player.level.isClientSide) player.sendMessage(TranslatableComponent("info.cooking.ingredients"), Util.NIL_UUID)
            return InteractionResult.FAIL
        }

        val lastCookTimeKey = "lastCookTime"
        val cookTime = player.level.gameTime

        // Return if last cook attempt was too recent
        if (player.getCooldown(lastCookTimeKey) > cookTime) {
            return InteractionResult.FAIL
        }

        // Grab number of items "used"
        // Take cooking level divided by 20 with floor rounding, and add 1
        val numAttempts = 1 + player.rsmc.skills[Skills.COOKING].effectiveLevel / 20

        // Post and return if event is canceled
        val event = CookItemEvent(
            player,
            noBurnLevel,
            numAttempts,
            cookingSkill.getCooldown(40)
        )
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return InteractionResult.FAIL
        }
        // The cooldown is set on both sides before the client returns, so each side tracks it on
        // its own.
        player.setCooldown(lastCookTimeKey, cookTime + event.cooldown)

        // The client stops here, so consuming ingredients, rolling and giving rewards only happen
        // on the server.
        if (player.level.isClientSide) {
            return InteractionResult.FAIL
        }

        val requiredLevel = requirements.getRequirement(Skills.COOKING)?.level ?: 0
        // For example, with a required level of 10, noBurn 50 and an effective level of 30, the
        // rate is 0.5 + 20 / 40 * 0.5 = 0.75. The rate reaches 1.0 at the noBurn level and goes
        // above 1.0 beyond it.
        val baseRate = if (event.noBurn <= requiredLevel) 1.0
        else 0.5 + (cookingSkill.effectiveLevel - requiredLevel).toDouble() / (event.noBurn - requiredLevel) * 0.5

        // The station block may adjust the base rate before any rolls are made.
        val successRate = utility.getModifiedSuccessRate(baseRate)

        // Attempts are capped by the event's count and by the trigger stack size. The loop stops
        // early when ingredients run out, so attempts counts only the sets actually consumed.
        val maxAttempts = min(event.attempts, trigger.count)
        var attempts = 0
        while (attempts < maxAttempts && hasIngredients(player)) {
            consumeInputs(player)
            attempts++
        }

        // Do random cooks for all items
        val numBurnt = BooleanArray(attempts).also { r ->
            r.indices.forEach { r[it] = random.nextDouble() >= successRate }
        }.count { it } // Count number of burnt items

        // Only successful cooks are passed to applyAll and produce outputs, while burnt sets are
        // consumed with nothing given back.
        val numFlips = attempts - numBurnt

        // Notify the player of burnt items
        if (numBurnt > 0) {
            player.sendMessage(TranslatableComponent("info.cooking.failure"), Util.NIL_UUID)
        }

        requirements.applyAll(player, numFlips)
        repeat(numFlips) { giveOutputs(player) }
        return InteractionResult.SUCCESS
    }

    override fun toDef(): Def {
        return Def(
            requirements.toMapSkillDef(),
            noBurnLevel,
            inputs.map { it.toItemStackDef() },
            outputs.map { it.toItemStackDef() },
            type,
            category
        )
    }

    class Def(
            val skills: Map<String, MapSkillDef>?,
            val noBurnLevel: Int?,
            val inputs: List<ItemStackDef>?,
            val outputs: List<ItemStackDef>?,
            val type: Type?,
            val category: String?,
    ) : PluginDef<CookingRecipe> {
        override fun process(name: String, parent: CookingRecipe?, manager: PluginManager) {
            // Inputs and outputs fall back to the parent's values, and if neither exists the
            // definition is skipped without registering anything.
            val inputs = inputs?.stacks ?: parent?.inputs ?: return
            val outputs = outputs?.stacks ?: parent?.outputs ?: return
            // Missing requirements default to an empty SkillRequirements, noBurn defaults to 0
            // (which makes the base rate always 1.0), and the type defaults to ALL.
            val requirements = skills?.resolve() ?: parent?.requirements ?: SkillRequirements()
            val noBurnLevel = noBurnLevel ?: parent?.noBurnLevel ?: 0
            val type = type ?: parent?.type ?: Type.ALL
            val category = category ?: parent?.category

            CookingRecipes[name] = CookingRecipe(requirements, noBurnLevel, inputs, outputs, type, category)
        }
    }

    /**
     * The key forms part of the guide description's translation key, and the predicate decides
     * which blocks useRecipe accepts as a station.
     */
    enum class Type(val key: String, val isBlockValid: (BlockState) -> Boolean) {
        ALL("any", { it.block is BlockRange || it.block is BlockFire }),
        FIRE("fire", { it.block is BlockFire }),
        RANGE("range", { it.block is BlockRange }),
    }
}
