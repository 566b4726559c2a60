package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object SlayerTasks : StringValueDataManager<SlayerTask>("slayerTasks", SlayerTask.Def::class) {
    // A task's requirements are read from the slayer monsters when it is made
    override fun getDependencies(list: List<DataManager<*>>) = listOf(SlayerMonsters)
}
