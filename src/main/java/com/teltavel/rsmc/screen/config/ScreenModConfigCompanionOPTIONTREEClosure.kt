/*
 * Builds the settings screen's option tree by running DSL calls on an OptionBuilder: invoking a
 * string opens a named section, and the option calls inside it add entries bound to RSMCConfig
 * values. Two top-level sections are built in order: "common" holds world generation, prayer and
 * misc settings, then "client" holds the armour and inventory HUD settings. Three world generation
 * subsections are filled by separate closure objects rather than inline blocks.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import net.minecraftforge.common.ForgeConfigSpec
import kotlin.reflect.full.declaredMemberProperties

internal object ScreenModConfigCompanionOPTIONTREEClosure : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        with(builder) { "common" {
            "worldGen" {
                "prayer"(ScreenModConfigCompanionOPTIONTREEClosure1x1x1x1)
                "runecrafting"(ScreenModConfigCompanionOPTIONTREEClosure1x1x1x2)
                "ores"(ScreenModConfigCompanionOPTIONTREEClosure1x1x1x3)
                "vanillaOres" {
                    // Every boolean value declared on RSMCConfig.Vanilla becomes a toggle
                    RSMCConfig.Vanilla::class.declaredMemberProperties.forEach {
                        // The Vanilla object itself is the receiver for each property read; any
                        // property whose value is not a BooleanValue is skipped, so other members
                        // of Vanilla add no option.
                        val prop = it.get(RSMCConfig.Vanilla) as? ForgeConfigSpec.BooleanValue ?: return@forEach

                        // getKey receives the Kotlin property name, so renaming a property changes
                        // what getKey is given.
                        booleanOption(
                            key = getKey(it.name),
                            config = prop
                        )
                    }
                }
            }

            "prayer" {
                booleanOption(
                    key = getKey("rightClickBury"),
                    config = RSMCConfig.rightClickToBuryBones
                )
            }

            "misc" {
                booleanOption(
                    key = getKey("mobsDropItems"),
                    RSMCConfig.mobsOnlyDropItemsFromCombat
                )

                booleanOption(
                    key = getKey("serverBlockCrafting"),
                    RSMCConfig.serverBlockCrafting
                )

                booleanOption(
                    key = getKey("capExpCurve"),
                    RSMCConfig.capExperienceCurve
                )

                stringOption(
                    key = getKey("discordWebhook"),
                    RSMCConfig.dropsWebhook
                )
            }
        } }

        with(builder) { "client" {
            "armorHud" {
                // Style and background keys here are literal strings, not getKey output, and the
                // inventory HUD section reuses the same two keys.
                enumOption("gui.ui.config.style", RSMCConfig.ArmorHud.style)

                colorOption(
                    key = "gui.ui.config.background",
                    config = RSMCConfig.ArmorHud.background
                )

                "slots" {
                    // Each map entry yields one toggle, and the map key is passed straight through
                    // as the option key.
                    for ((slot, value) in RSMCConfig.ArmorHud.slots) {
                        booleanOption(slot, value)
                    }
                }
            }

            "inventoryHud" {
                enumOption("gui.ui.config.style", RSMCConfig.InventoryHud.style)

                colorOption(
                    key = "gui.ui.config.background",
                    config = RSMCConfig.InventoryHud.background
                )
            }
        } }
    }
}
