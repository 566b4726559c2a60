/*
 * Drives the mod's client side inside the test host, covering setup results, screens opened from
 * blocks, buttons and items, the essence pouch with the bank, the HUD editor, tooltips, large
 * stacks and Barrows renderers. Most tests run through asClient, which puts the host's player on
 * the client for the body and afterwards clears it and the open screen. All tests share one
 * player, so each puts back the bank mode, inventory, config or equipment it changes. Buttons are
 * found by their translation key and clicked one pixel inside their corner.
 */
package com.teltavel.rsmc

import com.mojang.blaze3d.platform.InputConstants
import com.mojang.blaze3d.vertex.BufferBuilder
import com.mojang.blaze3d.vertex.PoseStack
import com.teltavel.rsmc.client.RSMCModels
import com.teltavel.rsmc.container.bank.action.PouchAction
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.note.NoteMode
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.guide.ScreenDropTableGuide
import com.teltavel.rsmc.entity.mob.SimpleGeoLivingRenderer
import com.teltavel.rsmc.entity.projectile.render.EntityProjectileArrowRenderer
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.eventhandler.InputEventHandler
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.bank.UseBankAction
import com.teltavel.rsmc.screen.ScreenBank
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.screen.ScreenItemInventory
import com.teltavel.rsmc.screen.ScreenMobileCrafting
import com.teltavel.rsmc.screen.ScreenPrayerBook
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.screen.config.ScreenHudPositions
import com.teltavel.rsmc.screen.config.ScreenModConfig
import com.teltavel.rsmc.screen.explamp.ScreenExpLamp
import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.screen.skills.leaderboard.ScreenLeaderboard
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.PauseScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.InventoryScreen
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.inventory.ClickType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.client.ConfigGuiHandler
import net.minecraftforge.client.gui.ForgeIngameGui
import net.minecraftforge.client.gui.OverlayRegistry
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.TickEvent
import net.minecraftforge.fml.ModLoadingContext
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ClientTest {
    private val mc = Minecraft.getInstance()

    /**
     * The finally block runs even when the body or an assertion throws, so a failed test cannot
     * leave its player or open screen behind for the next test.
     */
    private fun <T> asClient(body: () -> T): T {
        val player = Host.player
        mc.f_91074_ = player
        try { return body() } finally { mc.f_91074_ = null; mc.m_91152_(null) }
    }

    @Test
    fun `client setup registers keys, the HUD overlay, the config screen, colours, model layers and renderers`() = asClient {
        // The mod's HUD overlay is enabled and Forge's player health element is not.
        assertTrue(OverlayRegistry.enabledOverlays().contains(ClientGuiRenderHandler.rsmcHudOverlay))
        assertFalse(OverlayRegistry.enabledOverlays().contains(ForgeIngameGui.PLAYER_HEALTH_ELEMENT))
        // The config screen comes from the factory the mod registered with Forge, built here with
        // a null parent screen.
        val factory = ModLoadingContext.get().getExtensionPoint(ConfigGuiHandler.ConfigGuiFactory::class.java).get()
        mc.m_91152_(factory.screenFunction.apply(mc, null))
        assertTrue(mc.f_91080_ is ScreenModConfig)
        mc.f_91080_!!.render(PoseStack(), 0, 0, 0f)
        mc.m_91152_(null)
        // K opens the skills screen on the next client tick
        KeyMapping.set(InputEventHandler.skills.key, true); KeyMapping.set(InputEventHandler.skills.key, false)
        // Posting the END phase of a client tick is what lets the input handler act on the press
        // and release set just before.
        MinecraftForge.EVENT_BUS.post(TickEvent.ClientTickEvent(TickEvent.Phase.END))
        assertTrue(mc.f_91080_ is ScreenSkills)
        // colours, model layers and renderers at the client's resource load
        assertEquals(Colors.Rune.uncharged, mc.itemColors.m_92676_(ItemStack(ItemLibrary.unchargedOrb.get()), 1))
        // A non-null baked layer shows that the platebody layer definition was registered at
        // setup.
        assertNotNull(mc.entityModels.bakeLayer(RSMCModels.Generic.platebody))
        val level = Host.player.level
        assertTrue(mc.entityRenderDispatcher.getRenderer(EntityLibrary.arrow.create(level)!!) is EntityProjectileArrowRenderer)
        assertTrue(mc.entityRenderDispatcher.getRenderer(EntityLibrary.goblin.entityType.get().create(level)!!) is SimpleGeoLivingRenderer<*>)
    }

    /**
     * Picks the first button whose message is a translatable component with the given key (first
     * throws if none matches), left-clicks it (button 0) one pixel inside its top-left corner,
     * asserts that the screen handled the click, and renders the screen once with the mouse there.
     */
    private fun click(screen: Screen, key: String) {
        val button = screen.m_6702_().filterIsInstance<Button>().first { (it.message as? TranslatableComponent)?.key == key }
        assertTrue(screen.m_6375_(button.x + 1.0, button.y + 1.0, 0), key)
        screen.render(PoseStack(), button.x + 1, button.y + 1, 0f)
    }

    // Places the block at x, 64, 0 and has the player right-click it
    private fun useBlockAt(block: Block, x: Int) = BlockPos(x, 64, 0).let { pos ->
        val player = Host.player
        player.level.setBlock(pos, block.defaultBlockState(), 3)
        // Calls the block's use directly, as a main-hand click on the centre of its top face; each
        // call in these tests passes a different x, so placed blocks do not overwrite each other.
        player.level.getBlockState(pos).use(player.level, player, InteractionHand.MAIN_HAND, BlockHitResult(Vec3(x + .5, 64.5, .5), Direction.UP, pos, false))
    }

    @Test
    fun `screens open from their block or button and their buttons act on the server`() = asClient {
        val player = Host.player
        // Starting from item mode makes the note button's switch to NoteMode visible; the mode is
        // set back at the end of the test.
        player.rsmc.bank.currentMode = ItemMode
        useBlockAt(ItemLibrary.bank.get(), 8000)
        val bank = mc.f_91080_ as ScreenBank
        click(bank, "gui.bank.button.note")
        assertEquals(NoteMode, player.rsmc.bank.currentMode)
        // the inventory's side buttons open the RSMC books through their packets
        for ((key, type) in listOf("gui.spell_book" to ScreenSpellBook::class, "gui.prayer_book" to ScreenPrayerBook::class,
                "gui.equipment" to ScreenEquipment::class, "gui.mobile.crafting" to ScreenMobileCrafting::class)) {
            // Each round opens a fresh inventory screen, because the previous button replaced it
            // with a book screen.
            mc.m_91152_(InventoryScreen(player.inventoryMenu, player.inventory))
            click(mc.f_91080_!!, key)
            assertTrue(type.isInstance(mc.f_91080_), key)
            mc.f_91080_!!.render(PoseStack(), 100, 100, 0f)
            // Closing returns the player to the inventory menu, which is checked after the loop.
            player.closeContainer()
        }
        assertTrue(player.containerMenu === player.inventoryMenu)
        // the utility blocks open their screens, which draw their menus
        listOf(ItemLibrary.smelter, ItemLibrary.anvil, ItemLibrary.crucible, ItemLibrary.charmingTable, ItemLibrary.artisanTable, ItemLibrary.carpenterTable)
            .forEachIndexed { i, block ->
                useBlockAt(block.get(), 8001 + i)
                val screen = mc.f_91080_
                assertTrue(screen is AbstractContainerScreen<*>, block.id.toString())
                screen!!.render(PoseStack(), screen.f_96543_ / 2, screen.f_96544_ / 2, 0f)
                player.closeContainer()
            }
        mc.m_91152_(ScreenSkills(TranslatableComponent("gui.skills")))
        click(mc.f_91080_!!, "gui.leaderboard.level")
        assertTrue(mc.f_91080_ is ScreenLeaderboard)
        mc.f_91080_!!.render(PoseStack(), 100, 100, 0f)
        mc.m_91152_(PauseScreen(true))
        click(mc.f_91080_!!, "gui.drop_tables")
        assertTrue(mc.f_91080_ is ScreenDropTableGuide)
        // an XP lamp with a choice opens its screen by packet; the chosen skill gets the XP on the server
        val lamp = ItemStack(ItemLibrary.experienceLamp.get())
        // The value is the XP the lamp grants, and listing two skills makes it a lamp with a
        // choice.
        lamp.getOrCreateTag().putDouble("value", 100.0)
        lamp.getOrCreateTag().put("skills", ListTag().apply { add(StringTag.valueOf("mining")); add(StringTag.valueOf("smithing")) })
        // With an empty inventory, an empty main hand afterwards shows that the lamp was used up.
        player.inventory.clearContent()
        player.setItemInHand(InteractionHand.MAIN_HAND, lamp)
        val smithing = player.rsmc.skills[Skills.SMITHING]
        // Zeroing Smithing XP lets the final check compare against exactly the lamp's 100.
        smithing.totalExperience = 0.0
        lamp.item.use(player.level, player, InteractionHand.MAIN_HAND)
        val screen = mc.f_91080_ as ScreenExpLamp
        // This click has to land on the Smithing choice, the second skill in the lamp's list, as
        // the XP check after confirming requires.
        screen.m_6375_(screen.f_96543_ / 2 - 90 + 21.0, screen.f_96544_ / 2 - 39.0, 0)
        click(screen, "gui.lamp.confirm")
        assertEquals(100.0, smithing.totalExperience)
        assertTrue(player.mainHandItem.isEmpty)
        player.rsmc.bank.currentMode = ItemMode
    }

    @Test
    fun `an essence pouch opens its screen, holds only rune essence, and the bank's pouch action banks it`() = asClient {
        val player = Host.player
        // Emptying the inventory and the bank makes the banked essence land in bank slot 0 and
        // keeps the counts exact.
        player.inventory.clearContent()
        player.rsmc.bank.clearContent()
        player.rsmc.bank.currentMode = ItemMode
        val pouch = ItemLibrary.smallPouch.get()
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(pouch))
        pouch.use(player.level, player, InteractionHand.MAIN_HAND)
        assertTrue(mc.f_91080_ is ScreenItemInventory)
        val menu = player.containerMenu
        // A stack that is not rune essence is offered to slot 0 through a pickup click; the slot
        // stays empty, so the pouch refuses it.
        menu.m_142503_(ItemStack(Items.f_42398_, 5))
        menu.clicked(0, 0, ClickType.PICKUP, player)
        assertTrue(menu.getSlot(0).item.isEmpty)
        menu.m_142503_(ItemStack(ItemLibrary.runeEssence.get(), 5))
        menu.clicked(0, 0, ClickType.PICKUP, player)
        assertEquals(5, menu.getSlot(0).item.count)
        player.closeContainer()

        // The pouch action works from the bank screen, so the bank is opened first.
        useBlockAt(ItemLibrary.bank.get(), 8010)
        // The assertions just after need the packet to have been handled by the time sendToServer
        // returns in the test host.
        RSMCPacketHandler.sendToServer(UseBankAction(PouchAction))
        assertEquals(5, player.rsmc.bank.getItem(0).count)
        // The old menu still reads the pouch's inventory, which the bank action has emptied.
        assertTrue(menu.getSlot(0).item.isEmpty)
        player.closeContainer()
    }

    @Test
    fun `HUD overlay draws its widgets and the HUD editor drags one into the config`() = asClient {
        ForgeIngameGui(mc).render(PoseStack(), 0f)
        val health = RSMCConfig.Ui.health
        // This is a pair of pairs: saved.first holds the two alignment values and saved.second the
        // two offset values, so both can be put back.
        val saved = health.alignment.first.get() to health.alignment.second.get() to (health.offset.first.get() to health.offset.second.get())
        try {
            KeyMapping.set(InputEventHandler.hudEditor.key, true); KeyMapping.set(InputEventHandler.hudEditor.key, false)
            MinecraftForge.EVENT_BUS.post(TickEvent.ClientTickEvent(TickEvent.Phase.END))
            val editor = mc.f_91080_ as ScreenHudPositions
            val widget = editor.m_6702_().filterIsInstance<ScreenHudPositions.DraggableWidget>()
                .first { (it.message as TranslatableComponent).key == "gui.uiEditor.health" }
            val (x, y) = widget.x + 1.0 to widget.y + 1.0
            assertTrue(editor.mouseClicked(x, y, 0))
            editor.mouseMoved(x - 100, y - 60)
            assertTrue(editor.mouseReleased(x - 100, y - 60, 0))
            editor.render(PoseStack(), 0, 0, 0f)
            // Releasing the drag (100 pixels left, 60 up) writes the widget's new offset into the
            // config values.
            assertEquals(widget.offset, health.offset.first.get() to health.offset.second.get())
            // The new offset must differ from the one saved at the start, so the drag really moved
            // the widget.
            assertNotEquals(saved.second, widget.offset)
        } finally {
            health.update(saved.first, saved.second)
        }
    }

    @Test
    fun `tooltips show value and requirements behind shift, and worn armour renders through its layer`() = asClient {
        val player = Host.player
        val whip = ItemStack(ItemLibrary.abyssalWhip.get())
        // The shift key is held only while the second tooltip is built and is released in finally.
        val shift = InputConstants.Key(340)
        val lines = whip.m_41651_(player, TooltipFlag.Default.NORMAL).map { it.string }
        shift.setDown(true)
        val shifted = try { whip.m_41651_(player, TooltipFlag.Default.NORMAL).map { it.string } } finally { shift.setDown(false) }
        // Without shift the tooltip shows the name, the value and a hint; with shift its last line
        // is the Attack requirement.
        assertEquals(listOf("Abyssal Whip", "Value: 120,000", "Hold Shift for more info"), lines)
        assertEquals("Requires level 70 Attack", shifted.last())
        val chest = player.getItemBySlot(EquipmentSlot.CHEST)
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack(ItemLibrary.thirdAgeChestplate.get()))
        try {
            // Rendering the player while the chestplate is worn goes through the armour layer,
            // with a fresh BufferBuilder backing the buffer source; the saved chest item is put
            // back afterwards.
            mc.entityRenderDispatcher.getRenderer(player).render(player, 0f, 0f, PoseStack(), MultiBufferSource.m_109898_(BufferBuilder()), 0)
        } finally { player.setItemSlot(EquipmentSlot.CHEST, chest) }
    }

    @Test
    fun `an item with a built-in stack count stacks past 64 in the player's inventory`() {
        val inventory = Host.player.inventory
        inventory.clearContent()
        Host.run("/give Steve feather 200")
        val feathers = (0 until inventory.containerSize).map(inventory::getItem).filter { it.item == Items.f_42402_ }
        // Exactly one stack of 200 is expected, whereas a limit of 64 would have split the 200
        // into stacks of 64, 64, 64 and 8.
        assertEquals(listOf(200), feathers.map { it.count })
        inventory.clearContent()
    }

    @Test
    fun `each Barrows brother has a humanoid renderer after client setup`() = asClient {
        // Every brother's type is checked, with the registry id labelling any failure, and each
        // wight is rendered once without being added to the level.
        for (brother in EntityLibrary.barrows) {
            val wight = brother.get().create(Host.player.level)!!
            val renderer = mc.entityRenderDispatcher.getRenderer(wight)
            assertTrue(renderer is HumanoidMobRenderer<*, *>, brother.id.toString())
            renderer.render(wight, 0f, 0f, PoseStack(), MultiBufferSource.m_109898_(BufferBuilder()), 0)
        }
    }
}
