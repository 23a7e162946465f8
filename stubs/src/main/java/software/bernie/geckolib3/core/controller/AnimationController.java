// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib3.core.controller;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    private final String name;
    private final IAnimationPredicate<T> predicate;
    private AnimationState animationState = AnimationState.Stopped;
    @Nullable
    private Animation currentAnimation;
    private boolean needsReload;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    public String getName() {
        return name;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    @Nullable
    public Animation getCurrentAnimation() {
        return currentAnimation;
    }

    public void markNeedsReload() {
        this.needsReload = true;
    }

    public void setAnimation(AnimationBuilder builder) {
        // Keeps only the first animation; GeckoLib queues the whole chain.
        Animation animation = builder.getRawAnimationList().get(0);
        if (needsReload || animationState == AnimationState.Stopped || !animation.equals(currentAnimation)) {
            this.currentAnimation = animation;
            this.animationState = AnimationState.Running;
            this.needsReload = false;
        }
    }

    /**
     * A non-looping animation stops on the very next call, whatever its length; GeckoLib plays it
     * for its full duration.
     */
    public void process(AnimationEvent<T> event) {
        if (animationState == AnimationState.Running && currentAnimation != null && !currentAnimation.loop()) {
            this.animationState = AnimationState.Stopped;
        }
        event.setController(this);
        if (predicate.test(event) == PlayState.STOP) {
            this.animationState = AnimationState.Stopped;
        }
    }
}
