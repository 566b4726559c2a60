/*
 * Maps a data manager to the managers it depends on, looked up within the list given at
 * construction.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.api.data.DataManager

internal class RSMCPluginsTopoSortedManagersClosure1x2(private val list: List<DataManager<*>>) : (DataManager<*>) -> Collection<DataManager<*>> {
    override fun invoke(manager: DataManager<*>): Collection<DataManager<*>> = manager.getDependencies(list)
}
