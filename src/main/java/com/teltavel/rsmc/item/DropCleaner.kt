/*
 * Items implementing this may rewrite a CleanDropsEvent's drops and report a Boolean.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.event.CleanDropsEvent

interface DropCleaner {
  fun clean(event: CleanDropsEvent): Boolean
}
