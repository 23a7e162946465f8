// Stand-in for Minecraft's Salmon.
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Salmon extends AbstractSchoolingFish {
    public Salmon(EntityType<? extends Salmon> type, Level level) {
        super(type, level);
    }

    @Override
    protected SoundEvent m_5699_() {
        return null;
    }

    @Override
    public ItemStack m_28282_() {
        // Empty stack, where Minecraft gives a salmon bucket.
        return ItemStack.EMPTY;
    }
}
