// Stand-in for Minecraft's ConstantInt: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

public class ConstantInt {
}
