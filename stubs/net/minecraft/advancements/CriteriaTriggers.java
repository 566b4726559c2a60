// Stand-in for Minecraft 1.18.2's CriteriaTriggers (not the game): only what RSMC calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.FilledBucketTrigger;
import net.minecraft.advancements.critereon.ItemInteractWithBlockTrigger;

public class CriteriaTriggers {
    public static final ItemInteractWithBlockTrigger f_10562_ = new ItemInteractWithBlockTrigger();
    public static final FilledBucketTrigger f_10576_ = new FilledBucketTrigger();
}
