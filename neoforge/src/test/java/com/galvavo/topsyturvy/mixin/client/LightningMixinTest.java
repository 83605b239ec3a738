/*
 * Runs the lightning mixin's flip and unflip handlers, in that order, on a PoseStack subclass that
 * logs each call as text. The test then compares that log with the calls expected when
 * LIGHTNING_FROM_GROUND is on and when it is off.
 */
package com.galvavo.topsyturvy.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.galvavo.topsyturvy.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.state.LightningBoltRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** lightningFromGround: the bolt is drawn upside down, and the pose is always given back. */
class LightningMixinTest {
    @AfterEach
    void defaults() {
        // The off case sets the setting to false, so it is put back to true to keep later tests
        // from seeing it.
        Config.LIGHTNING_FROM_GROUND.set(true);
    }

    /** Draws one bolt through both handlers, the way submit calls them, and lists what they did to the pose. */
    private static List<String> draw() throws Exception {
        List<String> calls = new ArrayList<>();
        // Logging calls instead of changing a matrix lets the test check the exact order and
        // values of the pose changes.
        PoseStack pose = new PoseStack() {
            @Override public void pushPose() { calls.add("push"); }
            @Override public void popPose() { calls.add("pop"); }
            @Override public void translate(float x, float y, float z) { calls.add("translate " + x + " " + y + " " + z); }
            @Override public void scale(float x, float y, float z) { calls.add("scale " + x + " " + y + " " + z); }
        };
        Object mixin = new MoreInversionClientMixins.Lightning() {};
        // flip runs before unflip, so the log reads push first and pop last.
        for (String handler : List.of("topsyturvy$flip", "topsyturvy$unflip")) {
            for (Method method : MoreInversionClientMixins.Lightning.class.getDeclaredMethods()) {
                if (method.getName().equals(handler)) {
                    method.setAccessible(true);
                    method.invoke(mixin, new LightningBoltRenderState(), pose, null, new CameraRenderState(), new CallbackInfo("submit", false));
                }
            }
        }
        return calls;
    }

    @Test
    void boltsRiseFromTheGround() throws Exception {
        // With the setting on, the pose is moved up 128 and scaled by -1 on x and y, mirroring the
        // bolt top to bottom; with it off, only the balanced push and pop remain.
        assertEquals(List.of("push", "translate 0.0 128.0 0.0", "scale -1.0 -1.0 1.0", "pop"), draw());
        Config.LIGHTNING_FROM_GROUND.set(false);
        assertEquals(List.of("push", "pop"), draw());
    }
}
