/*
 * Callback through which a version check reports whether an app update is available.
 */
package com.telrelin.cutegirls.hairstyles;

public interface WSCallerVersionListener {
    void onGetResponse(boolean isUpdateAvailable);
}
