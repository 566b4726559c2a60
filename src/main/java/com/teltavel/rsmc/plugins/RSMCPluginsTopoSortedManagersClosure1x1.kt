/*
 * Maps each data manager to itself, as a plain function object with no state.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.api.data.DataManager

internal object RSMCPluginsTopoSortedManagersClosure1x1 : (DataManager<*>) -> DataManager<*> {
    override fun invoke(manager: DataManager<*>): DataManager<*> = manager
}
