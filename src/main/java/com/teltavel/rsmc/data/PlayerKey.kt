/*
 * Stores per-player RSMC data as NBT files named by UUID under ./rsmc/data. Loading parses an
 * existing file into RSMCData, picking a random variant when none was saved, or builds fresh data
 * with a random variant when no file exists.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.mobvariant.MobVariants
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Random
import java.util.UUID
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtIo
import net.minecraft.world.entity.EntityType

data class PlayerKey(val uuid: UUID) {
    fun loadData(): RSMCData {
        LOGGER.info("loading RSMC data")
        val file = File(ROOT, "$uuid.dat")
        if (file.exists()) {
            val ret = RSMCData()
            val nbt = FileInputStream(file).use {
                NbtIo.m_128939_(it)
            }
            ret.readFromNBT(nbt)
            // A file saved without a variant still gets a random one here.
            if (ret.variant == null) {
                ret.variant = MobVariants.getRandomVariant(EntityType.f_20532_, Random())
                // The variant setter starts a fresh skill set; put the saved progress back
                ret.skills.readFromNBT(nbt.getCompound("skills"))
            }
            return ret
        }
        return RSMCData(MobVariants.getRandomVariant(EntityType.f_20532_, Random()))
    }

    fun saveData(nbt: CompoundTag) {
        val file = File(ROOT, "$uuid.dat")
        // createNewFile returns false for an existing file, which only skips the log; the stream
        // below truncates and rewrites either way.
        if(file.createNewFile()){
            LOGGER.info("Successfully create save file for $uuid")
        }
        FileOutputStream(file).use { NbtIo.m_128947_(nbt, it) }
    }

    companion object {
        /**
         * As a getter, each access re-checks the directory and recreates it if deleted.
         */
        private val ROOT: File
            get() = File("./rsmc/data").also {
                if (it.mkdirs()) {
                    LOGGER.info("Create new RSMC data directory")
                }
            }
    }
}
