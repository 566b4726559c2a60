/*
 * Property delegate that reads and writes the property name as a string key on thisRef, which must
 * be a map.
 */
package com.teltavel.rsmc.kson

import kotlin.reflect.KProperty

object NamedAccess {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return DynamicScope {
            thisRef[property.name]
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) = DynamicScope {
        thisRef[property.name] = value
    }
}
