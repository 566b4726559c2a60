/*
 * Groups one god's page, book and blessing items, plus an optional God Wars kit, under a single
 * kit name. Construction hands item registration to GodItemRegister. It then records the items'
 * builtin values and their magic equipment stats. The item getters read back through that
 * register.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat

import kotlin.Pair

import net.minecraft.world.item.Item

/**
 * setupBook receives the book's stat map after its Defence level is set, so the caller supplies
 * the book's own bonuses.
 */
class GodItemKit(
    name: String,
    val colors: Pair<Int, Int>,
    godWarsData: GodWarsKit.Data?,
    private val setupBook: (MutableMap<EquipmentStat, Int>) -> Unit
) : ItemKit(name, 1.0f) {

    /**
     * Built during construction, after colors has been assigned, because the register reads colors
     * back from this kit.
     */
    private val register = GodItemRegister(name, godWarsData, this)

    val page: Item get() = register.page.get()
    val book: Item get() = register.book.get()
    val blessing: Item get() = register.blessing.get()
    val godWars: GodWarsKit? get() = register.godWars

    /**
     * Builds a new list on each read: page, book, blessing, then any God Wars items, or none when
     * there is no God Wars kit.
     */
    val items: List<Item> get() = listOf(page, book, blessing) + (godWars?.getItems() ?: listOf())

    init {
        ItemValues.builtin {
            // The page's value is set before the book's, because the book's value is computed from
            // the page's.
            page += 400
            blessing += 200
            // A book is valued at nine tenths of four pages
            book += page * 4 * 9 / 10
        }
        EquipmentDetails.builtin {
            CombatTypes.magic {
                book {
                    level(Skills.DEFENCE, 0)
                    setupBook(it)
                }
                blessing {
                    level(Skills.DEFENCE, 0)
                    // Only the blessing gets a Prayer bonus, of 1.
                    it[Skills.PRAYER] = 1
                }
            }
        }
    }

}
