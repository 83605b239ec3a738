/*
 * Checks the goals the mod gives mobs and the targets it overrides by posting NeoForge events
 * through NeoForgeGame.post, as the game would. join posts EntityJoinLevelEvent so that the mod's
 * goal handlers run on a mob, while mobs placed without join serve only as targets to be found.
 * count tallies goals by class, and hunts asks whether a target goal could start right now.
 * Because of that, each Config flip shows at once without ticking the level.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.mob;
import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.EnderRules;
import com.galvavo.topsyturvy.GameEvents;
import com.galvavo.topsyturvy.RoleReversal;


import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

import org.junit.jupiter.api.Test;

/** Mob rules that NeoForge reaches through EntityJoinLevelEvent and LivingChangeTargetEvent. */
class MobRulesTest extends NeoForgeWorldTest {
    private static <T extends Mob> T join(T mob) {
        // Posts the join event the level would send, so the mod adds its goals, then returns the
        // mob for chaining.
        post(new EntityJoinLevelEvent(mob, mob.level()));
        return mob;
    }

    private static long count(GoalSelector goals, Class<?> kind) {
        // Uses isInstance, so subclasses count too, unlike hunts, which needs the exact class.
        return goals.getAvailableGoals().stream().filter(g -> kind.isInstance(g.getGoal())).count();
    }

    /** Whether one of the mob's target goals of exactly this class, at this priority, finds a target. */
    private static boolean hunts(Mob mob, int priority, Class<?> kind) {
        // canUse is evaluated live on each call, so the answer reflects current positions,
        // equipment and Config.
        return mob.targetSelector.getAvailableGoals().stream()
                .anyMatch(g -> g.getPriority() == priority && g.getGoal().getClass() == kind && g.getGoal().canUse());
    }

    @Test
    void joiningMobsGetTheGoalsOfEveryRule() {
        // mobsSwim: zombies are in topsyturvy:learns_to_swim, cod are not.
        assertEquals(1, count(join(mob(EntityTypes.ZOMBIE, level, 0, 64, 0)).goalSelector, GameEvents.SwimGoal.class));
        // Cod are outside that tag, so they gain no swim goal.
        assertEquals(0, count(join(mob(EntityTypes.COD, level, 0, 64, 0)).goalSelector, GameEvents.SwimGoal.class));
        // endermenCarryMobs and endermitesHuntEndermen.
        Enderman enderman = join(mob(EntityTypes.ENDERMAN, level, 0, 64, 0));
        assertEquals(1, count(enderman.goalSelector, EnderRules.FleeMitesGoal.class));
        assertEquals(1, count(enderman.goalSelector, EnderRules.CarryMobGoal.class));
        assertEquals(1, count(enderman.goalSelector, EnderRules.DropMobGoal.class));
        // catsFearCreepers: cats avoid creepers, and creepers' own two avoid goals are replaced.
        assertEquals(1, count(join(mob(EntityTypes.CAT, level, 0, 64, 0)).goalSelector, AvoidEntityGoal.class));
        // The creeper still ends up with two, because the replacements take the places of its own
        // pair.
        assertEquals(2, count(join(mob(EntityTypes.CREEPER, level, 0, 64, 0)).goalSelector, AvoidEntityGoal.class));
        // animalsHuntMonstersHelp: every animal can bite.
        assertEquals(1, count(join(mob(EntityTypes.COW, level, 0, 64, 0)).goalSelector, RoleReversal.BiteGoal.class));
    }

    @Test
    void witchesAttackEverythingInRangeButOtherWitches() {
        // A second witch one block away is not a target, while a pig six blocks away is. The goal
        // checked sits at priority 4.
        Mob witch = join(mob(EntityTypes.WITCH, level, 0, 64, 0));
        mob(EntityTypes.WITCH, level, 1, 64, 0);
        assertFalse(hunts(witch, 4, NearestAttackableTargetGoal.class));
        mob(EntityTypes.PIG, level, 6, 64, 0);
        assertTrue(hunts(witch, 4, NearestAttackableTargetGoal.class));
        Config.WITCHES_ATTACK_EVERYTHING.set(false);
        assertFalse(hunts(witch, 4, NearestAttackableTargetGoal.class));
    }

    @Test
    void blazesLeavePlayersInGoldAlone() {
        Mob blaze = join(mob(EntityTypes.BLAZE, level, 0, 64, 0));
        ServerPlayer player = NeoForgeGame.player(level, 3, 64, 0);
        assertTrue(hunts(blaze, 2, NearestAttackableTargetGoal.class));
        // A golden helmet alone is enough gold for the blaze's priority-2 player goal to pass over
        // the player.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
        assertFalse(hunts(blaze, 2, NearestAttackableTargetGoal.class));
        Config.BLAZES_RESPECT_GOLD.set(false);
        // With the rule off, the same helmeted player is a target again.
        assertTrue(hunts(blaze, 2, NearestAttackableTargetGoal.class));
    }

    @Test
    void civilWarSetsMonstersOnEachOther() {
        Zombie zombie = join(mob(EntityTypes.ZOMBIE, level, 0, 64, 0));
        Mob skeleton = mob(EntityTypes.SKELETON, level, 4, 64, 0);
        // The skeleton is in range, yet the goal cannot start while MOB_CIVIL_WAR is off. The
        // lookup below finds the goal after the flip without rejoining, which shows it was added
        // on join regardless of the switch.
        assertFalse(hunts(zombie, 2, GameEvents.CivilWarGoal.class));
        Config.MOB_CIVIL_WAR.set(true);
        Goal war = zombie.targetSelector.getAvailableGoals().stream()
                .filter(g -> g.getGoal() instanceof GameEvents.CivilWarGoal).findFirst().orElseThrow().getGoal();
        assertTrue(war.canUse());
        // start is called after canUse, as the goal selector would, and only then does getTarget
        // show the skeleton.
        war.start();
        assertSame(skeleton, zombie.getTarget());
    }

    @Test
    void endermitesHuntEndermenWhileTheRuleIsOn() {
        Mob endermite = join(mob(EntityTypes.ENDERMITE, level, 0, 64, 0));
        mob(EntityTypes.ENDERMAN, level, 5, 64, 0);
        // The endermite's enderman goal sits at priority 1 and finds the enderman five blocks
        // away.
        assertTrue(hunts(endermite, 1, NearestAttackableTargetGoal.class));
        Config.ENDERMITES_HUNT_ENDERMEN.set(false);
        assertFalse(hunts(endermite, 1, NearestAttackableTargetGoal.class));
    }

    @Test
    void reversedRolesTurnAnimalsOnPlayersAndMonstersAway() {
        Cow cow = join(mob(EntityTypes.COW, level, 0, 64, 0));
        Zombie zombie = mob(EntityTypes.ZOMBIE, level, 2, 64, 0);
        ServerPlayer player = NeoForgeGame.player(level, 4, 64, 0);
        // Before the flip, the cow has no hunting goal that can start, and the zombie's retarget
        // onto the player goes through.
        assertFalse(hunts(cow, 1, NearestAttackableTargetGoal.class));
        assertSame(player, post(new LivingChangeTargetEvent(zombie, player)).getNewAboutToBeSetTarget());

        Config.ANIMALS_HUNT_MONSTERS_HELP.set(true);
        assertTrue(hunts(cow, 1, NearestAttackableTargetGoal.class));
        // The event carries the target about to be set. Null means the zombie drops the player,
        // while a switch to the cow is kept.
        assertNull(post(new LivingChangeTargetEvent(zombie, player)).getNewAboutToBeSetTarget());
        assertSame(cow, post(new LivingChangeTargetEvent(zombie, cow)).getNewAboutToBeSetTarget());
    }
}
