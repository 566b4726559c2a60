package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig
import net.minecraftforge.common.ForgeConfigSpec
import kotlin.reflect.full.declaredMemberProperties

internal object ScreenModConfigCompanionOPTIONTREEClosure : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        builder("common") {
            invoke("worldGen") {
                invoke("prayer", ScreenModConfigCompanionOPTIONTREEClosure1x1x1x1)
                invoke("runecrafting", ScreenModConfigCompanionOPTIONTREEClosure1x1x1x2)
                invoke("ores", ScreenModConfigCompanionOPTIONTREEClosure1x1x1x3)
                invoke("vanillaOres") {
                    // Every boolean value declared on RSMCConfig.Vanilla becomes a toggle
                    RSMCConfig.Vanilla::class.declaredMemberProperties.forEach {
                        val prop = it.get(RSMCConfig.Vanilla) as? ForgeConfigSpec.BooleanValue ?: return@forEach

                        booleanOption(
                            key = getKey(it.name),
                            prop = prop
                        )
                    }
                }
            }

            invoke("prayer") {
                booleanOption(
                    key = getKey("rightClickBury"),
                    prop = RSMCConfig.rightClickToBuryBones
                )
            }

            invoke("misc") {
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
        }

        builder("client") {
            invoke("armorHud") {
                enumOption("gui.ui.config.style", RSMCConfig.ArmorHud.style)

                colorOption(
                    key = "gui.ui.config.background",
                    prop = RSMCConfig.ArmorHud.background
                )

                invoke("slots") {
                    for ((slot, value) in RSMCConfig.ArmorHud.slots) {
                        booleanOption(slot, value)
                    }
                }
            }

            invoke("inventoryHud") {
                enumOption("gui.ui.config.style", RSMCConfig.InventoryHud.style)

                colorOption(
                    key = "gui.ui.config.background",
                    prop = RSMCConfig.InventoryHud.background
                )
            }
        }
    }
}
