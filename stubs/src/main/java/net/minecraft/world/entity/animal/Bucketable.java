// Stand-in for Minecraft's Bucketable.
package net.minecraft.world.entity.animal;

import net.minecraft.world.item.ItemStack;

public interface Bucketable {
    ItemStack m_28282_();
}
