/*
 * Plays one short scene end to end and prints what the mod decided. It builds a server and its
 * overworld, binds the stone tag, and constructs the mod and its client side on a freshly built
 * mod bus. After that, it posts one NeoForge event per rule and reads back the result.
 * Registration comes before the first post so that the handlers are listening when the scene's
 * events arrive.
 */
package com.galvavo.topsyturvy.neoforge;

import com.mojang.authlib.GameProfile;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.neoforge.client.TopsyTurvyNeoForgeClient;
import com.galvavo.topsyturvy.neoforge.data.InvertedLootModifier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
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
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The example: plays the game's part in one short scene on the stand-in server and prints what the
 * mod decided. NeoForge keeps the settings in its synced config, so no settings file is read here.
 */
public final class NeoForgeExample {
    private NeoForgeExample() {
    }

    public static void main(String[] args) {
        // The first argument, if given, names the world directory. Otherwise "world" is used.
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        ServerLevel level = server.overworld();
        // The game's own tag: stone needs a pickaxe.
        BuiltInRegistries.BLOCK.getOrThrow(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("stone")))
                .bindTags(List.of(BlockTags.MINEABLE_WITH_PICKAXE));

        // The mod constructors register on this new bus and on NeoForge.EVENT_BUS, which the scene
        // posts to below.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(TopsyTurvy.MODID);
        new TopsyTurvyNeoForge(modBus, container);
        new TopsyTurvyNeoForgeClient(container);

        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Steve"),
                ClientInformation.createDefault());
        // The player is placed at a block centre and added to the level before any event refers to
        // it.
        player.snapTo(0.5, 64, 0.5, 0, 0);
        level.addFreshEntity(player);
        for (Block block : List.of(Blocks.STONE, Blocks.DIRT)) {
            // HarvestCheck starts from false and BreakSpeed from 1, so the printed values show
            // only what the mod's handlers change for a bare hand on each block.
            boolean drops = NeoForge.EVENT_BUS.post(new PlayerEvent.HarvestCheck(player, block.defaultBlockState(), false)).canHarvest();
            float speed = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, block.defaultBlockState(), 1f)).getNewSpeed();
            System.out.println("bare hand breaks " + block + ": drops=" + drops + " speed=" + speed);
        }

        for (var type : List.of(EntityTypes.ZOMBIE, EntityTypes.COD)) {
            Mob mob = type.create(level, EntitySpawnReason.NATURAL);
            level.addFreshEntity(mob);
            // The join event is posted explicitly after addFreshEntity so that the mod's goal
            // rules have run before the goals are listed.
            NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
            List<String> goals = new ArrayList<>();
            mob.goalSelector.getAvailableGoals().forEach(g -> goals.add(g.getGoal().getClass().getSimpleName()));
            System.out.println(BuiltInRegistries.ENTITY_TYPE.getKey(type) + " joins with goals " + goals);
        }

        // Full rain followed by one post-tick gives the rain rule its turn, and the fire ticks
        // show whether it set the player alight.
        level.setRainLevel(1f);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        System.out.println("player in the rain for one tick: fire ticks=" + player.getRemainingFireTicks());

        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, Blocks.GRAVEL.defaultBlockState())
                .create(LootContextParamSets.BLOCK);
        // The modifier is applied to a flint roll from the gravel loot table, with the gravel
        // block state in the loot params. The printout shows what the inversion returns in place
        // of that roll.
        ObjectArrayList<ItemStack> drops = new InvertedLootModifier(Optional.empty(), 0).apply(
                ObjectArrayList.of(new ItemStack(Items.FLINT)),
                new LootContext(params, RandomSource.create(), Identifier.withDefaultNamespace("blocks/gravel")));
        System.out.println("gravel rolled flint, drops " + drops);

        BlockPos stone = new BlockPos(10, 64, 0);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        // blown is a mutable list because Detonate hands it to the handlers, which may change
        // which blocks break. The printout shows the list after the post.
        List<BlockPos> blown = new ArrayList<>(List.of(stone));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(new ServerExplosion(level,
                new PrimedTnt(level, 11.5, 64, 0.5, null), new Vec3(11.5, 64, 0.5), 4f), blown));
        int moss = 0;
        // Counts mossy cobblestone in the 13 by 13 by 13 cube around the stone, with offsets from
        // -6 to 6 inclusive, to see what the explosion placed.
        for (BlockPos p : BlockPos.betweenClosed(stone.offset(-6, -6, -6), stone.offset(6, 6, 6))) {
            if (level.getBlockState(p).is(Blocks.MOSSY_COBBLESTONE)) moss++;
        }
        System.out.println("TNT beside stone: blocks broken=" + blown + " stone=" + level.getBlockState(stone)
                + " mossy cobblestone placed=" + moss);
    }
}
