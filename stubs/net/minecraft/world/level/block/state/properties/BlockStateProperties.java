// Stand-in for Minecraft 1.18.2's BlockStateProperties (not the game): the shared property keys RSMC and its vanilla blocks use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61372_ = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST), f_61374_ = HORIZONTAL_FACING;
    public static final BooleanProperty POWERED = BooleanProperty.create("powered"), OPEN = BooleanProperty.create("open"), LIT = BooleanProperty.create("lit"),
        LOCKED = BooleanProperty.create("locked"), EXTENDED = BooleanProperty.create("extended"), PERSISTENT = BooleanProperty.create("persistent"), WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1), DISTANCE = IntegerProperty.create("distance", 1, 7), DELAY = IntegerProperty.create("delay", 1, 4), ROTATION_16 = IntegerProperty.create("rotation", 0, 15);
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final EnumProperty<Half> HALF = EnumProperty.create("half", Half.class);
    public static final EnumProperty<StairsShape> STAIRS_SHAPE = EnumProperty.create("shape", StairsShape.class);
    public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.create("face", AttachFace.class);
    public static final EnumProperty<ComparatorMode> MODE_COMPARATOR = EnumProperty.create("mode", ComparatorMode.class);
    public static final EnumProperty<PistonType> PISTON_TYPE = EnumProperty.create("type", PistonType.class);
}
