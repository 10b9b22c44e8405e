/*
 * Contract for a banner ad that loads through a SunAdBuild and exposes its View.
 */
package com.ixraren;

import android.view.View;

public interface IBannerListener extends IBaseAdListener {

    void setAdListener(IAdListener listener);
    void setPlacementId(String id);
    void load(SunAdBuild self);
    void onClean();
    View getView();

}
