// Stand-in for Google Mobile Ads (not the real library, which no registry here serves): only the
// type the app names, a view that is added to a container. The app loads no express ads, so
// nothing creates one.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
