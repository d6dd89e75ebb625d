package com.telrelin.cutegirls.hairstyles;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads the version name on the app's store details page and tells the listener whether it is
 * newer than the installed one.
 */
public class GooglePlayStoreAppVersionNameLoader extends AsyncTask<String, Void, String> {
    private static final String VERSION_MARKER = "itemprop=\"softwareVersion\"";
    private final Context context;
    private final WSCallerVersionListener listener;

    public GooglePlayStoreAppVersionNameLoader(Context context, WSCallerVersionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // The store's version name, or null when the store does not answer or shows none
    @Override
    protected String doInBackground(String... params) {
        String storeUrl = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=");
        try (InputStream in = new URL(storeUrl + context.getPackageName()).openStream()) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            int marker = page.indexOf(VERSION_MARKER);
            if (marker < 0) {
                return null;
            }
            int start = page.indexOf('>', marker) + 1;
            return page.substring(start, page.indexOf('<', start)).trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String storeVersion) {
        boolean isUpdateAvailable;
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            isUpdateAvailable = storeVersion != null && isNewer(storeVersion, installed);
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            isUpdateAvailable = false;
        }
        listener.onGetResponse(isUpdateAvailable);
    }

    // Compares part by part as numbers, so 1.10 is newer than 1.9; a missing part counts as 0
    static boolean isNewer(String store, String installed) {
        String[] a = store.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
