// Stand-in for the Qiyu customer service SDK's Unicorn (not served by any registry; a remote service that is not
// rebuilt): there is no customer service to reach here, so opening it does nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private Unicorn() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
