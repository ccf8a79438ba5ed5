// Stand-in for FML's net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (FML is not available here): only what heaven_block uses.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
