// Stand-in for the host's description of the app instance that launched an activity. The host
// puts the instance id into the launching intent under EXTRA_INSTANCE_ID; getAppInfo reads it back.
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;

public class SapaAppInfo {
    public static final String EXTRA_INSTANCE_ID = "com.samsung.android.sdk.professionalaudio.app.INSTANCE_ID";

    private final SapaApp app;

    private SapaAppInfo(SapaApp app) {
        this.app = app;
    }

    /**
     * @return the app that the intent carries, or null when it carries none
     */
    public static SapaAppInfo getAppInfo(Intent intent) {
        String instanceId = intent == null ? null : intent.getStringExtra(EXTRA_INSTANCE_ID);
        return instanceId == null ? null : new SapaAppInfo(new SapaApp(instanceId));
    }

    public SapaApp getApp() {
        return app;
    }
}
