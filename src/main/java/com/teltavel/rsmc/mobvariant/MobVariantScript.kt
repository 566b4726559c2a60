/*
 * Defines per-mob-variant behaviour as an interface whose game hooks (update, block
 * right-click/break/place, entity interaction, client HUD render, spawn and spell choice) all
 * default to doing nothing or returning null. Wrapped implements every hook by calling the
 * InvocableScript function of the same name. It passes self, world and event-specific values as
 * named pairs turned into script arguments by getArgs. selectSpell and onUpdate pass dedicated
 * closure objects instead of building pair lists. The two entity-interaction hooks share doCall,
 * so both give the script the same four argument names.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.combat.CombatObserver
import com.teltavel.rsmc.combat.InvocableScriptCombatObserver
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.getArgs
import com.mojang.blaze3d.vertex.PoseStack
import java.util.Random
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.BlockEvent

interface MobVariantScript: BaseScript, CombatObserver {
    /**
     * Defaults to false. Wrapped overrides it based on whether its script defines selectSpell.
     */
    val usesMagic get() = false

    /**
     * Receives the acting mob, its opponent, the world and a Random. The default chooses no spell.
     */
    fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? = null

    fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {}

    fun onRightClickBlock(self: LivingEntity, world: Level, event: PlayerInteractEvent.RightClickBlock) {}

    fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) {}

    fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent) {}

    fun onEntityInteract(self: LivingEntity, other: LivingEntity, world: Level, event: PlayerInteractEvent.EntityInteract) {}

    fun onEntityInteractSpecific(
        self: LivingEntity,
        other: LivingEntity,
        world: Level,
        event: PlayerInteractEvent.EntityInteractSpecific
    ) {}

    /**
     * Forge's OnlyIn(Dist.CLIENT) keeps this member out of the dedicated-server build, so only
     * client-side code may call it.
     */
    @OnlyIn(Dist.CLIENT)
    fun onRenderHud(
        self: LivingEntity,
        world: Level,
        poses: PoseStack,
        ticks: Float,
        screenWidth: Int,
        screenHeight: Int
    ) {}

    fun onSpawn(self: LivingEntity) {}

    /**
     * Also mixes in InvocableScriptCombatObserver over the same script, so combat callbacks come
     * from the script as well.
     */
    class Wrapped(override val script: InvocableScript) : MobVariantScript, InvocableScriptCombatObserver {

        /**
         * Evaluated once when the wrapper is built. Later changes to what the script contains do
         * not update it.
         */
        override val usesMagic: Boolean = script.contains("selectSpell")

        /**
         * The script's result is read as a string and looked up in MagicSpells. For example, a
         * result of "x" becomes MagicSpells["x"]. If getPolyString yields null, the let is skipped
         * and no spell is returned.
         */
        override fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? =
            script.invokeIfPresent("selectSpell", MobVariantScriptWrappedSelectSpellClosure(self, other, world, random))
                .getPolyString()?.let { MagicSpells[it] }

        override fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
            script.invokeIfPresent("onUpdate", MobVariantScriptWrappedOnUpdateClosure(self, world, event))
        }

        override fun onRightClickBlock(self: LivingEntity, world: Level, event: PlayerInteractEvent.RightClickBlock) {
            // The block position is copied out of the event under the name "pos", so scripts can
            // use it without reading the event. The break and place hooks below use the same four
            // names.
            script.invokeIfPresent("onRightClickBlock") {
                listOf(
                    "self" to self,
                    "world" to world,
                    "pos" to event.pos,
                    "event" to event
                ).getArgs()
            }
        }

        override fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) {
            script.invokeIfPresent("onBreakBlock") {
                listOf(
                    "self" to self,
                    "world" to world,
                    "pos" to event.pos,
                    "event" to event
                ).getArgs()
            }
        }

        override fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent) {
            script.invokeIfPresent("onPlaceBlock") {
                listOf(
                    "self" to self,
                    "world" to world,
                    "pos" to event.pos,
                    "event" to event
                ).getArgs()
            }
        }

        override fun onEntityInteract(self: LivingEntity, other: LivingEntity, world: Level, event: PlayerInteractEvent.EntityInteract) {
            // Delegates to doCall so this hook and onEntityInteractSpecific pass identical
            // argument names.
            doCall("onEntityInteract", self, other, world, event)
        }

        override fun onEntityInteractSpecific(
            self: LivingEntity,
            other: LivingEntity,
            world: Level,
            event: PlayerInteractEvent.EntityInteractSpecific
        ) {
            doCall("onEntityInteractSpecific", self, other, world, event)
        }

        /**
         * The override repeats the client-only marker so the wrapper's version is also excluded
         * from server builds.
         */
        @OnlyIn(Dist.CLIENT)
        override fun onRenderHud(
            self: LivingEntity,
            world: Level,
            poses: PoseStack,
            ticks: Float,
            screenWidth: Int,
            screenHeight: Int
        ) {
            script.invokeIfPresent("onRenderHud") {
                listOf(
                    "self" to self,
                    "world" to world,
                    "poses" to poses,
                    "ticks" to ticks,
                    "screenWidth" to screenWidth,
                    "screenHeight" to screenHeight
                ).getArgs()
            }
        }

        override fun onSpawn(self: LivingEntity) {
            // Spawn passes only the mob itself. No world or event is available to the script here.
            script.invokeIfPresent("onSpawn") { listOf("self" to self).getArgs() }
        }

        /**
         * The event parameter is typed Any so both interaction event types can share this helper.
         * Scripts receive it unchanged under "event".
         */
        private fun doCall(function: String, self: LivingEntity, other: LivingEntity, world: Level, event: Any) {
            script.invokeIfPresent(function) {
                listOf(
                    "self" to self,
                    "other" to other,
                    "world" to world,
                    "event" to event
                ).getArgs()
            }
        }
    }
}
