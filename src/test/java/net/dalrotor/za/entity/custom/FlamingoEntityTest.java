/*
 * Tests a flamingo's digging, breeding and fall damage. Each case spawns the mob, advances ticks
 * and has a survival player click it with an item, all through ZaTest. askToDig is the shared
 * setup. It spawns a flamingo at 0,64,0, lets it tick, and clicks it with the given stack, so a
 * test can then read isDigging and the stack's count. The main test ticks until the dig ends, then
 * counts the particles, item entities and experience orbs left inside AREA.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class FlamingoEntityTest {
    /**
     * A box 60 by 99 by 60 blocks around the spawn, which the entity queries search for dropped
     * items and orbs.
     */
    private static final AABB AREA = new AABB(-30, 0, -30, 30, 99, 30);

    /**
     * Each call gives a new one-item stack, so a count changed by one click never carries into
     * another.
     */
    private static ItemStack shrimp() {
        return new ItemStack(ModItems.COOKED_SHRIMP.get());
    }

    /** A grown flamingo on the block, its first ticks past, asked to dig with cooked shrimp. */
    private static FlamingoEntity askToDig(ServerLevel level, int ticksFirst, ItemStack shrimp) {
        // The player stands at 0.5,64,2.5, two blocks along z from the centre of the flamingo's
        // block.
        FlamingoEntity flamingo = ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 0, 64, 0);
        // Ticks before the click matter: the first test shows 10 lets a dig start, while
        // refusesAsABaby expects 5 to be refused.
        ZaTest.tick(level, ticksFirst);
        ZaTest.click(ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5), flamingo, shrimp);
        return flamingo;
    }

    @Test
    void givenCookedShrimpOnSandItDigsUpLootExtrasAndExperience() {
        ServerLevel level = ZaTest.sand();
        ItemStack shrimp = shrimp();
        FlamingoEntity flamingo = askToDig(level, 10, shrimp);
        assertTrue(flamingo.isDigging());
        // The one-item stack still holds one after the click, so starting a dig does not use up
        // the shrimp.
        assertEquals(1, shrimp.getCount());
        // The dig has to end by itself within 400 ticks; drops are only checked after that.
        assertTrue(ZaTest.tickUntil(level, 400, () -> !flamingo.isDigging()));
        // Exactly 20 particles over the whole dig, each one a BlockParticleOption whose state
        // matches Blocks.f_49992_; any other particle type would make the cast throw.
        assertEquals(20, level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> ((BlockParticleOption) p).getState().m_60713_(Blocks.f_49992_)));
        List<Item> items = level.m_6443_(ItemEntity.class, AREA, item -> true).stream().map(item -> item.getItem().m_41720_()).toList();
        Set<Item> loot = Set.of(ModItems.RAW_SHRIMP.get(), Items.f_42749_, ModItems.SCORPION_TAIL.get());
        Set<Item> extras = Set.of(Items.f_42484_, Items.f_42461_, Items.f_42401_, Items.f_42526_, Items.f_42527_, Items.f_42529_, Items.f_42656_, Items.f_151050_);
        // The first item must be loot, and a second, if there is one, must be an extra. No items,
        // or three or more, fail the test.
        assertTrue(loot.contains(items.get(0)));
        assertTrue(items.size() == 1 || items.size() == 2 && extras.contains(items.get(1)));
        List<ExperienceOrb> orbs = level.m_6443_(ExperienceOrb.class, AREA, orb -> true);
        // Exactly one orb is expected, worth 1 to 6 inclusive.
        assertEquals(1, orbs.size());
        assertTrue(orbs.get(0).getValue() >= 1 && orbs.get(0).getValue() <= 6);
    }

    @Test
    void digsOnlyOutOfWaterOnSandGravelClayDirtOrGrass() {
        for (Block block : new Block[]{Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50129_, Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50069_}) {
            // Dry ground of each block must let a dig start, except Blocks.f_50069_, the last,
            // which must refuse.
            assertEquals(block != Blocks.f_50069_, askToDig(ZaTest.world(block), 10, shrimp()).isDigging());
            ServerLevel wet = ZaTest.world(block);
            // 81 positions fill the 9 by 9 square from -4 to 4 on x and z at height 64. For
            // example, i=0 gives -4,-4 and i=80 gives 4,4.
            for (int i = 0; i < 81; i++) {
                wet.m_46597_(new BlockPos(i / 9 - 4, 64, i % 9 - 4), Blocks.f_49990_.m_49966_());
            }
            // With Blocks.f_49990_ over that square, no block in the list may allow a dig, not
            // even those that allow it when dry.
            assertFalse(askToDig(wet, 10, shrimp()).isDigging());
        }
    }

    @Test
    void refusesAsABabyAndWithinItsCooldown() {
        ServerLevel level = ZaTest.sand();
        // Five ticks after spawning, the click must not start a dig.
        assertFalse(askToDig(level, 5, shrimp()).isDigging());
        // A second flamingo on the same level starts digging after 10 ticks. Its dig is ended by
        // hand, and a second click straight after must be refused.
        FlamingoEntity flamingo = askToDig(level, 10, shrimp());
        flamingo.setDigging(false);
        ZaTest.click(ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5), flamingo, shrimp());
        assertFalse(flamingo.isDigging());
        FlamingoEntity baby = ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 4, 64, 0);
        // An age of -24000 makes a baby, and even after 10 ticks its click must not start a dig.
        baby.setAge(-24000);
        ZaTest.tick(level, 10);
        ZaTest.click(ZaTest.player(level, GameType.SURVIVAL, 4.5, 64, 2.5), baby, shrimp());
        assertFalse(baby.isDigging());
    }

    @Test
    void twoFlamingosFedRawShrimpBreedAFlamingo() {
        ServerLevel level = ZaTest.sand();
        // Two flamingos two blocks apart, fed ModItems.RAW_SHRIMP, must produce young for
        // ZaTest.breeds to pass.
        assertTrue(ZaTest.breeds(level, ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 0, 64, 0),
                ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 2, 64, 0), ModItems.RAW_SHRIMP.get()));
    }

    @Test
    void fallsDoNotHurtIt() {
        ServerLevel level = ZaTest.sand();
        FlamingoEntity flamingo = ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 0, 64, 0);
        // DamageSource.f_19315_ must be refused outright and f_19318_ accepted. Health reading
        // 15.0 after a 5.0 hit means it had 20.0 before.
        assertFalse(flamingo.m_6469_(DamageSource.f_19315_, 5.0F));
        assertTrue(flamingo.m_6469_(DamageSource.f_19318_, 5.0F));
        assertEquals(15.0F, flamingo.m_21223_());
    }
}
