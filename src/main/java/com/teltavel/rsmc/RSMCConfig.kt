/*
 * Declares every common, client and server setting on three Forge config builders, then builds
 * each spec once and binds it to its own TOML file in the config directory. Each value is defined
 * as a side effect of a property initializer, inside a category path that the private category
 * helper pushes and pops. Values in nested objects only exist after those objects are initialized,
 * so loadConfigs touches them before building. Ore and UI entries come from small Config classes
 * that lay out a fixed set of keys under one named section.
 */
package com.teltavel.rsmc

import com.electronwill.nightconfig.core.file.CommentedFileConfig
import com.electronwill.nightconfig.core.io.WritingMode
import com.teltavel.rsmc.client.armorhud.gui.widgets.ArmorRenderWidget
import com.teltavel.rsmc.client.armorhud.gui.widgets.ListStyleWidget
import com.teltavel.rsmc.client.armorhud.gui.widgets.RSMCStyleArmorWidget
import com.teltavel.rsmc.client.armorhud.gui.widgets.SlimListStyleWidget
import com.teltavel.rsmc.client.inventoryhud.InventoryRenderWidgetBase
import com.teltavel.rsmc.client.inventoryhud.widgets.HorizontalInventoryWidget
import com.teltavel.rsmc.client.inventoryhud.widgets.VerticalInventoryWidget
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.loading.FMLPaths
import java.nio.file.Path

object RSMCConfig {

    /**
     * One builder per config type; each is built once in loadConfigs, so every define on it must
     * run before that call or it will be missing from the built spec.
     */
    private val common = ForgeConfigSpec.Builder()
    private val client = ForgeConfigSpec.Builder()
    private val server = ForgeConfigSpec.Builder()

    /**
     * The same category path can be pushed more than once, so this and ectofuntusChance end up in
     * one section as prayer.ectofuntus.enable and prayer.ectofuntus.chance.
     */
    val enableEctofuntus = common.category("prayer") {
        it.category("ectofuntus") {
            it.define("enable", true)
        }
    }
    val ectofuntusChance = common.category("prayer") {
        it.category("ectofuntus") {
            // The lower bound is 1, so the chance value can never be zero.
            it.defineInRange("chance", 128, 1, Int.MAX_VALUE)
        }
    }
    val enableRuneAltarRuins = common.category("runecrafting") {
        it.define("enableRuneAltarRuins", true)
    }
    val runeRuinsChance = common.category("runecrafting") {
        it.defineInRange("runeRuinsChance", 128, 1, Int.MAX_VALUE)
    }
    val runeAltarGenerationType = common.category("runecrafting") {
        it.defineEnum("runeAltarGenerationType", RuneAltarRuinsFeature.GenerationType.PRESET)
    }
    val enableRuneEssencePortals = common.category("runecrafting") {
        it.define("enableRuneEssencePortals", true)
    }
    val runeEssencePortalChance = common.category("runecrafting") {
        it.defineInRange("runeEssencePortalChance", 128, 1, Int.MAX_VALUE)
    }
    val mobsOnlyDropItemsFromCombat = common.category("mobs") {
        it.define("mobsOnlyDropItemsFromCombat", true)
    }

    /**
     * Pushed under "prayer" again, so this sits beside the ectofuntus section as
     * prayer.rightClickToBuryBones.
     */
    val rightClickToBuryBones = common.category("prayer") {
        it.define("rightClickToBuryBones", false)
    }

    /**
     * Defined on the server builder, so it lives in its own server config file, apart from the
     * common and client settings.
     */
    val dropsWebhook = server.category("discord") {
        it.define("dropsWebhook", "null")
    }
    val serverBlockCrafting = server.category("misc") {
        it.define("serverBlockCrafting", true)
    }

    val capExperienceCurve = common.category("skills") {
        it.define("capExperienceCurve", true)
    }

    //<editor-fold desc="COMMON">

    object Ores {

        /**
         * Arguments are timer, maxVein, maxHeight and count in that order; copper, for example,
         * gets an 80 tick timer (4 seconds), veins of up to 8, a height of 128 and a count of 16.
         */
        val essence = Config("essence", 20, 0, 0, 0)
        val copper = Config("copper",  80, 8, 128, 16)
        val tin = Config("tin", 80, 8, 128, 16)
        val iron = Config("iron", 320, 8, 64, 8)
        val silver = Config("silver", 640, 4, 64, 4)
        val coal = Config("coal", 840, 16, 64, 8)
        val gold = Config("gold", 1420, 4, 64, 4)
        val gem = Config("gem", 1280, 4, 64, 4)
        val mithril = Config("mithril", 3200, 8, 48, 4)
        val adamant = Config("adamant", 5280, 4, 32, 2)
        val rune = Config("rune", 8120, 4, 16, 2)
        val dragon = Config("dragon", 11840, 4, 0, 1)

            /**
             * Each instance defines five keys under ores.<name> on the common builder when it is
             * constructed, so the name must be unique per ore or two instances would define the
             * same keys.
             */
            class Config(
                private val name: String,
                defaultTimer: Int,
                defaultMaxVein: Int,
                defaultMaxHeight: Int,
                defaultCount: Int,
                defaultEnabled: Boolean = true,
            ) {

                // Any comment is set on the builder before the category pushes, so it is pending
                // when the ores.<name>.<key> value is defined; the bounds given here are passed
                // straight to defineInRange.
                private fun getInt(
                    key: String,
                    defaultValue: Int,
                    min: Int,
                    max: Int,
                    comment: String? = null
                ) = common.run {
                    comment?.let { this.comment(it) }
                    category("ores") {
                        it.category(name) {
                            it.defineInRange(key, defaultValue, min, max)
                        }
                    }
                }

                // Only timer passes a comment, so only this key gets one.
                val timer = getInt("timer", defaultTimer, 0, Int.MAX_VALUE, "Timers measured in ticks (20 ticks = 1 second)")
                val maxVein = getInt("maxVein", defaultMaxVein, 0, 128)
                // The range is -64 to 320, so a height default must fall inside it.
                val maxHeight = getInt("maxHeight", defaultMaxHeight, -64, 320)
                val count = getInt("count", defaultCount, 0, 128)

                // Defined after the four integer keys, so enabled comes last in each ore section.
                val enabled = common.category("ores") {
                    it.category(name) {
                        it.define("enabled", defaultEnabled)
                    }
                }

            }
    }

    object Vanilla {

        /**
         * Forge splits a dotted path into categories, so this is the same as defining enableCoal
         * under a "vanilla" category.
         */
        val enableCoal = common.define("vanilla.enableCoal", false)
        val enableCopper = common.define("vanilla.enableCopper", false)
        val enableIron = common.define("vanilla.enableIron", false)
        val enableGold = common.define("vanilla.enableGold", false)
        val enableQuartz = common.define("vanilla.enableQuartz", false)
        val enableRedstone = common.define("vanilla.enableRedstone", false)
        val enableDiamond = common.define("vanilla.enableDiamond", false)
        val enableLapis = common.define("vanilla.enableLapis", false)
        val enableEmerald = common.define("vanilla.enableEmerald", false)

    }

    //</editor-fold>

    //<editor-fold desc="Client">

    object ArmorHud {

        /**
         * Each closure receives the client builder with "armor hud" already pushed, so the keys it
         * defines land in that section.
         */
        val style = get(RSMCConfigArmorHudStyleClosure)
        val scale = get(RSMCConfigArmorHudScaleClosure)
        val slots = get(RSMCConfigArmorHudSlotsClosure)
        val background: ForgeConfigSpec.ConfigValue<String> = get(RSMCConfigArmorHudBackgroundClosure)

        // Defines values under the "armor hud" category of the client config
        private fun <T> get(block: (ForgeConfigSpec.Builder) -> T): T = client.category("armor hud", block)

    }

    object InventoryHud {

        /**
         * As in ArmorHud, the closures run with "inventory hud" pushed on the client builder.
         */
        val style = get(RSMCConfigInventoryHudStyleClosure)
        val scale = get(RSMCConfigInventoryHudScaleClosure)
        val background: ForgeConfigSpec.ConfigValue<String> = get(RSMCConfigInventoryHudBackgroundClosure)

        // Defines values under the "inventory hud" category of the client config
        private fun <T> get(block: (ForgeConfigSpec.Builder) -> T): T = client.category("inventory hud", block)

    }

    object Ui {

        /**
         * Offsets are applied relative to the chosen alignment; here the armor HUD defaults to the
         * bottom left, 5 across and -5 vertically.
         */
        val armorHud = Config("Armor HUD", GuiHAlign.LEFT, GuiVAlign.BOTTOM, 5.0, -5.0)

        val inventoryHud = Config("Inventory HUD", GuiHAlign.RIGHT, GuiVAlign.BOTTOM, -2.0, -2.0)

        val coinCount = Config("Coin Count", GuiHAlign.RIGHT, GuiVAlign.TOP, -2.0, 2.0)

        val selectedSpell = Config("Selected Spell", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 103.0, -48.0)

        val spellSelection = Config("Spell Selection", GuiHAlign.CENTER, GuiVAlign.MIDDLE, 0.0, 0.0)

        val cooldowns = Config("Cooldowns", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 134.0, -2.0)

        val exp = Config("Experience Bar", GuiHAlign.CENTER, GuiVAlign.TOP, 0.0, 20.0)

        val meleeType = Config("Melee Type", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 159.0, -51.0)

        val assignments = Config("Assignments", GuiHAlign.LEFT, GuiVAlign.TOP, 2.0, 0.0)

        val health = Config("Health Bar", GuiHAlign.CENTER, GuiVAlign.BOTTOM, -51.0, -34.0)

        val prayer = Config("Prayer Bar", GuiHAlign.CENTER, GuiVAlign.BOTTOM, -51.0, -46.0)

        val stamina = Config("Stamina Bar", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 49.0, -34.0)

        val special = Config("Special Bar", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 49.0, -46.0)

        val air = Config("Air Bar", GuiHAlign.CENTER, GuiVAlign.BOTTOM, 49.0, -58.0)

        val minigames = Config("Minigames", GuiHAlign.RIGHT, GuiVAlign.TOP, -6.0, 20.0)

        /**
         * Each instance lays out ui.<name>.align, ui.<name>.offset, enabled and locked on the
         * client builder when constructed; the defaults stay readable as public properties.
         */
        class Config(
            private val name: String,
            val defaultHAlign: GuiHAlign,
            val defaultVAlign: GuiVAlign,
            val defaultHOffset: Double,
            val defaultVOffset: Double,
            comment: String? = null
        ) {

            // Kotlin runs initializers in declaration order, so this block sets the section
            // comment before the alignment and offset values below are defined.
            init {

                comment?.let {

                    client.category("ui") {
                        it.category(name) {
                            it.comment(comment)
                        }
                    }
                }
            }

            // Pair order is horizontal then vertical, matching the Pair taken by update.
            val alignment = getAlign(defaultHAlign, defaultVAlign)
            val offset = getOffset(defaultHOffset, defaultVOffset)
            val enabled = getBoolean("enabled", true)
            val locked = getBoolean("locked", false)

            // Both offsets share the range -9999.0 to 9999.0 and live under ui.<name>.offset.
            private fun getOffset(
                hOffset: Double,
                vOffset: Double,
                comment: String? = null
            ) = client.run {
                comment?.let { this.comment(it) }
                category("ui") {
                    it.category(name) {
                        it.category("offset") {
                            Pair(
                                it.defineInRange("horizontal", hOffset, -9999.0, 9999.0),
                                it.defineInRange("vertical", vOffset, -9999.0, 9999.0)
                            )
                        }
                    }
                }
            }

            // Returns the horizontal and vertical enum values as a Pair, defined under
            // ui.<name>.align.
            private fun getAlign(
                hAlign: GuiHAlign,
                vAlign: GuiVAlign,
                comment: String? = null
            ) = client.run {
                comment?.let { this.comment(it) }
                category("ui") {
                    it.category(name) {
                        it.category("align") {
                            Pair(
                                it.defineEnum("horizontal", hAlign),
                                it.defineEnum("vertical", vAlign),
                            )
                        }
                    }
                }
            }

            // Defines one flag directly under ui.<name>, used for the enabled and locked keys.
            private fun getBoolean(
                key: String,
                defaultValue: Boolean,
                comment: String? = null
            ) = client.run {
                comment?.let { this.comment(it) }
                category("ui") {
                    it.category(name) {
                        it.define(key, defaultValue)
                    }
                }
            }

            // Alignment and offset are always written; enabled and locked are written only when
            // non-null, so passing null leaves the stored flag as it was.
            fun update(
                alignment: Pair<GuiHAlign, GuiVAlign>,
                offset: Pair<Double, Double>,
                enabled: Boolean? = null,
                locked: Boolean? = null
            ) {

                this.alignment.first.set(alignment.first)
                this.alignment.second.set(alignment.second)
                this.offset.first.set(offset.first)
                this.offset.second.set(offset.second)
                enabled?.let { this.enabled.set(it) }
                locked?.let { this.locked.set(it) }
            }
        }
    }

    //</editor-fold>

    fun loadConfigs() {

        RSMCConfig.run {
            // Touch the nested objects so their values are defined before the specs are built
            Ores
            Vanilla
            ArmorHud
            InventoryHud
            Ui
            // Each spec is built only after all nested objects have defined their values; the
            // built spec then registers itself and loads its file.
            common.build().loadConfig(ModConfig.Type.COMMON)
            client.build().loadConfig(ModConfig.Type.CLIENT)
            server.build().loadConfig(ModConfig.Type.SERVER)
        }
    }

    /**
     * Registers the spec with Forge for this type and also loads its file right away, so values
     * can be read before Forge's own loading.
     */
    private fun ForgeConfigSpec.loadConfig(type: ModConfig.Type) {
        ModLoadingContext.get().registerConfig(type, this)
        // The file name comes from the lowercased type name, for example COMMON gives
        // rsmc-common.toml in the config directory.
        loadConfig(this, FMLPaths.CONFIGDIR.get().resolve("rsmc-${type.name.lowercase()}.toml"))
    }

    /**
     * Wraps the block in push and pop so any defines it makes land under the category, and returns
     * the block's result; nested calls build longer paths.
     */
    private inline fun <T : Any?> ForgeConfigSpec.Builder.category(category: String, block: (ForgeConfigSpec.Builder) -> T): T {
        push(category)
        val ret = block(this)
        pop()
        return ret
    }

    private fun loadConfig(spec: ForgeConfigSpec, path: Path) {
        // The file is read and written synchronously and autosaved, so calls to set on a value are
        // written back to disk; REPLACE overwrites the whole file on each write.
        val data = CommentedFileConfig.builder(path).sync().autosave().writingMode(WritingMode.REPLACE).build()
        data.load()
        // Binds the spec's values to the loaded file data, so reads and sets go through this file.
        spec.setConfig(data)
    }

    /**
     * Each style carries the widget object used to draw the armor HUD in that style.
     */
    enum class ArmorRenderStyle(val widget: ArmorRenderWidget) {
        LIST(ListStyleWidget),
        SLIM_LIST(SlimListStyleWidget),
        RSMC(RSMCStyleArmorWidget)
    }

    /**
     * Each style carries the widget object used to draw the inventory HUD in that style.
     */
    enum class InventoryRenderStyle(val widget: InventoryRenderWidgetBase) {
        VERTICAL(VerticalInventoryWidget),
        HORIZONTAL(HorizontalInventoryWidget)
    }

    /**
     * Horizontal anchor that a UI element's horizontal offset is measured from.
     */
    enum class GuiHAlign {
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * Vertical anchor that a UI element's vertical offset is measured from.
     */
    enum class GuiVAlign {
        TOP,
        MIDDLE,
        BOTTOM
    }

}
