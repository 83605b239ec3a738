// Stand-in for Minecraft's GameProfile: only what topsyturvy calls.
package com.mojang.authlib;

public class GameProfile {
}
