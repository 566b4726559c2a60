// Stand-in for Forge 40's ToolActions (not Forge): the tool actions RSMC names and the default sets of each tool.
package net.minecraftforge.common;

import java.util.Set;

/**
 * Set.of makes these default sets immutable, so adding to one throws; Forge builds them as
 * identity hash sets.
 */
public class ToolActions {
    public static final ToolAction AXE_DIG = ToolAction.get("axe_dig"), PICKAXE_DIG = ToolAction.get("pickaxe_dig"),
        SHOVEL_DIG = ToolAction.get("shovel_dig"), HOE_DIG = ToolAction.get("hoe_dig"), SWORD_DIG = ToolAction.get("sword_dig"),
        AXE_STRIP = ToolAction.get("axe_strip"), AXE_SCRAPE = ToolAction.get("axe_scrape"), AXE_WAX_OFF = ToolAction.get("axe_wax_off"),
        SHOVEL_FLATTEN = ToolAction.get("shovel_flatten"), HOE_TILL = ToolAction.get("till");

    public static final Set<ToolAction> DEFAULT_AXE_ACTIONS = Set.of(AXE_DIG, AXE_STRIP, AXE_SCRAPE, AXE_WAX_OFF);
    public static final Set<ToolAction> DEFAULT_HOE_ACTIONS = Set.of(HOE_DIG, HOE_TILL);
    public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);
    public static final Set<ToolAction> DEFAULT_SHOVEL_ACTIONS = Set.of(SHOVEL_DIG, SHOVEL_FLATTEN);
}
