/*
 * A predicate that is true exactly when the manager's isActive() returns true.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.api.data.DataManager

internal object RSMCPluginsDataManagersClosure2 : (DataManager<*>) -> Boolean {
    override fun invoke(manager: DataManager<*>): Boolean = manager.isActive()
}
