package com.samsung.audiosuite.fxbase;

/**
 * Holds the instance that commands go to.
 */
public class FxInstanceManager {
    private volatile FxInstance activeInstance;

    /**
     * @return the active instance, or null while there is none
     */
    public FxInstance getActiveInstance() {
        return activeInstance;
    }

    void setActiveInstance(FxInstance instance) {
        activeInstance = instance;
    }
}
