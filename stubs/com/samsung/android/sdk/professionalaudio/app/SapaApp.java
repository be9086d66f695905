// Stand-in for the host's handle on one running app instance (the device's professional audio
// framework, which no registry serves). It carries the instance id only.
package com.samsung.android.sdk.professionalaudio.app;

public class SapaApp {
    private final String instanceId;

    public SapaApp(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
