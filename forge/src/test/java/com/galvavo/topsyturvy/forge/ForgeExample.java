/*
 * Runs one short scene from a main method against the mod's Forge listeners and prints each
 * result. It first gives stone the pickaxe-mineable tag, marks the physical side as client,
 * constructs TopsyTurvyForge so its listeners join the Forge buses, and posts ServerStartingEvent
 * for the world given as the first argument or "world". Then it posts, in order, bare-hand harvest
 * and break-speed checks for stone and dirt, joins for a zombie and a cod, one player tick in the
 * rain, the inverted loot modifier on gravel, and a TNT detonation beside stone. It ends with
 * ServerStoppedEvent.
 */
package com.galvavo.topsyturvy.forge;

import com.mojang.authlib.GameProfile;
import com.galvavo.topsyturvy.forge.data.InvertedLootModifier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The example: plays the game's part in one short scene on the stand-in server and prints what the
 * mod decided, with the settings of the world's serverconfig/topsyturvy.json.
 */
public final class ForgeExample {
    private ForgeExample() {
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerLevel level = server.overworld();
        // Binds stone to the pickaxe-mineable tag before the mod starts, so stone carries that tag
        // when the mining events below are posted.
        BuiltInRegistries.BLOCK.getOrThrow(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("stone")))
                .bindTags(List.of(BlockTags.MINEABLE_WITH_PICKAXE));

        // Set before the mod is constructed, so any check of the physical side made during
        // construction sees a client.
        FMLEnvironment.dist = Dist.CLIENT;
        new TopsyTurvyForge(new FMLJavaModLoadingContext());
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));

        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Alex"),
                ClientInformation.createDefault());
        // Places the player at the centre of the block column at x 0, z 0, height 64.
        player.snapTo(0.5, 64, 0.5, 0, 0);
        level.addFreshEntity(player);
        for (Block block : List.of(Blocks.STONE, Blocks.DIRT)) {
            // Each check starts from the game's answer, no harvest and speed 1, so the printed
            // values are the ones the listeners set.
            var harvest = new PlayerEvent.HarvestCheck(player, block.defaultBlockState(), false);
            PlayerEvent.HarvestCheck.BUS.post(harvest);
            var speed = new PlayerEvent.BreakSpeed(player, block.defaultBlockState(), 1f);
            PlayerEvent.BreakSpeed.BUS.post(speed);
            System.out.println("bare hand breaks " + block + ": drops=" + harvest.canHarvest() + " speed=" + speed.getNewSpeed());
        }

        for (var type : List.of(EntityTypes.ZOMBIE, EntityTypes.COD)) {
            Mob mob = type.create(level, EntitySpawnReason.NATURAL);
            level.addFreshEntity(mob);
            // Posted after the mob is in the level, as in the game; the goals printed next show
            // what the listener added.
            EntityJoinLevelEvent.BUS.post(new EntityJoinLevelEvent(mob, level));
            List<String> goals = new ArrayList<>();
            mob.goalSelector.getAvailableGoals().forEach(g -> goals.add(g.getGoal().getClass().getSimpleName()));
            System.out.println(BuiltInRegistries.ENTITY_TYPE.getKey(type) + " joins with goals " + goals);
        }

        // Full rain, then one post-tick event, after which the player's remaining fire ticks show
        // how the mod treats a player in rain.
        level.setRainLevel(1f);
        TickEvent.PlayerTickEvent.Post.BUS.post(new TickEvent.PlayerTickEvent.Post(player));
        System.out.println("player in the rain for one tick: fire ticks=" + player.getRemainingFireTicks());

        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, Blocks.GRAVEL.defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        // No conditions, so the modifier applies to this roll outright; apply returns the changed
        // drop list, which is printed instead of the input.
        ObjectArrayList<ItemStack> drops = new InvertedLootModifier(new LootItemCondition[0]).apply(LootTable.EMPTY,
                ObjectArrayList.of(new ItemStack(Items.FLINT)),
                new LootContext(params, RandomSource.create(), Identifier.withDefaultNamespace("blocks/gravel")));
        System.out.println("gravel rolled flint, drops " + drops);

        // Stone at x 10 and the TNT at x 11.5, one block over, so the stone lies inside the blast
        // of strength 4.
        BlockPos stone = new BlockPos(10, 64, 0);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        // Mutable, because Detonate listeners may change which blocks the blast breaks; both the
        // list and the block state are printed afterwards.
        List<BlockPos> blown = new ArrayList<>(List.of(stone));
        ExplosionEvent.Detonate.BUS.post(new ExplosionEvent.Detonate(new ServerExplosion(level,
                new PrimedTnt(level, 11.5, 64, 0.5, null), new Vec3(11.5, 64, 0.5), 4f), blown));
        System.out.println("TNT beside stone: blocks broken=" + blown + " stone=" + level.getBlockState(stone));

        // Lets the mod's stop listener run once the scene is over.
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent());
    }
}
