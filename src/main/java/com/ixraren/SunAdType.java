package com.ixraren;

/**
 * Kinds of ad a {@link SunAdBuild} asks for.
 */
public enum SunAdType {
    NATIVE(1), INTERSTITIAL(2);

    private final int type;

    SunAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public enum Banner {
        NORMAL(3), RECTANGLE(4);

        private final int type;

        Banner(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
