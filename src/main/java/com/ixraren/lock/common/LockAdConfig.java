package com.ixraren.lock.common;

/**
 * The ad units of the lock screens: the charge lock's card, the screen lock's card (index), and
 * a back unit that this version shows nowhere.
 */
public class LockAdConfig {

    private final String lockScreenUnitId;

    private final String indexUnitId;

    public LockAdConfig(String lockScreenUnitId, String indexUnitId, String backUnitId) {
        this.lockScreenUnitId = lockScreenUnitId;
        this.indexUnitId = indexUnitId;
    }

    public String getLockScreenUnitId() {
        return lockScreenUnitId;
    }

    public String getIndexUnitId() {
        return indexUnitId;
    }
}
