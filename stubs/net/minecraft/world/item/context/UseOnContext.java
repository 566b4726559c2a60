// Stand-in for Minecraft 1.18.2's UseOnContext (not the game): who used which item on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;
    private final Level level;
    private final ItemStack stack;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this(player.level, player, hand, player.getItemInHand(hand), hit); }
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { this.player = player; this.hand = hand; this.hit = hit; this.level = level; this.stack = stack; }
    protected final BlockHitResult getHitResult() { return hit; }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    public BlockPos getClickedPos() { return m_8083_(); }
    public Direction m_43719_() { return hit.m_82434_(); }
    public Direction getClickedFace() { return m_43719_(); }
    public boolean m_43721_() { return hit.isInside(); }
    public ItemStack m_43722_() { return stack; }
    public ItemStack getItemInHand() { return m_43722_(); }
    public Player m_43723_() { return player; }
    public Player getPlayer() { return m_43723_(); }
    public InteractionHand m_43724_() { return hand; }
    public InteractionHand getHand() { return m_43724_(); }
    public Level m_43725_() { return level; }
    public Level getLevel() { return m_43725_(); }
    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : Direction.from2DDataValue((int) Math.floor(player.m_146908_() / 90.0 + 0.5) & 3); }
}
