/*
 * Test helpers that load the mod once, when this class first initializes, and then build small
 * server worlds and drive them. They spawn mobs and players, click with items, tick until a
 * condition holds, check breeding and read a mob's goals by reflection. The other tests go through
 * these methods, so the static load happens before any of them touches a registry.
 */
package net.dalrotor.za;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.javafmlmod.ModLoader;

/** Loads the mod as the host does, and makes and drives small server worlds for the tests. */
public final class ZaTest {
    static {
        // Runs once per JVM, the first time any ZaTest member is used.
        ModLoader.load(ZaMod.MOD_ID);
    }

    /** A daytime world with the given block under y 64, 20 blocks each way. */
    public static ServerLevel world(Block ground) {
        // Fills a 41 by 41 square, with x and z from -20 to 20, at y 63, so mobs spawned at y 64
        // stand on the given block.
        ServerLevel level = new ServerLevel(new MinecraftServer());
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                level.m_46597_(new BlockPos(x, 63, z), ground.m_49966_());
            }
        }
        return level;
    }

    public static ServerLevel sand() {
        return world(Blocks.f_49992_);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, int x, int y, int z) {
        // Callers place mobs at y 64, directly on top of the ground layer that world lays.
        return type.spawn(level, null, null, new BlockPos(x, y, z), MobSpawnType.COMMAND, false, false);
    }

    public static ServerPlayer player(ServerLevel level, GameType mode, double x, double y, double z) {
        // The player is added to the level, so mobs looking for nearby players can find it.
        ServerPlayer player = new ServerPlayer(level);
        player.setGameMode(mode);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    public static InteractionResult click(ServerPlayer player, Entity target, ItemStack stack) {
        // Puts the stack into the main hand first, replacing what was there, because interactOn
        // uses that hand.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /** Ticks the world until done holds, at most max ticks; tells whether it held. */
    public static boolean tickUntil(ServerLevel level, int max, BooleanSupplier done) {
        // Checks done before each tick, so a condition that already holds costs no ticks; with max
        // 600 and no success, exactly 600 ticks run.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            level.tick(() -> true);
        }
        // Checked once more, so a success on the last tick still counts.
        return done.getAsBoolean();
    }

    public static void tick(ServerLevel level, int ticks) {
        // The condition never holds, so exactly the given number of ticks runs.
        tickUntil(level, ticks, () -> false);
    }

    /** Brings both together and feeds them as a player would until a baby of their kind is in the world (up to 5 feeds). */
    public static boolean breeds(ServerLevel level, Animal first, Animal second, Item food) {
        // A box 198 blocks wide around the origin covers the whole 41-block world.
        AABB area = new AABB(-99, 0, -99, 99, 99, 99);
        for (int round = 0; round < 5; round++) {
            // Moves second next to first each round, 1.5 blocks along x, so distance doesn't keep
            // them apart.
            second.m_6034_(first.m_20185_() + 1.5D, first.m_20186_(), first.m_20189_());
            // A fresh survival player is made each round and discarded after feeding. There are at
            // most 5 rounds of up to 600 ticks, so 3000 ticks in all.
            ServerPlayer player = player(level, GameType.SURVIVAL, first.m_20185_(), 64, first.m_20189_());
            click(player, first, new ItemStack(food));
            click(player, second, new ItemStack(food));
            player.discard();
            // Succeeds once any entity of first's class in the box passes m_6162_, not only a
            // child of these two.
            if (tickUntil(level, 600, () -> !level.m_6443_(first.getClass(), area, Animal::m_6162_).isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /** The goals the mob's goal selector holds. */
    public static Set<WrappedGoal> goals(Mob mob) {
        try {
            // Reads Mob's private f_21345_ field as the GoalSelector; any reflection failure is
            // rethrown as an IllegalStateException.
            Field field = Mob.class.getDeclaredField("f_21345_");
            field.setAccessible(true);
            return ((GoalSelector) field.get(mob)).getAvailableGoals();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <G extends Goal> G goal(Mob mob, Class<G> type) {
        // Takes the first goal of that class in the selector's set order and throws
        // NoSuchElementException when there is none.
        return goals(mob).stream().map(WrappedGoal::getGoal).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    public static boolean running(Mob mob, Class<? extends Goal> type) {
        // True only if a goal of that class is running at this moment.
        return goals(mob).stream().anyMatch(goal -> goal.isRunning() && type.isInstance(goal.getGoal()));
    }
}
