// Stand-in for Minecraft 1.18.2's Attributes (not the game): only what RSMC calls.
package net.minecraft.world.entity.ai.attributes;

/**
 * Defines the generic attributes with their default, minimum and maximum values, giving some of
 * them readable aliases.
 */
public class Attributes {
    public static final Attribute f_22276_ = of("generic.max_health", 20, 1, 1024), MAX_HEALTH = f_22276_;
    public static final Attribute f_22277_ = of("generic.follow_range", 32, 0, 2048), FOLLOW_RANGE = f_22277_;
    public static final Attribute f_22278_ = of("generic.knockback_resistance", 0, 0, 1);
    public static final Attribute f_22279_ = of("generic.movement_speed", 0.7, 0, 1024), MOVEMENT_SPEED = f_22279_;
    public static final Attribute f_22280_ = of("generic.flying_speed", 0.4, 0, 1024);
    public static final Attribute f_22281_ = of("generic.attack_damage", 2, 0, 2048), ATTACK_DAMAGE = f_22281_;
    public static final Attribute f_22282_ = of("generic.attack_knockback", 0, 0, 5);
    public static final Attribute f_22283_ = of("generic.attack_speed", 4, 0, 1024);
    public static final Attribute f_22284_ = of("generic.armor", 0, 0, 30);
    public static final Attribute f_22285_ = of("generic.armor_toughness", 0, 0, 20);
    public static final Attribute f_22286_ = of("generic.luck", 0, -1024, 1024);

    /**
     * Each name is "attribute.name." plus the id; unlike the game, these attributes are never put
     * into the attribute registry.
     */
    private static Attribute of(String id, double defaultValue, double min, double max) { return new Attribute("attribute.name." + id, defaultValue, min, max); }
}
