/*
 * Exercises the RSMC data of the shared Host player: skill experience and levels, boosts, saving
 * and reloading through Forge events, stamina and agility, the equipment container, experience
 * lamps and item values. Because every test works on the same player, tearDown runs after each one
 * and resets every skill to a fresh SkillSet's experience with boosts cleared, empties the
 * equipment inventory and refills stamina. Actions go through the paths play uses: item use,
 * packets sent to the server, container quick moves and server ticks. Results are read back from
 * skills, chat messages and inventories.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setAllPlayerData
import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.OpenEquipmentMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.explamp.ExpLampAcceptMessage
import com.teltavel.rsmc.skill.SkillFunctions
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NbtIo
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.event.world.WorldEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.io.File

class PlayerDataTest {
    private val player get() = Host.player
    private val skills get() = player.rsmc.skills

    /**
     * Copies each skill's starting experience from a new SkillSet instead of using a fixed number,
     * and clears any boost.
     */
    private fun resetSkills() = SkillSet().let { fresh -> Skills.forEach { skills[it].totalExperience = fresh[it].totalExperience; skills[it].clearBoost() } }

    @AfterEach
    fun tearDown() {
        resetSkills()
        player.rsmc.equipment.inventory.clearContent()
        player.rsmc.staminaPoints = 100.0
    }

    /**
     * Keeps only translatable messages and reads their keys, so the checks don't depend on
     * translated text.
     */
    private fun keys() = player.messages.mapNotNull { (it as? TranslatableComponent)?.key }

    /**
     * The tag's value field holds the experience. With no skill names the skills list is left out,
     * which the cooking case uses to get a lamp that asks for a choice.
     */
    private fun lamp(xp: Double, vararg skillNames: String) = ItemStack(ItemLibrary.experienceLamp.get()).also { stack ->
        stack.tag = CompoundTag().apply {
            putDouble("value", xp)
            if (skillNames.isNotEmpty()) put("skills", ListTag().apply { skillNames.forEach { add(StringTag.valueOf(it)) } })
        }
    }

    @Test
    fun `skills gain XP with level-up and milestone messages, boosts normalise, data saves and loads`() {
        resetSkills()
        // With the other skills reset, constitution 10 gives combat level 3.
        skills[Skills.CONSTITUTION].currentLevel = 10
        assertEquals(3, skills.getCombatLevel())
        // Clearing the messages first means keys() sees only what the lamp use causes.
        player.messages.clear()

        val mining = skills[Skills.MINING]
        // A mining lamp worth exactly the experience for level 10, so one use lands the skill on
        // level 10.
        player.setItemInHand(InteractionHand.MAIN_HAND, lamp(SkillFunctions.getXpForLevel(10), "mining"))
        player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)
        assertEquals(10, mining.currentLevel)
        assertTrue("info.skill.level_up" in keys())
        assertTrue("info.skill.milestone" in keys())
        assertTrue("guide.tool.notification" in keys()) // the iron pickaxe's guide unlocks

        val attack = skills[Skills.ATTACK]
        // Boosted to 3, the effective level drops to 2 after 1200 ticks, moving back toward the
        // base.
        attack.boostLevel(2)
        assertEquals(3, attack.effectiveLevel)
        repeat(1200) { Host.server.tickServer { true } }
        assertEquals(2, attack.effectiveLevel)

        // The save file is named by the player's UUID. Deleting it first proves that the save
        // event writes it.
        val file = File("rsmc/data/${player.uuid}.dat").apply { delete() }
        try {
            MinecraftForge.EVENT_BUS.post(WorldEvent.Save(Host.server.overworld()))
            assertTrue(file.isFile)
            // Player data is cleared and a server start is posted, so the level 10 checked next
            // can only come from the file.
            setAllPlayerData(false, hashMapOf())
            MinecraftForge.EVENT_BUS.post(ServerStartingEvent(Host.server))
            assertEquals(10, player.rsmc.skills[Skills.MINING].currentLevel)

            // a save whose variant is gone keeps its skills
            val nbt = file.inputStream().use { NbtIo.m_128939_(it) }.apply { putString("variant", "gone") }
            file.outputStream().use { NbtIo.m_128947_(nbt, it) }
            setAllPlayerData(false, hashMapOf())
            MinecraftForge.EVENT_BUS.post(ServerStartingEvent(Host.server))
            assertEquals(10, player.rsmc.skills[Skills.MINING].currentLevel)
        } finally {
            // The file is deleted in finally, so later loads don't pick up this test's data.
            file.delete()
        }
    }

    @Test
    fun `sprinting drains stamina, resting regenerates, sprint jump and climb give XP, agility softens falls`() {
        val agility = skills[Skills.AGILITY].apply { currentLevel = 1 }
        player.rsmc.staminaPoints = 100.0
        player.setOnGround(true)
        // 100 ticks of sprinting on the ground must drain stamina below 100.
        player.isSprinting = true
        repeat(100) { Host.server.tickServer { true } }
        val drained = player.rsmc.staminaPoints
        assertTrue(drained < 100.0)
        player.isSprinting = false
        Host.server.tickServer { true }
        // Stopping the sprint and ticking once pays agility experience above the level-1 amount
        // plus 1.
        assertTrue(agility.totalExperience > SkillFunctions.getXpForLevel(1) + 1)
        repeat(20) { Host.server.tickServer { true } }
        assertTrue(player.rsmc.staminaPoints > drained)

        val home = player.position()
        var xp = agility.totalExperience
        // A jump from one spot that lands four blocks along x counts as a sprint jump and pays
        // experience.
        player.setPos(1000.5, 64.0, 0.5)
        player.jumpFromGround()
        player.setOnGround(false)
        Host.server.tickServer { true }
        player.setPos(1004.5, 64.0, 0.5)
        player.setOnGround(true)
        Host.server.tickServer { true }
        assertTrue(agility.totalExperience > xp)
        xp = agility.totalExperience
        // Climbing from y 64 to y 67 and then stopping pays experience for the climb.
        player.setClimbing(true)
        Host.server.tickServer { true }
        player.setPos(1004.5, 67.0, 0.5)
        Host.server.tickServer { true }
        player.setClimbing(false)
        Host.server.tickServer { true }
        assertTrue(agility.totalExperience > xp)
        player.setPos(home)

        agility.currentLevel = 50
        player.health = player.maxHealth
        // At agility 50, a 7-block fall leaves health unchanged at its maximum.
        player.causeFallDamage(7f, 1f, DamageSource.FALL)
        assertEquals(player.maxHealth, player.health)
    }

    @Test
    fun `equipment slots take items whose requirements are met and add their stats`() {
        player.inventory.clearContent()
        player.rsmc.equipment.inventory.clearContent()
        // The !! fails the test if no mining cape is registered.
        val cape = ItemStack(ItemLibrary.getSkillCape(Skills.MINING)!!)
        skills[Skills.MINING].currentLevel = 1
        // Opens the equipment menu through the same packet a client sends, and then reads the open
        // menu from the player.
        RSMCPacketHandler.sendToServer(OpenEquipmentMessage)
        val menu = player.containerMenu as ContainerEquipment
        player.inventory.add(cape.copy())
        // Takes the last slot holding the cape, which is the player-inventory copy because the
        // cape slot is still empty.
        val invSlot = menu.slots.indexOfLast { it.item.item == cape.item }
        // At mining level 1 the cape's requirement is not met, so the quick move leaves the cape
        // slot empty.
        menu.quickMoveStack(player, invSlot)
        assertTrue(player.rsmc.equipment.inventory.getItem(RSMCEquipmentSlot.CAPE.index).isEmpty)

        skills[Skills.MINING].currentLevel = 100
        menu.quickMoveStack(player, invSlot)
        assertEquals(cape.item, player.rsmc.equipment.inventory.getItem(RSMCEquipmentSlot.CAPE.index).item)
        val stab = EquipmentStats.hitStats.first().defence
        // With the cape worn, the defence bonus for the first hit stat is 9.
        assertEquals(9, CombatCalculator.getStatBonus(player, stab, false))
        player.closeContainer()
    }

    @Test
    fun `an XP lamp gives XP in its skill, or in the skill chosen on the lamp screen, item values derive`() {
        player.inventory.clearContent()
        val fishing = skills[Skills.FISHING].apply { currentLevel = 1 }
        val before = fishing.totalExperience
        player.setItemInHand(InteractionHand.MAIN_HAND, lamp(500.0, "fishing"))
        player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)
        // A lamp tied to fishing adds exactly its 500 experience and is used up.
        assertEquals(before + 500.0, fishing.totalExperience, 0.001)
        assertTrue(player.mainHandItem.isEmpty)

        val cooking = skills[Skills.COOKING].apply { currentLevel = 1 }
        val choice = lamp(300.0)
        player.setItemInHand(InteractionHand.MAIN_HAND, choice)
        player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)
        // The skill-less lamp only opens a choice. Sending the accept packet with cooking applies
        // the lamp, and the expected total is level-1 experience plus 301 for a 300 lamp.
        RSMCPacketHandler.sendToServer(ExpLampAcceptMessage(choice.copy(), Skills.COOKING))
        assertEquals(SkillFunctions.getXpForLevel(1) + 301.0, cooking.totalExperience, 0.001)
        assertTrue(player.mainHandItem.isEmpty)

        val ingot = Items.f_42416_.value
        assertTrue(ingot > 0)
        // The block's value must be nine times the value derived for ingot.
        assertEquals(ingot * 9, ItemStack(Blocks.f_50075_).value)
    }
}
