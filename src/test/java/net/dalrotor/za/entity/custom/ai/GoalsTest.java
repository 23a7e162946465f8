/*
 * Tests the goals of three mobs: a seal's basking, a capybara's sleep, and FlyingWanderGoal on a
 * flamingo. basks builds a fresh level of the given ground at the given time. It places one block
 * six above the seal's spot and one at the spot, spawns the seal at 0,64,0, and reports isBasking
 * after one tick, so no call shares state with another.
 */
package net.dalrotor.za.entity.custom.ai;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.CapybaraEntity;
import net.dalrotor.za.entity.custom.FlamingoEntity;
import net.dalrotor.za.entity.custom.SealEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class GoalsTest {
    private static boolean basks(Block ground, long time, Block above, Block at) {
        ServerLevel level = ZaTest.world(ground);
        level.m_8615_(time);
        level.m_46597_(new BlockPos(0, 70, 0), above.m_49966_());
        level.m_46597_(new BlockPos(0, 64, 0), at.m_49966_());
        SealEntity seal = ZaTest.spawn(level, ModEntityCreator.SEAL.get(), 0, 64, 0);
        ZaTest.tick(level, 1);
        return seal.isBasking();
    }

    @Test
    void aSealBasksOnSandGravelOrStoneInTheDaylightUnderOpenSky() {
        // Basking must happen on Blocks.f_49992_, f_49994_ and f_50069_ at time 1000, with
        // f_50016_ above and at the spot.
        for (Block ground : new Block[]{Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50069_}) {
            assertTrue(basks(ground, 1000, Blocks.f_50016_, Blocks.f_50016_));
        }
        // Each refusal changes one thing from the f_49992_ case: the ground becomes f_50440_, the
        // time 18000, the block at 0,70,0 becomes f_50069_, or the block at 0,64,0 becomes
        // f_49990_.
        assertFalse(basks(Blocks.f_50440_, 1000, Blocks.f_50016_, Blocks.f_50016_));
        assertFalse(basks(Blocks.f_49992_, 18000, Blocks.f_50016_, Blocks.f_50016_));
        assertFalse(basks(Blocks.f_49992_, 1000, Blocks.f_50069_, Blocks.f_50016_));
        assertFalse(basks(Blocks.f_49992_, 1000, Blocks.f_50016_, Blocks.f_49990_));
    }

    @Test
    void aBaskingSealStopsWhenNightFalls() {
        ServerLevel level = ZaTest.sand();
        SealEntity seal = ZaTest.spawn(level, ModEntityCreator.SEAL.get(), 0, 64, 0);
        ZaTest.tick(level, 1);
        assertTrue(seal.isBasking());
        // Setting the time to 18000 must end basking within one tick.
        level.m_8615_(18000);
        ZaTest.tick(level, 1);
        assertFalse(seal.isBasking());
    }

    @Test
    void aSleepingCapybaraHaltsItsPathUntilAMobHurtsItAndSleepsAgainOnceTheHitIsForgotten() {
        ServerLevel level = ZaTest.sand();
        CapybaraEntity capybara = ZaTest.spawn(level, ModEntityCreator.CAPYBARA.get(), 0, 64, 0);
        ZaTest.tick(level, 1);
        // A path to 10,64,0 is set between two ticks. Afterwards m_5803_ must be true,
        // CapybaraSleepGoal must be running, and m_26571_ must report the path done.
        capybara.m_21573_().m_26519_(10, 64, 0, 1.0D);
        ZaTest.tick(level, 1);
        assertTrue(capybara.m_5803_() && ZaTest.running(capybara, CapybaraSleepGoal.class));
        assertTrue(capybara.m_21573_().m_26571_());
        // The damage source comes from a zombie that is created but never spawned. After it, the
        // same path must be followed with the sleep goal stopped, and the goal must run again
        // within 400 ticks.
        capybara.m_6469_(DamageSource.m_19370_(EntityType.ZOMBIE.m_20615_(level)), 1.0F);
        capybara.m_21573_().m_26519_(10, 64, 0, 1.0D);
        ZaTest.tick(level, 1);
        assertFalse(ZaTest.running(capybara, CapybaraSleepGoal.class));
        assertTrue(capybara.m_21573_().m_26572_());
        assertTrue(ZaTest.tickUntil(level, 400, () -> ZaTest.running(capybara, CapybaraSleepGoal.class)));
    }

    @Test
    void flyingWanderGoalPathsToAHoverPosition() {
        FlamingoEntity flamingo = ZaTest.spawn(ZaTest.sand(), ModEntityCreator.FLAMINGO.get(), 0, 64, 0);
        FlyingWanderGoal wander = new FlyingWanderGoal(flamingo);
        // Calls m_8036_ up to 500 times, starting the goal each time it accepts, until m_26572_
        // reports a path. Then m_8045_ must hold and m_8036_ must decline.
        for (int tries = 0; tries < 500 && !flamingo.m_21573_().m_26572_(); tries++) {
            if (wander.m_8036_()) {
                wander.m_8056_();
            }
        }
        assertTrue(wander.m_8045_());
        assertFalse(wander.m_8036_());
    }
}
