// Stand-in for Minecraft's LogUtils: only what topsyturvy calls.
package com.mojang.logging;

public class LogUtils {
}
