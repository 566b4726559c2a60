/*
 * Registry of pickpockets. getByKey scans the entries and returns the first one whose key equals
 * the given key, or null if none does.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object Pickpockets : StringValueDataManager<Pickpocket>("pickpockets", Pickpocket.Def::class) {
    fun getByKey(key: Pickpocket.Key): Pickpocket? = firstOrNull { it.key == key }
}
