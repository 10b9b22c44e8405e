// Stand-in for the Supersonic mediation SDK (not the real SDK): only the types this app names.
package com.supersonic.mediationsdk.sdk;

public interface Supersonic {
    void showOfferwall();
}
