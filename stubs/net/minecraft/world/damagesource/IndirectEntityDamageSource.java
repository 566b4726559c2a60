// Stand-in for Minecraft 1.18.2's IndirectEntityDamageSource (not the game): only what RSMC calls.
// The direct entity is the projectile; getEntity() is who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    private final Entity owner;

    public IndirectEntityDamageSource(String msgId, Entity direct, Entity owner) { super(msgId, direct); this.owner = owner; }

    @Override
    public Entity getDirectEntity() { return entity; }

    @Override
    public Entity m_7639_() { return owner; }
}
