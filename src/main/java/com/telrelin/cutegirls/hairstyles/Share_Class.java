/*
 * Acts as the home screen: a start button opens the image grid, a link opens a privacy policy page
 * in a browser, and Back raises a full-window exit dialog with exit, rate and stay buttons. When a
 * network is present it also starts GooglePlayStoreAppVersionNameLoader with this activity as its
 * WSCallerVersionListener, and a true answer in onGetResponse raises an update prompt that links
 * to the store. The intent field is reused by every browser launch, and finish is overridden so
 * that a popupWindow, when set, is closed before the activity.
 */
package com.telrelin.cutegirls.hairstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class Share_Class extends Activity implements WSCallerVersionListener {
    Button RateUs;
    Button bt1;
    Button bt2;
    Handler handler;
    Button ikhlas;
    Intent intent;
    ImageView part1;
    PopupWindow popupWindow;
    TextView privacyLink;
    /**
     * Decides whether cancelling the update prompt also ends the activity; it starts false and
     * nothing in this class sets it.
     */
    boolean isForceUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.share_class_xml);
        this.part1 = (ImageView) findViewById(R.id.part1);
        // Connectivity is checked separately for the image and for the version lookup, so the two
        // checks can differ if the network changes between them.
        if (isNetworkAvailable()) {
            // Online the image only turns white; with no network it is only made visible.
            this.part1.setBackgroundColor(Color.WHITE);
        } else {
            this.part1.setVisibility(View.VISIBLE);
        }
        if (isNetworkAvailable()) {
            // The loader reports back through onGetResponse on this activity; with no network it
            // is never started, so no update prompt appears.
            new GooglePlayStoreAppVersionNameLoader(this, this).execute();
        }
        this.ikhlas = (Button) findViewById(R.id.MyButton);
        this.ikhlas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid is started on top of this screen, so Back from the grid returns here.
                Intent intent = new Intent(Share_Class.this, GridViewActivity.class);
                Share_Class.this.startActivity(intent);
            }
        });
        this.privacyLink = (TextView) findViewById(R.id.privacyLink);
        this.privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap replaces the shared intent field with a new view intent for the policy
                // URL.
                Share_Class.this.intent = new Intent(Intent.ACTION_VIEW);
                Share_Class.this.intent.setData(Uri.parse("https://privacy-site.example/privacy-policy"));
                Share_Class.this.startActivity(Share_Class.this.intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        showAlertbox();
    }

    /**
     * Builds a fresh dialog on each Back press; its buttons are looked up only after
     * setContentView, because before that the layout's views are not in the dialog.
     */
    public void showAlertbox() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog covers the whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.exit_dilog);
        // Taps outside the dialog do not close it; only its buttons or Back do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.bt1 = (Button) dialog.findViewById(R.id.yes);
        this.RateUs = (Button) dialog.findViewById(R.id.rate);
        this.bt2 = (Button) dialog.findViewById(R.id.no);
        this.bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish below, so a set popup would be closed instead
                // of the activity.
                Share_Class.this.finish();
            }
        });
        this.RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_Class.this.intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing for this app in a browser, keyed by its package name;
                // the exit dialog stays open behind it.
                Share_Class.this.intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Share_Class.this.getPackageName()));
                Share_Class.this.startActivity(Share_Class.this.intent);
            }
        });
        this.bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog keeps the user on this screen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // An open popup is dismissed instead of finishing the activity
    @Override
    public void finish() {
        // A non-null popup swallows one finish call: it is dismissed if showing, cleared, and the
        // method returns, so only the next call finishes the activity.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            this.popupWindow = null;
            return;
        }
        super.finish();
    }

    /**
     * Reports the menu as shown without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Called by the version loader; false leaves the screen unchanged.
     */
    @Override
    public void onGetResponse(boolean isUpdateAvailable) {
        if (isUpdateAvailable) {
            showUpdateDialog();
        }
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Your App Need To Be Update Now");
        // Not cancelable, so Back or an outside tap cannot dismiss it; one of its two buttons must
        // be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market scheme opens the store app on this package's page, then the prompt is
                // closed.
                Share_Class.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Share_Class.this.getPackageName())));
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With isForceUpdate false, cancelling just closes the prompt and the user stays
                // here.
                if (Share_Class.this.isForceUpdate) {
                    Share_Class.this.finish();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * True whenever any active network is reported, without checking that it is actually
     * connected; null means none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
