// Stand-in for Minecraft 1.18.2's BlockBehaviour (not the game): block properties and the defaults that read them.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<net.minecraft.world.level.block.Block> {
    protected final Properties blockProps;
    protected BlockBehaviour(Properties props) { blockProps = props; }

    public PushReaction m_5537_(BlockState state) { return blockProps.material.getPushReaction(); }
    public boolean m_6724_(BlockState state) { return blockProps.randomTicks; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.block(); }
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return m_5940_(state, level, pos, ctx); }
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return blockProps.hasCollision ? getShape(state, level, pos, ctx) : Shapes.empty(); }
    public boolean requiresCorrectToolForDrops(BlockState state) { return blockProps.requiresTool; }

    /**
     * Holds only material, collision, occlusion, random ticking, the tool requirement, strength,
     * sound and light, while the game's Properties also holds friction, speed and jump factors and
     * a map colour.
     */
    public static class Properties {
        Material material;
        boolean hasCollision = true, canOcclude = true, randomTicks, requiresTool;
        float destroyTime, explosionResistance;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        private Properties(Material material) { this.material = material; }
        public static Properties m_60939_(Material material) { return new Properties(material); }
        public static Properties of(Material material) { return m_60939_(material); }
        /**
         * Copies every field this stub's Properties has.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.blockProps, p = new Properties(o.material);
            p.hasCollision = o.hasCollision; p.canOcclude = o.canOcclude; p.randomTicks = o.randomTicks; p.requiresTool = o.requiresTool;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.soundType = o.soundType; p.lightEmission = o.lightEmission;
            return p;
        }
        public static Properties copy(BlockBehaviour block) { return m_60926_(block); }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties noOcclusion() { return m_60955_(); }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = Math.max(0, resistance); return this; }
        public Properties strength(float destroyTime, float resistance) { return m_60913_(destroyTime, resistance); }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties sound(SoundType sound) { return m_60918_(sound); }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return m_60953_(light); }
        public Properties m_60977_() { randomTicks = true; return this; }
        public Properties m_60999_() { requiresTool = true; return this; }
    }
}
