// Stand-in for Minecraft's UniformInt: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

public class UniformInt {
}
