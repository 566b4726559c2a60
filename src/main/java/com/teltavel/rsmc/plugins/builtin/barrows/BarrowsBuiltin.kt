/*
 * Registers the Barrows content whenever setup runs: one drop table, four entity spawners around a
 * shared dungeon location, and mob variants for players and six brothers. Players get the minigame
 * script from pluginScript, which rebuilds the crypts, mound links, messages and tunnel rooms from
 * fixed coordinates on every read. All six brothers pass through the private barrows() extension,
 * so they share the same scripts, flag and drops object. Variant keys come from each entity's
 * registry name, while spawner keys are fixed strings.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.AhrimSpellSelect
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.spawner.BoundaryValidator
import com.teltavel.rsmc.spawner.EntitySpawner
import com.teltavel.rsmc.spawner.EntitySpawners
import com.teltavel.rsmc.spawner.MobGenerator
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec2
import net.minecraft.world.phys.Vec3

/**
 * The suppression covers the casts of library entity types to EntityType<out LivingEntity>, which
 * getEntitySpawner requires.
 */
@Suppress("UNCHECKED_CAST")
class BarrowsBuiltin : BuiltinPlugin {

    override fun setup() {
        DropTables.builtin(BarrowsBuiltinSetupClosure)

        // The four spawners sit 19 blocks from the origin, one along each x or z axis, all at y
        // 45.
        EntitySpawners.builtin {
            this["barrows.bloodveld"] = getEntitySpawner(
                Vec3(0.0, 45.0, -19.0),
                EntityLibrary.bloodveld.entityType.get() as EntityType<out LivingEntity>
            )

            this["barrows.skeleton"] = getEntitySpawner(
                Vec3(19.0, 45.0, 0.0),
                EntityType.f_20524_
            )

            this["barrows.crawling_hand"] = getEntitySpawner(
                Vec3(0.0, 45.0, 19.0),
                EntityLibrary.crawlingHand.entityType.get() as EntityType<out LivingEntity>
            )

            this["barrows.zombie"] = getEntitySpawner(
                Vec3(-19.0, 45.0, 0.0),
                EntityType.f_20501_
            )
        }

        MobVariants.builtin {
            // Players carry the minigame: mounds, crypts, tunnels and the chest
            "player"(listOf(EntityType.f_20532_)) { "barrowsMinigame" += pluginScript }

            // Ahrim differs from the others by using Magic instead of melee or Ranged levels, and
            // by carrying an extra spell-select script.
            val ahrim = EntityLibrary.ahrim
            val ahrimBuilder = MobVariants.Builder()
            ahrimBuilder.level(Skills.CONSTITUTION, 100)
            ahrimBuilder.level(Skills.DEFENCE, 100)
            ahrimBuilder.level(Skills.MAGIC, 100)
            // The string += form only resolves with the builder as receiver, which is why with()
            // is used here and barrows() is written as a Builder extension.
            with(ahrimBuilder) { "ahrimSpellSelect" += AhrimSpellSelect() }
            ahrimBuilder.barrows()
            // The variant is stored under the registry name, and the !! throws if an entity has no
            // registry name.
            ahrim.registryName!!.m_135815_().let { name ->
                this[name] = ahrimBuilder.getVariant(name, listOf(ahrim))
            }

            val karil = EntityLibrary.karil
            val karilBuilder = MobVariants.Builder()
            karilBuilder.level(Skills.CONSTITUTION, 100)
            karilBuilder.level(Skills.RANGED, 100)
            karilBuilder.level(Skills.DEFENCE, 100)

            karilBuilder.barrows()
            karil.registryName!!.m_135815_().let { name ->
                this[name] = karilBuilder.getVariant(name, listOf(karil))
            }

            // Dharok, Guthan, Torag and Verac share one melee stat block, each getting a fresh
            // builder so their settings stay separate.
            arrayOf(
                EntityLibrary.dharok,
                EntityLibrary.guthan,
                EntityLibrary.torag,
                EntityLibrary.verac
            ).forEach { entity ->
                val builder = MobVariants.Builder()
                builder.level(Skills.CONSTITUTION, 100)
                builder.level(Skills.ATTACK, 100)
                builder.level(Skills.STRENGTH, 100)
                builder.level(Skills.DEFENCE, 100)
                builder.barrows()
                entity.registryName!!.m_135815_().let { name ->
                    this[name] = builder.getVariant(name, listOf(entity))
                }
            }
        }
    }

    /**
     * Every brother receives these common settings, and all of them get the single companion drops
     * instance rather than one each.
     */
    private fun MobVariants.Builder.barrows() {
        "summonedWight" += SummonedWight()
        "immuneToBind" setTo true
        basicDrops(drops)
    }

    /**
     * Each spawner uses the same dungeon ResourceLocation, 200L and an empty list, and differs
     * only in its center and mob type; the validator box is built from two points that the center
     * derives with offsets (-6, 0, -6) and (6, 3, 6).
     */
    private fun getEntitySpawner(center: Vec3, type: EntityType<out LivingEntity>): EntitySpawner {
        return EntitySpawner(
            ResourceLocation("rsmc", "dungeon/barrows"),
            center, 200L, listOf(),
            MobGenerator(
                type, BoundaryValidator(
                    4, AABB(
                        center.m_82520_(-6.0, 0.0, -6.0),
                        center.m_82520_(6.0, 3.0, 6.0)
                    )
                )
            )
        )
    }

    companion object {
        private const val BARROWS_PREROLL = "barrows.preroll"
        private const val BARROWS_CHEST = "barrows.chest"
        private const val BARROWS_TOOLS = "barrows.tools"
        private const val BARROWS_RARE = "barrows.rare"

        /**
         * One BasicDrops object is shared by all brothers through barrows().
         */
        internal val drops = BasicDrops("wight")

        /**
         * Because this is a getter with no backing field, each read constructs a new
         * BarrowsMinigame and nothing is cached.
         */
        val pluginScript: BarrowsMinigame
            get() = BarrowsMinigame(
                mapOf(
                    "ahrim" to getCrypt(-12.0, -15.0, -2.0, -2.0),
                    "dharok" to getCrypt(2.0, -15.0, 7.0, -11.0),
                    "guthan" to getCrypt(-12.0, -4.0, 8.0, 6.0),
                    "karil" to getCrypt(2.0, -4.0, -3.0, 9.0),
                    "torag" to getCrypt(-12.0, 7.0, -15.0, 4.0),
                    "verac" to getCrypt(2.0, 7.0, -12.0, -11.0)
                ), Region(-1.0, 46.0, 0.0, 1.0, 0.0, 0.0),
                BARROWS_PREROLL, BARROWS_CHEST, mapOf(
                    "summon" to "%s has risen!",
                    "active" to "He's trying to kill you!",
                    "killed" to "You've already slain this brother!",
                    "finalKill" to "That's the last one!",
                    "noLoot" to "There doesn't seem to be anything in here...",
                    "noKills" to "You haven't killed anything yet...",
                    "noSpecialLoot" to "There doesn't seem to be anything unique in here..."
                ), Region(-31.0..30.0, 44.0..60.0, -31.0..30.0),
                Tunnels(
                    Region(-18.0, 63.0, -21.0), listOf(
                        getRoom(-19.0, -19.0),
                        getRoom(19.0, -19.0),
                        getRoom(19.0, 19.0),
                        getRoom(-19.0, 19.0),
                    ), Vec3(-17.0, 64.0, -20.0), Blocks.f_50166_
                )
            )

        // (cx, cz) locates the crypt below, (mx, mz) the mound above; the two regions link them both ways
        private fun getCrypt(cx: Double, cz: Double, mx: Double, mz: Double): Crypt {
            // For Ahrim, getCrypt(-12, -15, -2, -2) pairs a mound region at (-2, 64, -2) with the
            // crypt position (-3.5, 54, -8.5). It also pairs a crypt region at (-12, 54, -8) with
            // the mound position (3, 67, 3), and its last region lies at (-10, 54, -13).
            return Crypt(
                RegionAndPosition(
                    Region(mx, 64.0, mz, 9.0, 2.0, 9.0),
                    Vec3(cx + 8.5, 54.0, cz + 6.5),
                    Vec2(0f, 128f)
                ),
                RegionAndPosition(
                    Region(cx, 54.0, cz + 7.0, 3.0, 3.0, 0.0),
                    Vec3(mx + 5, 67.0, mz + 5),
                    Vec2(0f, 180f)
                ),
                Region(cx + 2, 54.0, cz + 2, 4.0, 0.0, 3.0)
            )
        }

        /**
         * For example, getRoom(-19, -19) gives a region at (-24, 45, -15) and a position at (-19,
         * 45, -19), with a null rotation.
         */
        private fun getRoom(tx: Double, ty: Double): RegionAndPosition {
            return RegionAndPosition(
                Region(tx - 5, 45.0, ty + 4, 0.0, 3.0, 0.0),
                Vec3(tx, 45.0, ty),
                null
            )
        }

    }

}
