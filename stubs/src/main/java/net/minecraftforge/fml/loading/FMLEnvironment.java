// Stand-in for Minecraft's FMLEnvironment: only what topsyturvy calls.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
