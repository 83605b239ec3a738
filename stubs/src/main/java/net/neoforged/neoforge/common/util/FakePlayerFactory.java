// Stand-in for NeoForge's FakePlayerFactory: only what topsyturvy calls.
package net.neoforged.neoforge.common.util;

public class FakePlayerFactory {
}
