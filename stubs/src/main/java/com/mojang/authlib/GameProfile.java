// Stand-in for Minecraft's GameProfile: only what topsyturvy calls.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {}
