/*
 * Registers the built-in status effects on setup. Each effect gets a weighted colour pool and an
 * attached effect script, and each is opened by invoking one of the companion's string keys as a
 * block inside StatusEffects.builtin.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects

import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.AntiPoisonEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.BindEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.PoisonEffect
import com.teltavel.rsmc.plugins.builtin.statuseffects.scripts.VenomEffect
import com.teltavel.rsmc.statuseffects.StatusEffects

class BuiltinStatusEffects : BuiltinPlugin {
    override fun setup() {
        StatusEffects.builtin {
            POISON {
                // Both colours get the same weight of 1f, so neither is favoured over the other.
                arrayOf("#00FF00", "#008800").forEach { it.weighted(1f) }
                attach(PoisonEffect())
            }

            VENOM {
                arrayOf("#00AA88", "#006622").forEach { it.weighted(1f) }
                attach(VenomEffect())
            }

            // Later colours in the list are weighted more heavily
            BIND {
                // Index plus one gives weights 1f, 2f and 3f to #00FF00, #888888 and #FFFFFF.
                arrayOf("#00FF00", "#888888", "#FFFFFF").withIndex().forEach { (index, color) ->
                    color.weighted(index + 1f)
                }
                attach(BindEffect())
            }

            FREEZE {
                arrayOf("#0000FF", "#00FFFF").forEach { it.weighted(1f) }
                // Attaches the same BindEffect script as BIND; only the colour pool differs.
                attach(BindEffect())
            }

            ANTIPOISON {
                "#FF00FF".weighted(1f)
                attach(AntiPoisonEffect())
            }
        }
    }

    /**
     * One string key per registered effect; setup uses each as the name of its DSL block.
     */
    companion object {
        const val POISON = "poison"
        const val VENOM = "venom"
        const val BIND = "bind"
        const val FREEZE = "freeze"
        const val ANTIPOISON = "antipoison"
    }
}
