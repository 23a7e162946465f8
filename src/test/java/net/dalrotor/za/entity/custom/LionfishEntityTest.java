/*
 * Tests a lionfish's swimming, whom it targets, and its three ways of applying the
 * MobEffects.f_19614_ effect: PoisonTwoMeleeAttackGoal, GivePoisonWhenNear and playerTouch. Most
 * tests use a ZaTest.world(Blocks.f_49990_) level with the fish at height 63. assertPoisonTwo is
 * the shared check that the effect has amplifier 1 and about 2400 ticks left.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.ai.GivePoisonWhenNear;
import net.dalrotor.za.entity.custom.ai.PoisonTwoMeleeAttackGoal;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class LionfishEntityTest {
    private static void assertPoisonTwo(LivingEntity entity) {
        MobEffectInstance poison = entity.m_21124_(MobEffects.f_19614_);
        assertEquals(1, poison.getAmplifier());
        // The delta of 1.0 lets the duration be one tick either side of 2400.
        assertEquals(2400.0D, poison.getDuration(), 1.0D);
    }

    @Test
    void swimsByItsOwnSpeedInWaterAndRestsOnThePoolFloor() {
        ServerLevel level = ZaTest.sand();
        // 243 blocks fill a 9 by 9 by 3 pool, with x and z from -4 to 4 and y from 64 to 66. For
        // example, i=100 gives x=-3, y=65, z=-2.
        for (int i = 0; i < 243; i++) {
            level.m_46597_(new BlockPos(i % 9 - 4, 64 + i / 81, i / 9 % 9 - 4), Blocks.f_49990_.m_49966_());
        }
        LionfishEntity fish = ZaTest.spawn(level, ModEntityCreator.LIONFISH.get(), 0, 64, 0);
        // With an x velocity of 0.1 and zero input, one m_7023_ call moves x from the centre 0.5
        // to 0.6. It leaves an x velocity of 0.09 and a y velocity of -0.005, so each step scales
        // velocity by 0.9 and adds -0.005 downward.
        fish.m_20334_(0.1D, 0.0D, 0.0D);
        fish.m_7023_(Vec3.ZERO);
        assertEquals(0.6D, fish.m_20185_(), 1.0E-9);
        assertEquals(0.09D, fish.m_20184_().f_82479_, 1.0E-9);
        assertEquals(-0.005D, fish.m_20184_().f_82480_, 1.0E-9);
        ZaTest.tick(level, 200);
        assertTrue(fish.m_20069_());
    }

    @Test
    void targetsANearSurvivalPlayerButNotACreativeOne() {
        ServerLevel level = ZaTest.world(Blocks.f_49990_);
        LionfishEntity fish = ZaTest.spawn(level, ModEntityCreator.LIONFISH.get(), 0, 63, 0);
        ServerPlayer player = ZaTest.player(level, GameType.CREATIVE, 1.5, 63, 0.5);
        // A creative player kept one block along x from the fish for 100 ticks must never be
        // targeted. Once switched to survival and moved back beside the fish, it must be targeted
        // within 100 ticks.
        for (int i = 0; i < 100; i++) {
            player.m_6034_(fish.m_20185_() + 1, 63, fish.m_20189_());
            ZaTest.tick(level, 1);
            assertNull(fish.m_5448_());
        }
        player.setGameMode(GameType.SURVIVAL);
        player.m_6034_(fish.m_20185_() + 1, 63, fish.m_20189_());
        assertTrue(ZaTest.tickUntil(level, 100, () -> fish.m_5448_() == player));
    }

    @Test
    void itsMeleeAttackPoisonsTheSurvivalPlayerItBites() {
        ServerLevel level = ZaTest.world(Blocks.f_49990_);
        LionfishEntity fish = ZaTest.spawn(level, ModEntityCreator.LIONFISH.get(), 0, 63, 0);
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 1.5, 63, 0.5);
        // With the target set directly by m_6710_, the effect must land on the player within 5
        // ticks while PoisonTwoMeleeAttackGoal runs.
        fish.m_6710_(player);
        assertTrue(ZaTest.tickUntil(level, 5, () -> player.m_21124_(MobEffects.f_19614_) != null));
        assertTrue(ZaTest.running(fish, PoisonTwoMeleeAttackGoal.class));
        assertPoisonTwo(player);
    }

    @Test
    void fleesFromAndPoisonsWhatComesRightBesideIt() {
        ServerLevel level = ZaTest.world(Blocks.f_49990_);
        LionfishEntity fish = ZaTest.spawn(level, ModEntityCreator.LIONFISH.get(), 0, 63, 0);
        // The goal is taken from the fish's own goals and driven by hand. m_8036_ is false with
        // the zombie three blocks off and true once it stands at 1.5,0.5, one block from the fish.
        GivePoisonWhenNear<?> flee = ZaTest.goal(fish, GivePoisonWhenNear.class);
        Zombie zombie = ZaTest.spawn(level, EntityType.ZOMBIE, 3, 63, 0);
        assertFalse(flee.m_8036_());
        zombie.m_6034_(1.5D, 63, 0.5D);
        assertTrue(flee.m_8036_());
        // m_8056_ must start a path (m_26572_ true), and then a single m_8037_ applies the effect
        // to the zombie.
        flee.m_8056_();
        assertTrue(fish.m_21573_().m_26572_());
        flee.m_8037_();
        assertPoisonTwo(zombie);
    }

    @Test
    void playerTouchPoisonsWhenTheHitLands() {
        ServerLevel level = ZaTest.world(Blocks.f_49990_);
        LionfishEntity fish = ZaTest.spawn(level, ModEntityCreator.LIONFISH.get(), 0, 63, 0);
        Zombie zombie = ZaTest.spawn(level, EntityType.ZOMBIE, 1, 63, 0);
        // playerTouch gets a zombie rather than a player and must still apply the effect.
        fish.playerTouch(zombie);
        assertPoisonTwo(zombie);
    }
}
