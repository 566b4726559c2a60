// Stand-in for Minecraft 1.18.2's Material (not the game): block material flags RSMC compares and reads.
package net.minecraft.world.level.material;

public class Material {
    public static final Material AIR = of(false, false, false, true, PushReaction.NORMAL), PORTAL = of(false, false, false, false, PushReaction.BLOCK),
        f_76300_ = of(false, false, false, false, PushReaction.DESTROY), f_76302_ = of(false, false, false, true, PushReaction.DESTROY),
        WATER = new Material(MaterialColor.NONE, true, false, false, false, false, true, PushReaction.DESTROY),
        f_76313_ = of(true, true, false, false, PushReaction.NORMAL), DIRT = of(true, true, false, false, PushReaction.NORMAL), f_76314_ = DIRT,
        GRASS = of(true, true, false, false, PushReaction.NORMAL), f_76316_ = of(true, true, false, false, PushReaction.NORMAL),
        f_76317_ = of(true, true, false, false, PushReaction.NORMAL), WOOD = of(true, true, true, false, PushReaction.NORMAL), f_76320_ = WOOD,
        NETHER_WOOD = of(true, true, false, false, PushReaction.NORMAL), WOOL = of(true, true, true, false, PushReaction.NORMAL),
        f_76274_ = of(true, false, true, false, PushReaction.DESTROY), GLASS = of(true, false, false, false, PushReaction.NORMAL),
        f_76276_ = of(true, false, false, false, PushReaction.NORMAL), STONE = of(true, true, false, false, PushReaction.NORMAL), f_76278_ = STONE,
        METAL = of(true, true, false, false, PushReaction.NORMAL), f_76279_ = METAL, f_76280_ = of(true, true, false, false, PushReaction.NORMAL),
        HEAVY_METAL = of(true, true, false, false, PushReaction.BLOCK), BARRIER = of(true, true, false, false, PushReaction.BLOCK),
        PISTON = of(true, true, false, false, PushReaction.BLOCK), f_76285_ = of(true, true, false, false, PushReaction.DESTROY),
        POWDER_SNOW = of(false, false, false, false, PushReaction.DESTROY), f_164532_ = of(true, true, false, false, PushReaction.NORMAL),
        DECORATION = of(false, false, false, false, PushReaction.DESTROY), WEB = of(false, true, false, false, PushReaction.DESTROY);

    private final MaterialColor color;
    private final boolean liquid, solid, blocksMotion, solidBlocking, flammable, replaceable;
    private final PushReaction pushReaction;

    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMotion, boolean solidBlocking, boolean flammable, boolean replaceable, PushReaction pushReaction) {
        this.color = color; this.liquid = liquid; this.solid = solid; this.blocksMotion = blocksMotion; this.solidBlocking = solidBlocking;
        this.flammable = flammable; this.replaceable = replaceable; this.pushReaction = pushReaction;
    }
    /**
     * Gives every material MaterialColor.NONE and a solidBlocking flag copied from solid, so
     * getColor and isSolidBlocking can differ from the game's per-material values.
     */
    private static Material of(boolean solid, boolean blocksMotion, boolean flammable, boolean replaceable, PushReaction push) {
        return new Material(MaterialColor.NONE, false, solid, blocksMotion, solid, flammable, replaceable, push);
    }
    public boolean isLiquid() { return liquid; }
    public boolean m_76333_() { return solid; }
    public boolean blocksMotion() { return blocksMotion; }
    public boolean isFlammable() { return flammable; }
    public boolean isReplaceable() { return replaceable; }
    public boolean isSolidBlocking() { return solidBlocking; }
    public PushReaction getPushReaction() { return pushReaction; }
    public MaterialColor getColor() { return color; }
}
