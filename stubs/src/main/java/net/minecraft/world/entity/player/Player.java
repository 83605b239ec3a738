// Stand-in for Minecraft's Player: only what topsyturvy calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    protected GameType gameMode = GameType.SURVIVAL;
    protected int sleepCounter;
    public int experienceLevel;

    public Player(Level level, GameProfile profile) {
        super(EntityTypes.PLAYER, level);
        setUUID(profile.id());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    /** Each tick asleep counts; nothing else of the game's tick is run. */
    @Override
    public void tick() {
        sleepCounter = isSleeping() ? sleepCounter + 1 : 0;
    }

    public boolean isSleepingLongEnough() {
        return isSleeping() && sleepCounter >= 100;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        // Only the held item decides here, so bare hands on dirt give false; the game also counts
        // as correct any block whose state does not require the right tool.
        return getMainHandItem().isCorrectToolForDrops(state);
    }

    public boolean hasCorrectToolForDrops(BlockState state, Level level, BlockPos pos) {
        return hasCorrectToolForDrops(state);
    }

    /** Interaction is the game's logic; nothing happens here. */
    public InteractionResult interactOn(Entity target, InteractionHand hand, Vec3 location) {
        return InteractionResult.PASS;
    }

    public void setExperienceLevels(int levels) {
        this.experienceLevel = levels;
    }

    public void giveExperienceLevels(int levels) {
        this.experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /** Enchanting costs the levels and rolls a new enchantment seed. */
    public void onEnchantmentPerformed(ItemStack item, int cost) {
        // Only the levels are taken here; the game's method also rolls a new enchantment seed.
        giveExperienceLevels(-cost);
    }

    /** Why a player may not sleep; null message for a reason shown nowhere. */
    public record BedSleepingProblem(Component message) {
        public static final BedSleepingProblem NOT_SAFE =
                new BedSleepingProblem(Component.translatable("block.minecraft.bed.not_safe"));
        public static final BedSleepingProblem OTHER_PROBLEM = new BedSleepingProblem(null);
    }
}
