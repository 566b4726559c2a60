/*
 * Tracks a crop's growth as game time since planting, minus disease penalties plus any added
 * offset, split into phases of fixed length. Plant data comes from the block, and compost in the
 * block directly below scales phase length and disease chance. init rolls a disease path of nodes,
 * each tied to a phase; a node at the current phase keeps the plant diseased until setCured stamps
 * it with a cure time. Persisted fields are written and read through an NbtProperties holder, and
 * changes reach clients as full NBT update tags. A client ticker spawns colored particles for
 * diseased or finished plants.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.toList
import com.teltavel.rsmc.util.toListTag
import com.teltavel.rsmc.world.double
import java.util.Random
import java.util.UUID
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.Connection
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState

class BlockEntityFarming(pos: BlockPos, state: BlockState) :
    BlockEntity(BlockEntityLibrary.farming.get(), pos, state) {

    private val props = NbtProperties()
    var startTime by props.get("startTime", 0L, NBTTypes.long)
        private set
    private var offsetTicks by props.get("offsetTicks", 0L, NBTTypes.long)
    private var ownerUUID by props.getNullable("ownerUUID", null, NBTTypes.legacyUUID)
    // Disease nodes are stored as a list of compound tags
    private var diseasePath by props.get("diseasePath", emptyList<DiseaseNode>(),
        { tag, key, value ->
            tag.put(key, value.toListTag(DiseaseNode::write))
        },
        { tag, key -> tag.getList(key, 10).toList(DiseaseNode.Companion::read) }
    )

    /**
     * Null when the block matches no plant; the getters below then fall back to 10 phases,
     * 3600-tick phases and zero disease chance, and the client ticker skips particles.
     */
    val plantData = PlantDatas.findMatchingPlant(blockState.block)
    val compostData: CompostData?
        get() = (level?.getBlockEntity(blockPos.below()) as? BlockEntityCompost)?.compostData

    val growthPhases
        get() = plantData?.phases ?: 10

    val diseaseMod
        get() = compostData?.getValue(CompostAttribute.diseaseReduction)?.div(100.0) ?: 0.0
    val baseDiseaseChance
        get() = plantData?.diseaseChance ?: 0.0
    val diseaseChance
        get() = baseDiseaseChance * (diseaseMod + 1)

    val growthMod
        get() = compostData?.getValue(CompostAttribute.growthReduction)?.div(100.0) ?: 0.0
    val basePhaseTime
        get() = plantData?.phaseTime ?: 3600
    /**
     * Scaled by compost: a base of 3600 with a growthReduction of 25 gives 3600 * 1.25 = 4500
     * ticks per phase.
     */
    val phaseTime: Int
        get() = (basePhaseTime * (growthMod + 1)).toInt()

    val growthTime: Int
        get() = phaseTime * growthPhases

    /**
     * Each node's penalty is computed from the penalty already summed for earlier nodes, so node
     * order in diseasePath affects the total; without a level the penalty is 0.
     */
    val penaltyTime: Long
        get() = level?.let { diseasePath.fold(0L) { acc, node -> acc + node.calculateTimePenalty(it, acc, this) } } ?: 0

    val diseaseNode
        get() = diseasePath.find { it.phase == this.currentPhase }

    /**
     * Effective growth ticks: game time since startTime, less disease penalties, plus offsets from
     * addTimeOffset; 0 without a level.
     */
    val growthProgress: Long
        get() = (level?.gameTime?.minus(startTime))?.minus(penaltyTime)?.plus(offsetTicks) ?: 0
    val currentPhase: Int
        get() = (growthProgress / phaseTime).toInt()

    /**
     * Healthy when no disease node sits at the current phase or that node already has a cure time.
     */
    val isHealthy
        get() = diseaseNode?.let { it.cureTime != null } ?: true
    val isDiseased
        get() = !isHealthy
    /**
     * Requires health, so a diseased plant never counts as finished and the ticker never emits
     * both particle colors in one tick.
     */
    val isFinishedGrowing
        get() = isHealthy && currentPhase >= growthPhases
    val percentComplete: Double
        get() = if (growthTime > 0) growthProgress.toDouble() / growthTime else 1.0

    fun init(owner: LivingEntity) {
        startTime = owner.level.gameTime
        ownerUUID = owner.uuid
        val random = owner.random
        diseasePath = generateGrowthPath(random)
    }

    fun updateGrowthPath(random: Random) {
        diseasePath = generateGrowthPath(random)
        syncChanges()
    }

    /**
     * Rolls diseaseChance once per phase from 1 to phases - 2, so the first and last phases are
     * never diseased; with 5 phases only phases 1, 2 and 3 can get a node, and 1 or 2 phases yield
     * none.
     */
    private fun generateGrowthPath(r: Random): List<DiseaseNode> {
        return plantData?.phases?.let {
            if (it == 1) return emptyList()
            buildList {
                for (i in 1 until it - 1)
                    if (r.nextDouble() < diseaseChance)
                        add(DiseaseNode(i))
            }
        } ?: emptyList()
    }

    fun isOwner(entity: Entity): Boolean {
        return entity.uuid == ownerUUID
    }

    fun addTimeOffset(offset: Int) {
        val l = level ?: return
        if(l.isClientSide) return
        offsetTicks += offset
        syncChanges()
    }

    /**
     * On the client this only messages the owner and returns; on the server it stamps the current
     * node's cure time and syncs with flag 3. It does nothing when no node sits at the current
     * phase.
     */
    fun setCured(responsible: Entity?) {
        val l = level ?: return
        val node = diseaseNode ?: return
        if(l.isClientSide) {
            notifyPlayers(responsible)
            return
        }
        node.cureTime = l.gameTime
        syncChanges(3)
    }

    /**
     * Marks the entity for saving and asks the level to send a block update with the given flags
     * so the update tag can reach clients.
     */
    private fun syncChanges(type: Int = 2) {
        setChanged()
        level?.sendBlockUpdated(blockPos, blockState, blockState, type)
    }

    override fun load(tag: CompoundTag) {
        super.load(tag)
        props.read(tag)
    }

    override fun saveAdditional(tag: CompoundTag) {
        super.saveAdditional(tag)
        props.write(tag)
    }

    override fun getUpdateTag(): CompoundTag {
        return serializeNBT()
    }

    override fun handleUpdateTag(tag: CompoundTag) {
        deserializeNBT(tag)
    }

    override fun getUpdatePacket(): ClientboundBlockEntityDataPacket {
        return ClientboundBlockEntityDataPacket.create(this)
    }

    /**
     * Applies the received tag the same way as a chunk update tag, then marks the client copy
     * changed and issues a block update on the client level.
     */
    override fun onDataPacket(net: Connection, pkt: ClientboundBlockEntityDataPacket) {
        pkt.tag?.let { handleUpdateTag(it) }
        syncChanges()
    }

    private fun notifyPlayers(responsible: Entity?) {
        val world = level ?: return
        val ownerUUID = ownerUUID ?: return
        // Skipped when there is no recorded owner, the owner is not in this level, or the owner is
        // the entity that cured the plant; the message gets the block's x and z as arguments.
        val owner = world.getPlayerByUUID(ownerUUID)
            ?.takeIf { it != responsible } ?: return
        val coords = arrayOf(blockPos.x, blockPos.z)
        owner.sendMessage(
            TranslatableComponent("info.plant.healthy.owner", *coords), Util.NIL_UUID)
    }

    object ClientTicker : BlockEntityTicker<BlockEntityFarming> {
        override fun tick(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityFarming) {
            entity.plantData ?: return
            if(entity.isDiseased) {
                doParticles(world, pos, world.random, Colors.Plant.diseased)
            }
            if(entity.isFinishedGrowing) {
                doParticles(world, pos, world.random, Colors.cyan.base)
            }
        }

        private fun doParticles(world: Level, pos: BlockPos, rand: Random, color: Int) {
            // Unpacks 0xRRGGBB into 0..1 components, passed as the particle's three speed
            // arguments; 0x00FF80 gives 0, 1.0 and about 0.502.
            val r = ((color shr 16) and 0xFF) / 255.0
            val g = ((color shr 8) and 0xFF) / 255.0
            val b = (color and 0xFF) / 255.0
            // A random point inside the block's unit cube.
            val o = pos.double.add(rand.nextDouble(), rand.nextDouble(), rand.nextDouble())
            world.addParticle(
                ParticleLibrary.spell.get(),
                o.x, o.y, o.z,
                r, g, b)
        }

    }
}
