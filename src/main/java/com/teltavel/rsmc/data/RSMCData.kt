/*
 * Holds the per-entity game state: skills, bank, equipment, prayer, slayer and spell book data,
 * coins, flags, stamina and special energy, a home portal position, recall points and script data.
 * writeToNBT and readFromNBT save and restore all of it in one compound tag, with each sub-object
 * in a child tag under its own key. Coin changes are gathered into a CoinMessage, and server
 * players are also sent a SetPlayerCoinsMessage. The variant decides which SkillSet the entity
 * starts with.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.capability.script.ScriptData
import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCScriptDataMessage
import com.teltavel.rsmc.packets.SetPlayerCoinsMessage
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.world.RecallLocation
import com.mojang.math.Vector3d
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.network.PacketDistributor

class RSMCData(variant: MobVariant? = null) {
    companion object {
        /**
         * Used as the maximum for both stamina and special energy.
         */
        const val MAX_STAMINA = 100.0

        private const val KEY_SKILLS = "skills"
        private const val KEY_BANK = "bank"
        private const val KEY_EQUIPMENT = "equipment"
        private const val KEY_SLAYER = "slayer"
        private const val KEY_PRAYER = "prayer"
        private const val KEY_SPELL_BOOK = "spellBook"
        private const val KEY_INJECT_DROPS = "injectDrops"
        private const val KEY_GOLD_PIECES = "goldPieces"
        private const val KEY_PVP_FLAG = "pvpFlag"
        private const val KEY_STAMINA = "stamina"
        private const val KEY_SPECIAL = "special"
        private const val KEY_HOME_PORTAL = "homePortalPosition"
        private const val KEY_RECALLS = "recalls"
        private const val KEY_VARIANT = "variant"
        private const val KEY_SCRIPT_DATA = "scriptData"
    }

    /**
     * Starts from the variant's skill set, or an empty one without a variant. Changing the variant
     * later replaces this whole object.
     */
    var skills: SkillSet = variant?.getSkillSet() ?: SkillSet()
        private set

    val bank = InventoryBank(this)
    val equipment = Equipment(this)
    val prayer = PrayerManager(this)
    val slayer = SlayerManager()
    val spellBook = SpellBookManager()

    private var variantName = ""
    /**
     * Only the name is stored, and each read looks it up again. An empty name stands for no
     * variant.
     */
    var variant: MobVariant?
        get() = MobVariants.get(variantName)
        set(value) {
            // Setting the same variant twice keeps the current skills. Otherwise the skills are
            // rebuilt through the getter, so a name that MobVariants cannot find also gives an
            // empty SkillSet.
            if ((value?.name ?: "") == variantName) return
            variantName = value?.name ?: ""
            this.skills = variant?.getSkillSet() ?: SkillSet()
        }

    private var goldPieces = 50
    var recentCoinMessage: CoinMessage? = null

    var injectDrops: Boolean = false

    var pvpFlag: Boolean = false

    val stamina = StaticPointManager("stamina") { MAX_STAMINA }
    val special = StaticPointManager("special") { MAX_STAMINA }

    /**
     * These delegate to the managers, so reading or writing them goes through StaticPointManager.
     */
    var staminaPoints by stamina
    var specialEnergy by special

    var isSpecialActive = false

    var homePortalPosition = Vector3d(0.0, 0.0, 0.0)

    val recalls = HashMap<ResourceLocation, RecallLocation>()

    val scriptData = ScriptData()

    init {
        // With a null variant, the name is already empty and the setter returns early, keeping the
        // skills from the initializer.
        this.variant = variant
    }

    fun getGoldPieces(): Int {
        return goldPieces
    }

    /**
     * Changes close together merge into one message. For example, 50 to 80 gives +30, and if a
     * message holding +10 is still present it becomes +40 and its start time is reset.
     */
    private fun setGoldPieces(number: Int) {
        val change = number - goldPieces
        if (change == 0) return

        val message = recentCoinMessage
        if (message == null)
            recentCoinMessage = CoinMessage(change, System.currentTimeMillis())
        else {
            message.amount += change
            message.startTime = System.currentTimeMillis()
        }
        goldPieces = number
    }

    fun setGoldPieces(entity: LivingEntity, amount: Int) {
        // An unchanged amount sends no packet and makes no message.
        if (goldPieces == amount) return
        setGoldPieces(amount)
        if (entity is ServerPlayer) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, SetPlayerCoinsMessage(amount))
        }
    }

    /**
     * A negative amount takes coins away. For example, 50 plus -20 sets 30.
     */
    fun addGoldPieces(entity: LivingEntity, amount: Int) {
        setGoldPieces(entity, goldPieces + amount)
    }

    fun refillStats(entity: LivingEntity) {
        entity.health = entity.maxHealth
        skills.refill()
        stamina.refill()
        special.refill()
        prayer.refill(entity)
    }

    /**
     * Returns null on the client without running the block. On the server, it passes a factory
     * that builds an RSMCScriptDataMessage from the entity id and the serialized data.
     */
    fun <R> useScriptData(entity: LivingEntity, block: (MutableMap<String, Any>) -> R): R? {
        if (entity.level.isClientSide) return null

        return scriptData.use(block, {
            RSMCScriptDataMessage(entity.id, scriptData.writeToString())
        })
    }

    fun readScriptData(jsonString: String) {
        return scriptData.readFromString(jsonString)
    }

    fun writeToNBT(nbt: CompoundTag) {
        nbt.putString(KEY_VARIANT, variantName)

        writeToNBT(nbt, skills, KEY_SKILLS, SkillSet::writeToNBT)
        writeToNBT(nbt, bank, KEY_BANK, InventoryBank::writeToNBT)
        writeToNBT(nbt, equipment, KEY_EQUIPMENT, Equipment::writeToNBT)
        writeToNBT(nbt, slayer, KEY_SLAYER, SlayerManager::writeToNBT)
        writeToNBT(nbt, prayer, KEY_PRAYER, PrayerManager::writeToNBT)
        writeToNBT(nbt, spellBook, KEY_SPELL_BOOK, SpellBookManager::write)

        nbt.putBoolean(KEY_INJECT_DROPS, injectDrops)
        nbt.putInt(KEY_GOLD_PIECES, goldPieces)
        nbt.putBoolean(KEY_PVP_FLAG, pvpFlag)

        // The point managers write straight into the root tag, not into a child compound.
        stamina.write(nbt)
        special.write(nbt)

        nbt.put(KEY_HOME_PORTAL, CompoundTag().apply {
            putDouble("x", homePortalPosition.x)
            putDouble("y", homePortalPosition.y)
            putDouble("z", homePortalPosition.z)
        })

        val r = CompoundTag()
        // Each recall key is stored as its ResourceLocation string, which readFromNBT parses back.
        recalls.forEach { (key, recall) ->
            r.put(key.toString(), CompoundTag().apply {
                recall.writeToNBT(this)
            })
        }
        nbt.put(KEY_RECALLS, r)

        nbt.putString(KEY_SCRIPT_DATA, scriptData.writeToString())
    }

    fun readFromNBT(nbt: CompoundTag) {
        // Set directly, so the setter does not run and the skills come from the saved tag, not
        // from the variant.
        variantName = nbt.getString(KEY_VARIANT)


        skills.readFromNBT(nbt.getCompound(KEY_SKILLS))
        bank.readFromNBT(nbt.getCompound(KEY_BANK))
        equipment.readFromNBT(nbt.getCompound(KEY_EQUIPMENT))
        slayer.readFromNBT(nbt.getCompound(KEY_SLAYER))
        prayer.readFromNBT(nbt.getCompound(KEY_PRAYER))
        spellBook.read(nbt.getCompound(KEY_SPELL_BOOK))

        injectDrops = nbt.getBoolean(KEY_INJECT_DROPS)
        // Saves without this key get 50 coins. Loading uses the private setter, so any difference
        // is recorded in recentCoinMessage but no packet is sent.
        setGoldPieces(if (!nbt.contains(KEY_GOLD_PIECES)) 50 else nbt.getInt(KEY_GOLD_PIECES))

        pvpFlag = nbt.getBoolean(KEY_PVP_FLAG)

        stamina.read(nbt)
        special.read(nbt)

        // A missing tag reads as an empty compound, so the position falls back to 0, 0, 0.
        val homePortal = nbt.getCompound(KEY_HOME_PORTAL)
        val x = homePortal.getDouble("x")
        val y = homePortal.getDouble("y")
        val z = homePortal.getDouble("z")
        homePortalPosition = Vector3d(x, y, z)

        val r = nbt.getCompound(KEY_RECALLS)
        // Loaded entries are added to the existing map. Entries already there whose keys are not
        // in the tag stay in place.
        for (key in r.allKeys) {
            val recallTag = r.getCompound(key)
            val recall = RecallLocation.readFromNBT(recallTag)
            recalls[ResourceLocation(key)] = recall
        }

        scriptData.readFromString(nbt.getString(KEY_SCRIPT_DATA))
    }

    /**
     * Gives each sub-object a fresh child compound under its key, matching the getCompound calls
     * in readFromNBT.
     */
    private inline fun <T> writeToNBT(
        nbt: CompoundTag,
        t: T,
        key: String,
        write: T.(CompoundTag) -> Unit
    ) {
        val tag = CompoundTag()
        t.write(tag)
        nbt.put(key, tag)
    }
}
