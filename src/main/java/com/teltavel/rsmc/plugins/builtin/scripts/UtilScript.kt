package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.api.script.BaseScript

/**
 * Marker interface adding nothing to BaseScript; Regions implements it.
 */
interface UtilScript : BaseScript
