// Stand-in for Minecraft's IntProvider: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

/** A count range such as a spawn group size. */
public abstract class IntProvider {
}
