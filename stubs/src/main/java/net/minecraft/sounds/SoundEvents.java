// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11802_ = of("entity.dolphin.death");
    public static final SoundEvent f_11804_ = of("entity.dolphin.hurt");
    public static final SoundEvent f_11807_ = of("entity.dolphin.splash");
    public static final SoundEvent f_11808_ = of("entity.dolphin.swim");
    public static final SoundEvent f_11995_ = of("block.gravel.hit");
    public static final SoundEvent f_12019_ = of("entity.item.pickup");
    public static final SoundEvent f_12188_ = of("entity.parrot.ambient");
    public static final SoundEvent f_12189_ = of("entity.parrot.death");
    public static final SoundEvent f_12192_ = of("entity.parrot.hurt");
    public static final SoundEvent f_12419_ = of("entity.silverfish.ambient");
    public static final SoundEvent f_12420_ = of("entity.silverfish.death");
    public static final SoundEvent f_12421_ = of("entity.silverfish.hurt");
    public static final SoundEvent f_12457_ = of("block.sweet_berry_bush.pick_berries");

    private static SoundEvent of(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
