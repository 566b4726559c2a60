/*
 * Drives skill and mob behaviour in a live server world: hunting snares, pickpocketing, slayer
 * tasks and their level gate, mob variants, a dragon's targeting, and spell status effects. Each
 * test first calls home with its own z, so its blocks and entities stay apart from other tests'
 * near x 3000. It then spawns what it needs one block east of the player. Time passes only through
 * ticks, which runs whole server ticks, so every wait is a loop with a tick cap followed by an
 * assertion. kill raises Attack and Strength to 99 and swings a whip until the target dies.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.ItemSpellTablet
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.SelectSlayerTaskMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class CreatureTest {
    private val player get() = Host.player
    private val level get() = player.level

    /**
     * Runs n server ticks in a row. Entity AI, block ticks and attack cooldowns move on only here.
     */
    private fun ticks(n: Int) = repeat(n) { Host.server.tickServer { true } }

    private fun count(item: Item) = (0 until player.inventory.containerSize).map(player.inventory::getItem)
        .filter { it.item == item }.map { it.count }.sum()

    /**
     * Puts the player at x 3000.5, y 65 and the given z, with an empty inventory, not sneaking and
     * at full health. The z keeps each test's area separate.
     */
    private fun home(z: Double = 0.5) {
        player.teleportTo(Host.server.overworld(), 3000.5, 65.0, z, 0f, 0f)
        player.inventory.clearContent()
        player.setShiftKeyDown(false)
        player.health = player.maxHealth
    }

    /**
     * Creates the entity one block east of the player's home x, at the given z, and adds it to the
     * level. A null from create fails the test through !!.
     */
    private fun <T : LivingEntity> spawn(type: EntityType<T>, z: Double): T = type.create(level)!!.also {
        it.setPos(3001.5, 65.0, z)
        level.addFreshEntity(it)
    }

    /** Hits the target as the player until it dies (misses and cooldowns allowed). */
    private fun kill(target: LivingEntity) {
        player.rsmc.skills.let { s -> listOf(Skills.ATTACK, Skills.STRENGTH).forEach { s[it].currentLevel = 99 } }
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.abyssalWhip.get()))
        var hits = 0
        // Capped at 200 swings, so a target that cannot be killed ends the loop and fails the
        // assertion below. Five ticks between swings let the attack cooldown recover, and clearing
        // invulnerableTime lets each hit land at once.
        while (target.isAlive && hits++ < 200) {
            ticks(5); target.invulnerableTime = 0
            player.attack(target)
        }
        assertFalse(target.isAlive)
    }

    @Test
    fun `hunter - a bird snare set by the player catches feathers into the owner's inventory`() {
        home()
        player.rsmc.skills[Skills.HUNTER].currentLevel = 99
        val pos = BlockPos(3000, 64, 2)
        // The block under the snare position is placed first, because the snare is set on it
        // through a hit on its UP face.
        level.setBlock(pos.below(), Blocks.f_50069_.defaultBlockState(), 3)
        val feathers = ItemLibrary.redFeather.get()
        var tries = 0
        // A snare can end without a catch, so up to 10 snares are set until feathers appear. Each
        // snare gets up to 700 ticks to trigger and leave air behind.
        while (count(feathers) == 0 && tries++ < 10) {
            val snare = ItemLibrary.birdSnare.get()
            val stack = ItemStack(snare.asItem())
            snare.asItem().useOn(UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, BlockHitResult(Vec3(3000.5, 64.0, 2.5), Direction.UP, pos.below(), false)))
            assertEquals(snare, level.getBlockState(pos).block)
            var t = 0
            while (level.getBlockState(pos).block == snare && t++ < 700) ticks(1)
            assertTrue(level.getBlockState(pos).isAir)
        }
        assertTrue(count(feathers) >= 5)
    }

    @Test
    fun `thieving - sneaking right-click on a villager pickpockets loot and XP, a missing level does nothing`() {
        home(5.5)
        val thieving = player.rsmc.skills[Skills.THIEVING]
        thieving.currentLevel = 1
        val villager = spawn(EntityType.f_20492_, 5.5) as Villager
        villager.setVillagerData(VillagerData(VillagerProfession.f_35590_, 1)) // farmer: Thieving 10
        player.setShiftKeyDown(true)
        // post returns whether the event was cancelled. The first pick, at level 1, is cancelled
        // yet gives no XP and no loot.
        fun pick() = MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager))
        val xp = thieving.totalExperience
        assertTrue(pick())
        assertEquals(xp, thieving.totalExperience)
        assertTrue(player.inventory.isEmpty)

        thieving.currentLevel = 99
        val start = thieving.totalExperience
        var tries = 0
        // A pick can fail even at level 99, so it is tried up to 10 times, with 200 ticks passing
        // before each try.
        while (thieving.totalExperience == start && tries++ < 10) { ticks(200); pick() }
        // One successful pick adds 14.5 XP. The tolerance covers floating-point sums.
        assertEquals(start + 14.5, thieving.totalExperience, 0.01)
        assertFalse(player.inventory.isEmpty)
        player.setShiftKeyDown(false)
        villager.m_146870_()
    }

    @Test
    fun `slayer - a gem assigns a task, kills of its monsters count down and give Slayer XP`() {
        home(10.5)
        val slayer = player.rsmc.slayer
        // Clears the current assignment and the offered tasks, so the gem offers fresh ones.
        slayer.setAssignment(player, null)
        slayer.clearTasks(player)
        player.rsmc.skills[Skills.SLAYER].currentLevel = 1
        val gem = ItemLibrary.Gem["opal"]!!.slayerGem
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(gem))
        // Using the opal gem fills the task list offered for opal, and every entry must be
        // non-null before one is chosen.
        gem.use(level, player, InteractionHand.MAIN_HAND)
        assertTrue(slayer.getAvailableTasks("opal").all { it != null })
        // Chooses task 0 as the client would. The assignment is expected to be in place by the
        // time sendToServer returns.
        RSMCPacketHandler.sendToServer(SelectSlayerTaskMessage("opal", 0))
        val assignment = slayer.currentAssignment!!
        // Takes the first registered entity type that the task accepts and that creates a
        // LivingEntity, so kill can fight it.
        val type = ForgeRegistries.ENTITIES.values.first { assignment.slayerTask!!.isEntityValid(it) && it.create(level) is LivingEntity } as EntityType<out LivingEntity>
        val remaining = assignment.remaining
        val xp = player.rsmc.skills[Skills.SLAYER].totalExperience
        kill(spawn(type, 10.5))
        assertEquals(remaining - 1, slayer.currentAssignment!!.remaining)
        assertTrue(player.rsmc.skills[Skills.SLAYER].totalExperience > xp)
    }

    @Test
    fun `slayer - a monster above the player's Slayer level can't be hurt`() {
        home(15.5)
        player.rsmc.skills[Skills.SLAYER].currentLevel = 1
        val ghast = spawn(EntityType.f_20453_, 15.5) // Slayer 60
        val health = ghast.health
        // Twenty ticks let the attack cooldown fill, so unchanged health shows the level gate at
        // work rather than a weak swing.
        ticks(20)
        player.attack(ghast)
        assertEquals(health, ghast.health)
        player.rsmc.skills[Skills.SLAYER].currentLevel = 99
        // At Slayer 99 the same ghast can be hurt and killed.
        kill(ghast)
    }

    @Test
    fun `mob variants - a spawned zombie gets RS levels and drops from its variant table`() {
        home(20.5)
        val zombie = spawn(EntityType.f_20501_, 20.5)
        val variant = zombie.rsmc.variant
        assertNotNull(variant)
        // The variant applied on spawn sets the zombie's Constitution level, which is expected to
        // be 22.
        assertEquals(22, zombie.rsmc.skills[Skills.CONSTITUTION].currentLevel)
        // injectDrops is on only for this kill and is reset in finally. While it is on, the
        // variant's drops are found in the player's inventory below.
        player.rsmc.injectDrops = true
        try {
            kill(zombie)
        } finally {
            player.rsmc.injectDrops = false
        }
        assertTrue(count(ItemLibrary.smallBones.get()) > 0)
    }

    @Test
    fun `mob variants - an evoker spawns holding its variant's staff`() {
        home(30.5)
        val evoker = spawn(EntityType.f_20568_, 30.5)
        assertTrue(ItemStack.m_150942_(ItemLibrary.staff.get().getItem(ItemLibrary.Wood.willow), evoker.mainHandItem))
        evoker.m_146870_()
    }

    @Test
    fun `dragons - a metal dragon targets a nearby player`() {
        home(35.5)
        // Spawned 3 blocks from the player. Five ticks are enough for its AI to choose the player
        // as its target.
        val dragon = spawn(EntityLibrary.MetalDragons.bronze.entityType.get(), 38.5)
        ticks(5)
        assertSame(player, dragon.target)
        dragon.m_146870_()
    }

    @Test
    fun `status effects - bind holds the target for a while, smoke rush poisons it with weakening hits`() {
        home(25.5)
        player.setYRot(0f); player.setXRot(0f) // facing +z
        player.rsmc.skills[Skills.MAGIC].currentLevel = 99
        // Moved to 3 blocks straight ahead of the player (z 28.5 against 25.5), in the direction
        // the tablet is cast.
        val zombie = spawn(EntityType.f_20501_, 25.5).also { it.setPos(3000.5, 65.0, 28.5) }
        // as /rsmcskill sets a level: health and max health 990, above a smoke rush hit at Magic 99 (at most 358)
        zombie.rsmc.skills[Skills.CONSTITUTION].run { val previous = currentLevel; currentLevel = 99; onLevelChange(previous, zombie) }
        assertEquals(990f, zombie.health)
        val tablets = ItemLibrary.spellTablet.get() as ItemSpellTablet
        // Casts up to 3 times until the zombie shows the effect. It returns the ticks counted
        // while waiting after the last cast.
        fun cast(spell: String, effect: String): Int {
            var t = 0
            repeat(3) { // a missed cast is cast again
                if (zombie.hasStatusEffect(effect)) return@repeat
                player.setItemInHand(InteractionHand.MAIN_HAND, tablets.makeTablet(MagicSpells[spell]!!))
                ticks(50) // past the last attack's cooldown
                tablets.use(level, player, InteractionHand.MAIN_HAND)
                t = 0
                while (!zombie.hasStatusEffect(effect) && t++ < 30) ticks(1)
            }
            assertTrue(zombie.hasStatusEffect(effect))
            return t
        }
        val speed = zombie.getAttributeValue(Attributes.MOVEMENT_SPEED)
        cast("bind", "bind")
        // Bind holds movement speed at 0. After 110 ticks the effect is gone and the speed read
        // before the cast is back.
        assertEquals(0.0, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED))
        ticks(110)
        assertFalse(zombie.hasStatusEffect("bind"))
        assertEquals(speed, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED))

        cast("smokeRush", "poison")
        assertTrue(zombie.hasStatusEffect("poison"))
        // a late smoke rush hit poisons anew: the effect is looked up again
        val poison = { zombie.getStatusEffect("poison")!! }
        var t = 0
        // Waits until the poison's age is one tick short of its next hit. With a spacing of 20,
        // for example, the loop stops at age 19, 39 and so on.
        while (poison().let { it.currentAge % it.spacing != it.spacing - 1 } && t++ < 500) ticks(1)
        val health = zombie.health
        ticks(1) // a poison hit, the next one weaker
        assertTrue(zombie.health < health)
        // The amount is read from the effect's keyed values as a Double, and after the hit it must
        // be 1.8.
        assertEquals(1.8, poison()["amount"] as Double, 1e-9)
        zombie.m_146870_()
    }
}
