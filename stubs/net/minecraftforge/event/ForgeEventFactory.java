// Stand-in for Forge 40's ForgeEventFactory (not Forge): the hooks RSMC calls. RSMC listens to neither Forge's
// sapling-grow nor projectile-impact event, so the stand-in fires none: trees grow and impacts go ahead.
package net.minecraftforge.event;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.HitResult;

public class ForgeEventFactory {
    public static boolean saplingGrowTree(LevelAccessor level, Random random, BlockPos pos) { return true; }

    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) { return false; }
}
