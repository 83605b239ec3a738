// Stand-in for Minecraft's EntityTypes: only what topsyturvy calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.dolphin.Dolphin;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.Ocelot;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.creaking.Creaking;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.monster.zombie.ZombieVillager;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownLingeringPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.minecart.MinecartTNT;

public final class EntityTypes {
    // Monsters.
    public static final EntityType<Blaze> BLAZE = new EntityType<>(Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F);
    public static final EntityType<Creaking> CREAKING = new EntityType<>(Creaking::new, MobCategory.MONSTER, 0.9F, 2.7F);
    public static final EntityType<Creeper> CREEPER = new EntityType<>(Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>(EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F);
    public static final EntityType<Enderman> ENDERMAN = new EntityType<>(Enderman::new, MobCategory.MONSTER, 0.6F, 2.9F);
    public static final EntityType<Endermite> ENDERMITE = new EntityType<>(Endermite::new, MobCategory.MONSTER, 0.4F, 0.3F);
    public static final EntityType<Piglin> PIGLIN = new EntityType<>(Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = new EntityType<>(PiglinBrute::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
    public static final EntityType<Spider> SPIDER = new EntityType<>(Spider::new, MobCategory.MONSTER, 1.4F, 0.9F);
    public static final EntityType<Warden> WARDEN = new EntityType<>(Warden::new, MobCategory.MONSTER, 0.9F, 2.9F);
    public static final EntityType<Witch> WITCH = new EntityType<>(Witch::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>(WitherBoss::new, MobCategory.MONSTER, 0.9F, 3.5F);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = new EntityType<>(WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = new EntityType<>(ZombieVillager::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = new EntityType<>(ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F);

    // Animals and other creatures.
    public static final EntityType<Cat> CAT = new EntityType<>(Cat::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Chicken> CHICKEN = new EntityType<>(Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<Cod> COD = new EntityType<>(Cod::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    public static final EntityType<Cow> COW = new EntityType<>(Cow::new, MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<Dolphin> DOLPHIN = new EntityType<>(Dolphin::new, MobCategory.WATER_CREATURE, 0.9F, 0.6F);
    public static final EntityType<IronGolem> IRON_GOLEM = new EntityType<>(IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
    public static final EntityType<Ocelot> OCELOT = new EntityType<>(Ocelot::new, MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<Pig> PIG = new EntityType<>(Pig::new, MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<Sheep> SHEEP = new EntityType<>(Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new, MobCategory.MISC, 0.6F, 1.95F);
    public static final EntityType<WanderingTrader> WANDERING_TRADER = new EntityType<>(WanderingTrader::new, MobCategory.CREATURE, 0.6F, 1.95F);
    public static final EntityType<Wolf> WOLF = new EntityType<>(Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F);

    // Players and other living things that are not mobs.
    public static final EntityType<Player> PLAYER = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>(ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F);

    // Projectiles.
    public static final EntityType<Arrow> ARROW = new EntityType<>(Arrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final EntityType<ThrownEgg> EGG = new EntityType<>(ThrownEgg::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = new EntityType<>(FireworkRocketEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<FishingHook> FISHING_BOBBER = new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<ThrownLingeringPotion> LINGERING_POTION = new EntityType<>(ThrownLingeringPotion::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<ShulkerBullet> SHULKER_BULLET = new EntityType<>(ShulkerBullet::new, MobCategory.MISC, 0.3125F, 0.3125F);
    public static final EntityType<ThrownSplashPotion> SPLASH_POTION = new EntityType<>(ThrownSplashPotion::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<ThrownTrident> TRIDENT = new EntityType<>(ThrownTrident::new, MobCategory.MISC, 0.5F, 0.5F);

    // Everything else.
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = new EntityType<>(FallingBlockEntity::new, MobCategory.MISC, 0.98F, 0.98F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
    public static final EntityType<Boat> OAK_BOAT = new EntityType<>(Boat::new, MobCategory.MISC, 1.375F, 0.5625F);
    public static final EntityType<PrimedTnt> TNT = new EntityType<>(PrimedTnt::new, MobCategory.MISC, 0.98F, 0.98F);
    public static final EntityType<MinecartTNT> TNT_MINECART = new EntityType<>(MinecartTNT::new, MobCategory.MISC, 0.98F, 0.7F);

    private EntityTypes() {
    }
}
