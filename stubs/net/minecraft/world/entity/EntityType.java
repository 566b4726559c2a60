// Stand-in for Minecraft 1.18.2's EntityType (not the game): only what RSMC calls. A factory, category and size;
// the vanilla types RSMC names are registered under their ids and built as plain mobs of the right kind.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Each constant is built by reg, which stores a size, a translation key and a factory and then
 * registers the type. m_20615_ and both create methods build through that factory, so the player
 * type, which has none, always yields null. Builder makes types that are not registered, so their
 * description id comes from getRegistryName when first read and is then cached.
 */
public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<ArmorStand> f_20529_ = reg("armor_stand", ArmorStand::new, MobCategory.MISC, 0.5f, 1.975f);
    public static final EntityType<Mob> f_20549_ = reg("bat", Mob::new, MobCategory.AMBIENT, 0.5f, 0.9f);
    public static final EntityType<AgeableMob> f_20555_ = reg("chicken", AgeableMob::new, MobCategory.CREATURE, 0.4f, 0.7f);
    public static final EntityType<PathfinderMob> f_20556_ = reg("cod", PathfinderMob::new, MobCategory.WATER_AMBIENT, 0.5f, 0.3f);
    public static final EntityType<AgeableMob> f_20557_ = reg("cow", AgeableMob::new, MobCategory.CREATURE, 0.9f, 1.4f);
    public static final EntityType<Creeper> CREEPER = reg("creeper", Creeper::new, MobCategory.MONSTER, 0.6f, 1.7f);
    public static final EntityType<Monster> f_20562_ = reg("drowned", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Monster> f_20563_ = reg("elder_guardian", Monster::new, MobCategory.MONSTER, 2f, 2f);
    public static final EntityType<Mob> ENDER_DRAGON = reg("ender_dragon", Mob::new, MobCategory.MONSTER, 16f, 8f);
    public static final EntityType<Monster> f_20566_ = reg("enderman", Monster::new, MobCategory.MONSTER, 0.6f, 2.9f), ENDERMAN = f_20566_;
    public static final EntityType<Monster> f_20568_ = reg("evoker", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = reg("firework_rocket", FireworkRocketEntity::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<Mob> f_20453_ = reg("ghast", Mob::new, MobCategory.MONSTER, 4f, 4f);
    public static final EntityType<Monster> f_20454_ = reg("giant", Monster::new, MobCategory.MONSTER, 3.6f, 12f);
    public static final EntityType<PathfinderMob> f_147034_ = reg("glow_squid", PathfinderMob::new, MobCategory.UNDERGROUND_WATER_CREATURE, 0.8f, 0.8f);
    public static final EntityType<Monster> f_20455_ = reg("guardian", Monster::new, MobCategory.MONSTER, 0.85f, 0.85f);
    public static final EntityType<AgeableMob> f_20456_ = reg("hoglin", AgeableMob::new, MobCategory.MONSTER, 1.4f, 1.4f);
    public static final EntityType<Monster> f_20458_ = reg("husk", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<PathfinderMob> f_20460_ = reg("iron_golem", PathfinderMob::new, MobCategory.MISC, 1.4f, 2.7f);
    public static final EntityType<ItemEntity> ITEM = reg("item", ItemEntity::new, MobCategory.MISC, 0.25f, 0.25f);
    public static final EntityType<Slime> f_20468_ = reg("magma_cube", Slime::new, MobCategory.MONSTER, 2.04f, 2.04f);
    public static final EntityType<AgeableMob> f_20504_ = reg("mooshroom", AgeableMob::new, MobCategory.CREATURE, 0.9f, 1.4f);
    public static final EntityType<AgeableMob> f_20507_ = reg("panda", AgeableMob::new, MobCategory.CREATURE, 1.3f, 1.25f);
    public static final EntityType<Phantom> PHANTOM = reg("phantom", Phantom::new, MobCategory.MONSTER, 0.9f, 0.5f);
    public static final EntityType<AgeableMob> f_20510_ = reg("pig", AgeableMob::new, MobCategory.CREATURE, 0.9f, 0.9f);
    public static final EntityType<Monster> f_20511_ = reg("piglin", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f), PIGLIN = f_20511_;
    public static final EntityType<Monster> f_20512_ = reg("piglin_brute", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f), PIGLIN_BRUTE = f_20512_;
    public static final EntityType<Monster> f_20513_ = reg("pillager", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<AgeableMob> f_20514_ = reg("polar_bear", AgeableMob::new, MobCategory.CREATURE, 1.4f, 1.4f);
    public static final EntityType<PathfinderMob> f_20516_ = reg("pufferfish", PathfinderMob::new, MobCategory.WATER_AMBIENT, 0.7f, 0.7f);
    public static final EntityType<AgeableMob> f_20517_ = reg("rabbit", AgeableMob::new, MobCategory.CREATURE, 0.4f, 0.5f);
    public static final EntityType<PathfinderMob> f_20519_ = reg("salmon", PathfinderMob::new, MobCategory.WATER_AMBIENT, 0.7f, 0.4f);
    public static final EntityType<AgeableMob> f_20520_ = reg("sheep", AgeableMob::new, MobCategory.CREATURE, 0.9f, 1.3f);
    public static final EntityType<Monster> f_20524_ = reg("skeleton", Monster::new, MobCategory.MONSTER, 0.6f, 1.99f);
    public static final EntityType<AgeableMob> f_20525_ = reg("skeleton_horse", AgeableMob::new, MobCategory.CREATURE, 1.4f, 1.6f);
    public static final EntityType<Slime> SLIME = reg("slime", Slime::new, MobCategory.MONSTER, 2.04f, 2.04f);
    public static final EntityType<PathfinderMob> f_20528_ = reg("snow_golem", PathfinderMob::new, MobCategory.MISC, 0.7f, 1.9f);
    public static final EntityType<Monster> SPIDER = reg("spider", Monster::new, MobCategory.MONSTER, 1.4f, 0.9f);
    public static final EntityType<PathfinderMob> f_20480_ = reg("squid", PathfinderMob::new, MobCategory.WATER_CREATURE, 0.8f, 0.8f);
    public static final EntityType<Monster> f_20481_ = reg("stray", Monster::new, MobCategory.MONSTER, 0.6f, 1.99f);
    public static final EntityType<PathfinderMob> f_20489_ = reg("tropical_fish", PathfinderMob::new, MobCategory.WATER_AMBIENT, 0.5f, 0.4f);
    public static final EntityType<Monster> f_20491_ = reg("vex", Monster::new, MobCategory.MONSTER, 0.4f, 0.8f);
    public static final EntityType<Villager> f_20492_ = reg("villager", Villager::new, MobCategory.MISC, 0.6f, 1.95f), VILLAGER = f_20492_;
    public static final EntityType<Monster> f_20497_ = reg("wither_skeleton", Monster::new, MobCategory.MONSTER, 0.7f, 2.4f);
    public static final EntityType<AgeableMob> WOLF = reg("wolf", AgeableMob::new, MobCategory.CREATURE, 0.6f, 0.85f);
    public static final EntityType<Monster> f_20500_ = reg("zoglin", Monster::new, MobCategory.MONSTER, 1.4f, 1.4f);
    public static final EntityType<Monster> f_20501_ = reg("zombie", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<AgeableMob> f_20502_ = reg("zombie_horse", AgeableMob::new, MobCategory.CREATURE, 1.4f, 1.6f);
    public static final EntityType<Monster> f_20530_ = reg("zombie_villager", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Monster> f_20531_ = reg("zombified_piglin", Monster::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final EntityType<Player> f_20532_ = reg("player", null, MobCategory.MISC, 0.6f, 1.8f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory; this.category = category; this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> reg(String id, EntityFactory<T> factory, MobCategory category, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.scalable(w, h));
        type.descriptionId = "entity.minecraft." + id;
        return Registry.ENTITY_TYPE.register(new ResourceLocation(id), type);
    }

    public MobCategory getCategory() { return category; }

    public EntityDimensions getDimensions() { return dimensions; }

    public float getWidth() { return dimensions.width; }

    public float getHeight() { return dimensions.height; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation name = getRegistryName();
            descriptionId = name == null ? "entity.unregistered" : "entity." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component m_20676_() { return new TranslatableComponent(getDescriptionId()); }

    public Component getDescription() { return m_20676_(); }

    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public T create(Level level) { return m_20615_(level); }

    public T create(ServerLevel level, CompoundTag tag, Component name, Player player, BlockPos pos, MobSpawnType reason, boolean alignPosition, boolean invertY) {
        T entity = create(level);
        if (entity == null) return null;
        // Unlike Minecraft, the tag, player, spawn reason, alignPosition and invertY are ignored
        // and no mob spawn setup runs; the entity is centred on the block's x and z at its floor
        // height with a random yaw.
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360f, 0f);
        if (name != null) entity.setCustomName(name);
        return entity;
    }

    @Override
    public String toString() { return "EntityType[" + getRegistryName() + "]"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }

        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) { clientFactory = factory; return this; }

        /**
         * The id goes unused and the client factory set above is dropped, while Forge's builder
         * hands that factory to the type it builds.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions); }

        public EntityType<T> build(String id) { return m_20712_(id); }
    }
}
