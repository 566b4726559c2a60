// Stand-in for Forge 40's ExistingFileHelper (not Forge): data generation's view of existing resources.
package net.minecraftforge.common.data;

public class ExistingFileHelper {}
