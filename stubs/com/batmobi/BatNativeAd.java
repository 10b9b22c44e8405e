// Stand-in for the BatMobi ad SDK (not the real SDK): only the type the app names. The app loads
// no BatMobi ads, so nothing creates one.
package com.batmobi;

public class BatNativeAd {
}
