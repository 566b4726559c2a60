/*
 * Maps a DataManager class to its Kotlin objectInstance, which is null for any class not declared
 * as an object.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.plugins.api.data.DataManager
import kotlin.reflect.KClass

internal object RSMCPluginsDataManagersClosure : (KClass<out DataManager<*>>) -> DataManager<*>? {
    override fun invoke(kClass: KClass<out DataManager<*>>): DataManager<*>? = kClass.objectInstance
}
