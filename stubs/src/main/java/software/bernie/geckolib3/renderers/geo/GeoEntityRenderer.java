// Stand-in for GeckoLib's GeoEntityRenderer: draws nothing, runs the controllers.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class GeoEntityRenderer {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(LivingEntity entity) {
        double dx = entity.m_20185_() - entity.xo, dz = entity.m_20189_() - entity.zo;
        // Recomputed from this tick's move; GeckoLib reads the entity's smoothed limb swing.
        float limbSwingAmount = (float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0D, 1.0D);
        IAnimatable animatable = (IAnimatable) entity;
        AnimationEvent<IAnimatable> event = new AnimationEvent<>(animatable, limbSwingAmount > 0.15F);
        for (AnimationController controller : animatable.getFactory().getOrCreateAnimationData(entity.hashCode()).getAnimationControllers().values()) {
            controller.process(event);
        }
    }
}
