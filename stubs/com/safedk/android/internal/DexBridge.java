// Stand-in for AppLovin SafeDK instrumentation hooks.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {}
}
