// Stand-in for the Facebook Android SDK (not the real SDK): only the members this app calls. Set by the stand-in LoginManager when a log-in succeeds.
package com.facebook;

public final class Profile {
    private static Profile current;
    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
