package com.galvavo.topsyturvy;

import static com.galvavo.topsyturvy.Config.*;

import com.galvavo.topsyturvy.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.IceBlock;

/** The smaller reversals: beds, the weather bomb, who burns at night. */
public final class Inversions {

    private Inversions() {}

    // ------- beds: safe and destructive beds swap -------

    /** Bed rule used where vanilla beds would be destroyed on use. */
    public static final net.minecraft.world.attribute.BedRule SAFE_BED =
            new net.minecraft.world.attribute.BedRule(
                    net.minecraft.world.attribute.BedRule.Rule.ALWAYS,
                    net.minecraft.world.attribute.BedRule.Rule.ALWAYS,
                    false, false, java.util.Optional.empty());

    public static net.minecraft.world.attribute.BedRule invertBedRule(
            net.minecraft.world.attribute.BedRule vanilla) {
        // A destroying bed becomes SAFE_BED. Every other rule becomes vanilla's DESTROY_ON_USE.
        return vanilla.destroyOnUse() ? SAFE_BED : net.minecraft.world.attribute.BedRule.DESTROY_ON_USE;
    }

    // ------- monsters burn at night under the open sky -------

    public static boolean burnsTonight(Mob mob) {
        Level level = mob.level();
        if (level.isClientSide() || level.dimensionType().hasFixedTime()
                || !level.dimensionType().hasSkyLight()) return false;
        // Leaves places where the environment already burns monsters alone.
        if (level.environmentAttributes()
                .getValue(net.minecraft.world.attribute.EnvironmentAttributes.MONSTERS_BURN,
                        mob.position())) return false;
        if (mob.isInPowderSnow || mob.wasInPowderSnow) return false;

        BlockPos eyes = BlockPos.containing(mob.getX(), mob.getEyeY(), mob.getZ());
        // Sky is checked at eye level. 1.2/30 gives a 4% chance per call.
        return level.canSeeSky(eyes) && mob.getRandom().nextFloat() * 30f < 1.2f;
    }

    // ------- lava rain -------

    public static boolean isInRain(net.minecraft.world.entity.Entity entity) {
        Level level = entity.level();
        BlockPos pos = entity.blockPosition();
        // Checks the feet and the top of the hitbox, so a head out in the rain counts.
        return level.isRainingAt(pos)
                || level.isRainingAt(
                        BlockPos.containing(pos.getX(), entity.getBoundingBox().maxY, pos.getZ()));
    }

    /** The weather bomb: rain sets you on fire. Returns true if the bomb fell. */
    public static boolean lavaRainTick(net.minecraft.world.entity.Entity entity) {
        if (!on(LAVA_RAIN) || entity.fireImmune() || entity.isSpectator()) return false;
        if (!isInRain(entity)) return false;
        int ticks = num(LAVA_RAIN_FIRE_SECONDS) * 20;
        // Only ever raises the fire time, so a longer burn is never cut short. For example, 3
        // seconds gives 60 ticks.
        if (entity.getRemainingFireTicks() < ticks) entity.setRemainingFireTicks(ticks);
        return true;
    }

    // ------- gold: armour that would keep piglins neutral -------

    /** Whether gold armour calms piglins: never while they ignore gold. */
    public static boolean goldCalmsPiglins(boolean vanilla) {
        return vanilla && !on(PIGLINS_IGNORE_GOLD);
    }

    public static boolean wearsGold(LivingEntity entity) {
        for (EquipmentSlot slot : EquipmentSlotGroup.ARMOR) {
            // One qualifying armour piece is enough.
            if (Services.PLATFORM.makesPiglinsNeutral(entity.getItemBySlot(slot), entity)) {
                return true;
            }
        }
        return false;
    }

    // ------- raids: anywhere in the Overworld but a village -------

    /**
     * Whether Bad Omen or a raid may go on at a spot, given vanilla's answer to "is this a
     * village": the answer flips, and outside the Overworld it is always no.
     */
    public static boolean raidAllowed(Level level, boolean village) {
        if (!on(RAIDS_ANYWHERE_BUT_VILLAGES)) return village;
        return !village && level.dimension() == Level.OVERWORLD;
    }

    // ------- water stays in the Nether -------

    /** The dimension's "water evaporates" answer, which is no while water stays in the Nether. */
    public static Object waterEvaporates(net.minecraft.world.attribute.EnvironmentAttribute<?> attribute, Object value) {
        if (attribute != net.minecraft.world.attribute.EnvironmentAttributes.WATER_EVAPORATES
                || !on(WATER_IN_NETHER)) return value;
        return false;
    }

    /** Broken ice leaves water wherever it was, unless the tool keeps ice from melting (Silk Touch). */
    public static void meltIce(Level level, BlockPos pos, ItemStack tool) {
        if (on(ICE_ALWAYS_MELTS) && !EnchantmentHelper.hasTag(tool, EnchantmentTags.PREVENTS_ICE_MELTING)) {
            level.setBlockAndUpdate(pos, IceBlock.meltsInto());
        }
    }
}
