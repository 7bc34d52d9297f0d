/* Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves: no platform app answers here, so there are no results to take in. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /** Accepted; only the platforms' own screens (absent here) return results to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
