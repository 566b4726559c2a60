// Stand-in for Minecraft 1.18.2's DamageSource (not the game): only what RSMC calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Names a damage cause and holds flags whose setters return this for chaining.
 */
public class DamageSource {
    public static final DamageSource IN_FIRE = new DamageSource("inFire");
    public static final DamageSource GENERIC = new DamageSource("generic");
    /**
     * Minecraft also marks this source as bypassing invulnerability; this stub sets only the armor
     * flag.
     */
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").bypassArmor();
    public static final DamageSource FALL = new DamageSource("fall").bypassArmor();
    public final String msgId;
    private boolean projectile, magic, bypassArmor;

    public DamageSource(String msgId) { this.msgId = msgId; }

    public static DamageSource playerAttack(Player player) { return new EntityDamageSource("player", player); }

    public static DamageSource mobAttack(LivingEntity mob) { return new EntityDamageSource("mob", mob); }

    public String getMsgId() { return msgId; }

    public Entity m_7639_() { return null; }

    public Entity getEntity() { return m_7639_(); }

    public Entity getDirectEntity() { return getEntity(); }

    public boolean isProjectile() { return projectile; }

    public DamageSource m_19366_() { projectile = true; return this; }

    public DamageSource setProjectile() { return m_19366_(); }

    public boolean isMagic() { return magic; }

    public DamageSource m_19389_() { magic = true; return this; }

    public DamageSource setMagic() { return m_19389_(); }

    public DamageSource bypassArmor() { bypassArmor = true; return this; }
}
