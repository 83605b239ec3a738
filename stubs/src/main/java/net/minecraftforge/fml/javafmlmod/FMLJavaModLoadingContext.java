// Stand-in for Minecraft's FMLJavaModLoadingContext: only what topsyturvy calls.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
