// Stand-in for GeckoLib's Animation.
package software.bernie.geckolib3.core.builder;

public record Animation(String animationName, boolean loop) {
}
