/*
 * Holds Casket objects by name, read from "caskets" data as Casket.Def.
 */
package com.teltavel.rsmc.item.plugin.casket

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object Caskets : StringValueDataManager<Casket>("caskets", Casket.Def::class)
