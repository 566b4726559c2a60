/*
 * Holds an optional array of string keys to remove and an optional array of T entries to add.
 */
package com.teltavel.rsmc.plugins.json.mob

class ListPatcherDef<T>(
    val remove: Array<String>?,
    val add: Array<T>?
)
