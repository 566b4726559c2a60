// Stand-in for FML's FMLCommonSetupEvent (not Forge): fired on the mod bus after registries are filled.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
