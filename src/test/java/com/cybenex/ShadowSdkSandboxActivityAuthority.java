package com.cybenex;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric does not implement getSdkSandboxPackageName(), which SDK 35 asks for whenever an
 * activity starts through ParentActivity's LocalActivityManager. No intent here is an SDK-sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    /**
     * Every intent is answered false, so each activity starts as an ordinary one and is never
     * treated as a sandbox one.
     */
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
