/*
 * Lets a builder accept an ad event listener and report its placement id.
 */
package com.ixraren;

public interface IAdBuildListener {

    public void setAdListener(IAdListener listener);
    public String getPlacementId();

}
