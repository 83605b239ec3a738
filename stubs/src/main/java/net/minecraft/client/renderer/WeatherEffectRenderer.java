// Stand-in for Minecraft's WeatherEffectRenderer: only what topsyturvy calls.
package net.minecraft.client.renderer;

public class WeatherEffectRenderer {
}
