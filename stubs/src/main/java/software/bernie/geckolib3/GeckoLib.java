// Stand-in for GeckoLib's GeckoLib: it has nothing to set up here.
package software.bernie.geckolib3;

public class GeckoLib {
    public static void initialize() {
    }
}
