package net.dalrotor.za;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    @Test
    void everyEntityTypeSpawnsWithTheAttributesItsSetAttributesGives() {
        // max health, attack damage (NaN where none is given), movement speed
        Map<String, double[]> expected = Map.ofEntries(
                Map.entry("za:crab", new double[]{8, 2, 0.2}), Map.entry("za:fennec_fox", new double[]{15, 100, 0.2}),
                Map.entry("za:flamingo", new double[]{20, 4, 0.3}), Map.entry("za:frilled_lizard", new double[]{7, 0, 0.2}),
                Map.entry("za:golden_tamarin", new double[]{10, 3, 0.3}), Map.entry("za:leech", new double[]{2, 1, 0.15}),
                Map.entry("za:lionfish", new double[]{3, 0, 0.2}), Map.entry("za:seal", new double[]{20, Double.NaN, 0.2}),
                Map.entry("za:capybara", new double[]{20, Double.NaN, 0.2}), Map.entry("za:chameleon", new double[]{8, Double.NaN, 0.2}),
                Map.entry("za:shrimp", new double[]{3, Double.NaN, 0.2}));
        assertInstanceOf(ZaMod.class, ModLoader.load(ZaMod.MOD_ID));
        ServerLevel level = ZaTest.world(Blocks.f_49992_);
        assertEquals(expected.size(), ForgeRegistries.ENTITY_TYPES.getValues().size());
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            double[] values = expected.get(ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
            LivingEntity entity = (LivingEntity) ZaTest.spawn(level, type, 0, 64, 0);
            assertEquals(values[0], entity.m_21223_(), 1.0E-6, type.toString());
            assertEquals(values[0], entity.m_21233_(), 1.0E-6, type.toString());
            AttributeInstance attack = entity.m_21051_(Attributes.f_22281_);
            if (Double.isNaN(values[1])) {
                assertNull(attack, type.toString());
            } else {
                assertEquals(values[1], attack.getValue(), 1.0E-6, type.toString());
            }
            assertEquals(values[2], entity.m_21051_(Attributes.f_22279_).getValue(), 1.0E-6, type.toString());
        }
    }
}
