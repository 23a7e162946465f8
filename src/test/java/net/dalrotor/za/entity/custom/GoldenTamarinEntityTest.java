/*
 * Tests a golden tamarin across its features: its random variant surviving a save and load, taming
 * by peeled bananas, sitting on its owner's empty-handed click, the item that sets isPebble and
 * raises attack damage, climbing, food and breeding, fall damage, its ambient sound, and
 * isDiaper's name check. Every test starts from tamarin(), which spawns one at 0,64,0 in a
 * ZaTest.sand() level. The test then drives it with clicks from a survival player at 0.5,64,2.5,
 * with ticks, or by calling its methods directly.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.variant.TamarinVariant;
import net.dalrotor.za.item.ModItems;
import net.dalrotor.za.sound.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

class GoldenTamarinEntityTest {
    private static GoldenTamarinEntity tamarin(ServerLevel level) {
        return ZaTest.spawn(level, ModEntityCreator.GOLDEN_TAMARIN.get(), 0, 64, 0);
    }

    @Test
    void aSpawnPicksAVariantThatIsSavedAndLoaded() {
        ServerLevel level = ZaTest.sand();
        Set<TamarinVariant> seen = EnumSet.noneOf(TamarinVariant.class);
        // Over 40 spawns, every TamarinVariant must turn up at least once. Each spawn's tag,
        // written by m_20240_ into a new CompoundTag and read by m_20258_ into a fresh entity from
        // m_20615_, must give back the same variant.
        for (int i = 0; i < 40; i++) {
            GoldenTamarinEntity tamarin = tamarin(level);
            GoldenTamarinEntity loaded = ModEntityCreator.GOLDEN_TAMARIN.get().m_20615_(level);
            loaded.m_20258_(tamarin.m_20240_(new CompoundTag()));
            assertEquals(tamarin.getVariant(), loaded.getVariant());
            seen.add(tamarin.getVariant());
        }
        assertEquals(EnumSet.allOf(TamarinVariant.class), seen);
    }

    @Test
    void peeledBananasTameItAndItsOwnersClickTogglesSittingStill() {
        ServerLevel level = ZaTest.sand();
        GoldenTamarinEntity tamarin = tamarin(level);
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5);
        ItemStack bananas = new ItemStack(ModItems.PEELED_BANANA.get(), 64);
        int clicks = 0;
        // Up to 60 clicks, each of which must succeed and take exactly one peeled banana, until
        // m_21824_ is true.
        while (!tamarin.m_21824_() && clicks < 60) {
            assertEquals(InteractionResult.SUCCESS, ZaTest.click(player, tamarin, bananas));
            assertEquals(64 - ++clicks, bananas.getCount());
        }
        assertTrue(tamarin.m_21830_(player));
        // A whole banana from the owner must make m_27593_ true without making it sit.
        ZaTest.click(player, tamarin, new ItemStack(ModItems.BANANA.get()));
        assertTrue(tamarin.m_27593_() && !tamarin.isSitting());
        // An empty-handed click from the owner sets both isSitting and m_21827_; the next one
        // clears both.
        ZaTest.click(player, tamarin, ItemStack.EMPTY);
        assertTrue(tamarin.isSitting() && tamarin.m_21827_());
        // A path to 8,64,8 is requested, yet after 1000 ticks SitWhenOrderedToGoal must be running
        // and the tamarin still exactly at 0.5,0.5, the centre of its spawn block.
        tamarin.m_21573_().m_26519_(8, 64, 8, 1.0D);
        ZaTest.tick(level, 1000);
        assertTrue(ZaTest.running(tamarin, SitWhenOrderedToGoal.class) && tamarin.m_20185_() == 0.5 && tamarin.m_20189_() == 0.5);
        ZaTest.click(player, tamarin, ItemStack.EMPTY);
        assertFalse(tamarin.isSitting() || tamarin.m_21827_());
    }

    @Test
    void aPebbleRaisesItsAttackDamageOnce() {
        ServerLevel level = ZaTest.sand();
        GoldenTamarinEntity tamarin = tamarin(level);
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5);
        // The stack starts at two and holds one after both clicks, so only one Items.f_42594_ is
        // used up. The first click sets isPebble, leaves m_21827_ false and brings attribute
        // f_22281_ to 5.0.
        ItemStack pebbles = new ItemStack(Items.f_42594_, 2);
        ZaTest.click(player, tamarin, pebbles);
        assertTrue(tamarin.isPebble() && !tamarin.m_21827_());
        assertEquals(5.0D, tamarin.m_21051_(Attributes.f_22281_).getValue());
        ZaTest.click(player, tamarin, pebbles);
        assertEquals(1, pebbles.getCount());
    }

    @Test
    void climbsWhileAgainstAWall() {
        ServerLevel level = ZaTest.sand();
        GoldenTamarinEntity tamarin = tamarin(level);
        // Attribute f_22279_ is set to 0.0 before f_19862_ is forced true. One tick later
        // isClimbing and m_6147_ must both be true, and one tick after it is cleared, both false.
        tamarin.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        tamarin.f_19862_ = true;
        ZaTest.tick(level, 1);
        assertTrue(tamarin.isClimbing() && tamarin.m_6147_());
        tamarin.f_19862_ = false;
        ZaTest.tick(level, 1);
        assertFalse(tamarin.isClimbing() || tamarin.m_6147_());
    }

    @Test
    void bananasEggsAndTurtleEggsAreFoodAndTwoFedTamarinsBreed() {
        ServerLevel level = ZaTest.sand();
        GoldenTamarinEntity tamarin = tamarin(level);
        // Items.f_42521_ and Items.f_42279_ must pass m_6898_, while ModItems.PEELED_BANANA, used
        // for taming above, must not.
        assertTrue(tamarin.m_6898_(new ItemStack(Items.f_42521_)) && tamarin.m_6898_(new ItemStack(Items.f_42279_)));
        assertFalse(tamarin.m_6898_(new ItemStack(ModItems.PEELED_BANANA.get())));
        // Two tamarins two blocks apart must breed when fed ModItems.BANANA.
        assertTrue(ZaTest.breeds(level, tamarin, ZaTest.spawn(level, ModEntityCreator.GOLDEN_TAMARIN.get(), 2, 64, 0), ModItems.BANANA.get()));
    }

    @Test
    void fallsDoNotHurtItAndItChattersAsATamarin() {
        ServerLevel level = ZaTest.sand();
        GoldenTamarinEntity tamarin = tamarin(level);
        // DamageSource.f_19315_ must be refused, and TAMARIN_AMBIENT must be recorded within 1000
        // ticks.
        assertFalse(tamarin.m_6469_(DamageSource.f_19315_, 5.0F));
        assertTrue(ZaTest.tickUntil(level, 1000, () -> level.sounds.contains(ModSounds.TAMARIN_AMBIENT.get())));
    }

    @Test
    void isDiaperForNamesWithBabyOrNamedChild() {
        GoldenTamarinEntity tamarin = tamarin(ZaTest.sand());
        // Names holding Baby or CHILD must count, even with the section-sign code a in front and
        // in capitals. Childish must not, since there the letters run on into a longer word.
        tamarin.m_6593_(Component.m_237113_("Baby Mo"));
        assertTrue(tamarin.isDiaper());
        tamarin.m_6593_(Component.m_237113_("\u00a7aCHILD"));
        assertTrue(tamarin.isDiaper());
        tamarin.m_6593_(Component.m_237113_("Childish"));
        assertFalse(tamarin.isDiaper());
    }
}
