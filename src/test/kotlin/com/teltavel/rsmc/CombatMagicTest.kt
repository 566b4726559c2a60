/*
 * Plays combat, magic and dungeon features through the server test host with one shared player.
 * home moves the player to a fixed overworld spot, empties the inventory and raises the combat
 * skills. zombie spawns a mob in front of the player. Actions that can miss or wait on cooldowns
 * run in loops that tick the server, clear the mob's invulnerable time, and stop at the first
 * effect or after a fixed number of tries. Tests wait 60 ticks where an earlier attack or cast
 * delay could still be running.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.capability.useScriptData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.eventhandler.InputEventHandler
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetSpecialActive
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.world.barrows.BarrowsData
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyle
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.UUID

class CombatMagicTest {
    private val player get() = Host.player

    private fun home() {
        player.teleportTo(Host.server.overworld(), 6100.5, 65.0, 25.5, 0f, 0f)
        player.inventory.clearContent()
        // Level 99 in Attack, Strength, Defence, Magic and Ranged keeps level requirements out of
        // the way.
        player.rsmc.skills.let { s -> listOf(Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE, Skills.MAGIC, Skills.RANGED).forEach { s[it].currentLevel = 99 } }
    }

    /**
     * Spawns the mob on the player's x at z 26.5 by default, one block ahead of home's z of 25.5;
     * the ranged and spell tests pass 29.5, four blocks away.
     */
    private fun zombie(z: Double = 26.5): LivingEntity = EntityType.f_20501_.create(player.level)!!.also {
        it.setPos(6100.5, 65.0, z)
        player.level.addFreshEntity(it)
    }

    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.count }.sum()

    // Binds the spell to the grid slot the staff casts from, as the spell book's number key does
    private fun select(spell: String) = player.rsmc.spellBook.run {
        // Binds the spell only when slot 0 holds a different spell or none, so repeated calls
        // leave an existing binding alone.
        if (get(0)?.name != spell) toggleSpellBinding(MagicSpells[spell]!!, 0)
        selectedSpellIndex = 0
    }

    private fun useHeld() = player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)

    // Hits the target until its health drops; before each swing, the client's special bar toggle when asked
    private fun hitUntilHurt(target: LivingEntity, special: Boolean = false) {
        val full = target.health
        var hits = 0
        // Because hits++ < 20 compares before incrementing, there are at most 20 swings, and the
        // loop stops as soon as health falls below its starting value.
        while (target.health == full && hits++ < 20) {
            // Ten ticks between swings let the attack delay pass, and zeroing invulnerableTime
            // stops the hurt cooldown from swallowing the hit.
            ticks(10); target.invulnerableTime = 0
            if (special) RSMCPacketHandler.sendToServer(SetSpecialActive(player.id, true))
            player.attack(target)
        }
        assertTrue(target.health < full)
    }

    private fun ticks(n: Int) = repeat(n) { Host.server.tickServer { true } }

    @Test
    fun `melee - a whip hit deals RS damage, gives style XP, and waits for the attack cooldown`() {
        home()
        // The aggressive style trains Strength, so Strength XP must rise while Attack XP stays the
        // same.
        player.rsmc.equipment.fightingStyle = FightingStyle.AGGRESSIVE
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalWhip.get()))
        val strength = player.rsmc.skills[Skills.STRENGTH]
        val attack = player.rsmc.skills[Skills.ATTACK]
        val target = zombie()
        val xp = strength.totalExperience to attack.totalExperience
        hitUntilHurt(target)
        assertTrue(strength.totalExperience > xp.first)
        assertEquals(xp.second, attack.totalExperience)
        // at once on a fresh target: still cooling down; once the whip's delay has passed it hits
        val other = zombie()
        player.attack(other)
        assertEquals(other.maxHealth, other.health)
        hitUntilHurt(other)
        target.m_146870_()
        other.m_146870_()
    }

    @Test
    fun `ranged - thrown knives fly to the target and hurt it for Ranged XP`() {
        home()
        player.rsmc.equipment.fightingStyle = FightingStyle.ACCURATE
        val ranged = player.rsmc.skills[Skills.RANGED]
        val xp = ranged.totalExperience
        val target = zombie(29.5)
        val full = target.maxHealth
        target.health = full
        var throws = 0
        while (target.health == full && throws++ < 20) {
            // A fresh stack of 64 knives goes into the hand before every throw, so the hand always
            // holds knives.
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.Metal.bronze.throwingKnife, 64))
            player.mainHandItem.item.use(player.level, player, InteractionHand.MAIN_HAND)
            target.invulnerableTime = 0
            // Twenty ticks let the knife cover the four blocks to the mob before health is checked
            // again.
            ticks(20)
        }
        assertTrue(target.health < full)
        assertTrue(ranged.totalExperience > xp)
        target.m_146870_()
    }

    @Test
    fun `ranged - a strung wooden shortbow shoots an arrow from the ammo slot`() {
        home()
        ticks(60) // past any earlier attack's delay
        val equipment = player.rsmc.equipment.inventory
        // The arrows sit in the mod's equipment ammo slot, not the player's inventory, and the
        // slot is emptied at the end.
        equipment.ammo = ItemStack(ItemLibrary.Metal.bronze.arrow, 20)
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.Wood.common.shortbow.strung))
        // Counts mod projectiles within 5 blocks of the player's box; the shot must add exactly
        // one.
        val arrows = { player.level.getEntitiesOfClass(EntityProjectile::class.java, player.boundingBox.inflate(5.0)) { true } }
        val before = arrows().size
        assertEquals(InteractionResult.SUCCESS, useHeld().result)
        assertEquals(before + 1, arrows().size)
        arrows().forEach { it.m_146870_() }
        equipment.ammo = ItemStack.EMPTY
    }

    @Test
    fun `magic - a fire staff casts high alchemy on the off-hand item, saving fire runes and using the nature rune`() {
        home()
        ticks(60) // past any earlier attack's delay
        select("highAlchemy")
        val rune = ItemLibrary.Rune
        // Only a nature rune is given because the test expects the fire staff to stand in for the
        // fire runes.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemLibrary.elementalStaff.get().getItem(ItemLibrary.Wood.common, rune.fire))
        // There are two of the item in the off hand, and one alchemy cast must take exactly one.
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack(Items.f_42415_, 2))
        player.inventory.add(ItemStack(rune.nature.rune, 1))
        player.rsmc.setGoldPieces(player, 0)
        val magic = player.rsmc.skills[Skills.MAGIC]
        val xp = magic.totalExperience
        useHeld()
        assertEquals(1, player.offhandItem.count)
        assertTrue(player.rsmc.getGoldPieces() > 0)
        assertEquals(0, count(rune.nature.rune))
        // A cast gives 65 Magic XP, compared within 0.01; gold was set to 0 first, so any gold now
        // came from the cast.
        assertEquals(65.0, magic.totalExperience - xp, 0.01)
        // no nature rune left: nothing happens
        ticks(60)
        useHeld()
        assertEquals(1, player.offhandItem.count)
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY)

        // a projectile spell: the curse flies at the zombie ahead and lowers its Defence
        select("curse")
        val target = zombie(29.5)
        val defence = target.rsmc.skills[Skills.DEFENCE]
        val level = defence.effectiveLevel
        var casts = 0
        while (defence.effectiveLevel == level && casts++ < 5) {
            // Each try adds one body, three earth and two water runes, and the body rune count
            // falling to 0 shows that the cast used its runes.
            listOf(rune.body.rune to 1, rune.earth.rune to 3, rune.water.rune to 2).forEach { (r, n) -> player.inventory.add(ItemStack(r, n)) }
            ticks(60)
            useHeld()
            assertEquals(0, count(rune.body.rune))
            ticks(20); target.invulnerableTime = 0
        }
        assertTrue(defence.effectiveLevel < level)
        target.m_146870_()
    }

    @Test
    fun `special attack - the whip special uses energy and drains the target's, only with enough energy`() {
        home()
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalWhip.get()))
        val target = zombie()
        // With full energy, the special must spend some energy and drain the mob's, and the
        // special flag is off again after the hit.
        player.rsmc.specialEnergy = 100.0
        hitUntilHurt(target, special = true)
        assertTrue(player.rsmc.specialEnergy < 100.0)
        assertTrue(target.rsmc.specialEnergy < 100.0)
        assertFalse(player.rsmc.isSpecialActive)

        target.m_146870_()
        // With 10 energy the special is requested before every swing but never fires, so the mob's
        // energy stays at 100.
        player.rsmc.specialEnergy = 10.0
        val other = zombie()
        hitUntilHurt(other, special = true)
        assertTrue(player.rsmc.specialEnergy >= 10.0) // regenerates, never spent
        assertEquals(100.0, other.rsmc.specialEnergy, 0.01)
        other.m_146870_()
    }

    @Test
    fun `abyss - the abyssal book enters the abyss, agility passes the gap, and the book brings the player back`() {
        home()
        // Agility 99 is for the gap; Prayer level 10 with 50 points lets the test check that
        // entering the abyss takes the points down to 0.
        player.rsmc.skills[Skills.AGILITY].currentLevel = 99
        player.rsmc.skills[Skills.PRAYER].currentLevel = 10
        player.rsmc.prayer.setPoints(player, 50.0)
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalBook.get()))
        useHeld()
        assertEquals("rsmc:dungeon/abyss", player.level.dimension().location().toString())
        assertEquals(0.0, player.rsmc.prayer.prayerPoints)

        val level = player.level
        // the abyss spawners bring leeches, guardians and walkers to the arena
        ticks(201)
        val abyssal = listOf(EntityLibrary.abyssalLeech, EntityLibrary.abyssalGuardian, EntityLibrary.abyssalWalker).map { it.entityType.get() }
        // Looks in an 80-by-80 box around the arena's centre, between y 50 and 80, for any of the
        // three abyssal types.
        assertTrue(level.getEntitiesOfClass(LivingEntity::class.java, AABB(-40.0, 50.0, -40.0, 40.0, 80.0, 40.0)) { it.type in abyssal }.isNotEmpty())
        // Stands the player just west of the gap block at x 41, so the gap lies between the player
        // and x 42.5.
        player.teleportTo(40.5, 100.0, 0.5)
        val gap = BlockPos(41, 100, 0)
        level.setBlock(gap, ItemLibrary.abyssalGap.get().defaultBlockState(), 3)
        var tries = 0
        // Uses the gap up to 20 times until the player has crossed x 41.5; the player must land at
        // 42.5, one block past the gap.
        while (player.x < 41.5 && tries++ < 20)
            level.getBlockState(gap).use(level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3(41.5, 100.5, 0.5), Direction.WEST, gap, false))
        assertEquals(42.5, player.x, 0.01)

        // Using the book again from inside the abyss returns the player to the remembered
        // overworld spot, at home's x of 6100.5.
        useHeld()
        assertEquals("minecraft:overworld", player.level.dimension().location().toString())
        assertEquals(6100.5, player.x, 0.01)
    }

    @Test
    fun `dungeon spawners - the Barrows tunnels fill with their monsters as the dimension ticks`() {
        val level = Host.server.getLevel(BarrowsData.levelKey)!!
        ticks(201)
        val near = { x: Double, z: Double -> level.getEntitiesOfClass(LivingEntity::class.java, AABB(x - 7, 40.0, z - 7, x + 7, 50.0, z + 7)) { true } }
        // The tunnel centred 19 blocks west holds zombies, and the one 19 blocks north holds
        // bloodvelds, each checked in a box 7 blocks wide either side at y 40 to 50.
        assertTrue(near(-19.0, 0.0).any { it.type == EntityType.f_20501_ })
        assertTrue(near(0.0, -19.0).any { it.type == EntityLibrary.bloodveld.entityType.get() })
    }

    // A right-click on the block at x, y, z as the game posts it
    private fun click(x: Int, y: Int, z: Int) = BlockPos(x, y, z).let { pos ->
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
            BlockHitResult(Vec3(x + .5, y + .5, z + .5), Direction.UP, pos, false)))
    }

    @Test
    fun `barrows - the mound leads to the crypt, the sarcophagus raises the brother, and his kill opens the chest`() {
        home()
        // Clearing the player's Barrows script data keeps kills from earlier runs from counting.
        player.useScriptData { it.remove("barrows") }
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalWhip.get()))
        // the dungeon exists from the server's start: a Teleport script puts the player on Ahrim's mound
        Teleport("rsmc:dungeon/barrows", 0.5, 65.0, 0.5, null, null).doTeleport(player)
        val level = player.level
        assertEquals(BarrowsData.levelKey, level.dimension())
        // Counts non-empty stacks other than the whip, which is the only item in the inventory
        // before the chest is opened.
        val loot = { (0 until player.inventory.containerSize).map(player.inventory::getItem).count { !it.isEmpty && it.item != ItemLibrary.abyssalWhip.get() } }
        click(0, 46, 0)
        assertEquals(0, loot()) // no kills, no loot
        // Clicking the top of the mound at 0, 64, 0 drops the player into the crypt at the
        // asserted spot.
        click(0, 64, 0)
        assertEquals(Vec3(-3.5, 54.0, -8.5), player.position())
        // the crypts drain prayer points every 400 ticks
        player.rsmc.skills[Skills.PRAYER].currentLevel = 50
        player.rsmc.prayer.refill(player)
        ticks(400)
        assertEquals(420.0, player.rsmc.prayer.prayerPoints)
        click(-9, 54, -12)
        // single() fails unless exactly one Ahrim is inside the crypt's box; setting him to 1
        // health next means one landed hit kills him.
        val ahrim = level.getEntitiesOfClass(LivingEntity::class.java, AABB(-20.0, 40.0, -25.0, 5.0, 70.0, 0.0)) { it.type == EntityLibrary.ahrim }.single()
        ahrim.health = 1f
        // beyond his spell range (16 blocks), within the 32 he follows: his hits (up to ~320) would kill the player
        player.teleportTo(-3.5, 54.0, 12.5)
        var hits = 0
        while (ahrim.isAlive && hits++ < 20) {
            ticks(40); ahrim.invulnerableTime = 0
            player.attack(ahrim)
        }
        assertFalse(ahrim.isAlive)
        click(0, 46, 0)
        assertTrue(loot() > 0)
        home()
    }

    @Test
    fun `barrows - a raised brother leaves when his player is gone`() {
        val level = Host.server.getLevel(BarrowsData.levelKey)!!
        val ahrim = EntityLibrary.ahrim.create(level)!!.also {
            // Stores a random UUID under "player", one that matches no player present, so the
            // brother has no one to stay for.
            it.persistentData.putUUID("player", UUID.randomUUID())
            it.setPos(0.5, 65.0, 0.5)
            level.addFreshEntity(it)
        }
        ticks(1)
        assertTrue(ahrim.isRemoved)
    }

    @Test
    fun `magic - scrolling to the second bound spell on the client makes the staff cast it on the server`() {
        home()
        ticks(60) // past any earlier cast's delay
        // Curse goes in slot 0 and high alchemy in slot 1, so only a change of selection makes the
        // staff cast alchemy.
        select("curse")
        player.rsmc.spellBook.toggleSpellBinding(MagicSpells["highAlchemy"]!!, 1)
        val rune = ItemLibrary.Rune
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemLibrary.elementalStaff.get().getItem(ItemLibrary.Wood.common, rune.fire))
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack(Items.f_42415_, 2))
        player.inventory.add(ItemStack(rune.nature.rune, 1))
        // the client's own player and copy of the data, showing the first spell; the selection key held, one scroll down
        val mc = Minecraft.getInstance()
        // Player is abstract, hence the empty subclass; this player lives in a fresh client level
        // but shares the server player's game profile.
        mc.f_91074_ = object : Player(ClientLevel(Level.OVERWORLD), BlockPos.ZERO, 0f, player.gameProfile) {}
        mc.f_91074_!!.rsmc.spellBook.selectedSpellIndex = 0
        KeyMapping.set(InputEventHandler.vertScroll.key, true)
        // A scroll delta of -1 with the selection key held moves the client's selection from slot
        // 0 to slot 1.
        MinecraftForge.EVENT_BUS.post(InputEvent.MouseScrollEvent(-1.0))
        KeyMapping.set(InputEventHandler.vertScroll.key, false)
        mc.f_91074_ = null
        useHeld()
        // The nature rune being gone and one item left in the off hand show that high alchemy was
        // cast, so the selection reached the server.
        assertEquals(0, count(rune.nature.rune))
        assertEquals(1, player.offhandItem.count)
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY)
    }
}
