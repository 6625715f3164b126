/*
 * Shows the splash layout, starts SplashPresenter's token send, and in onVersionChecked either
 * blocks with an update dialog or opens the dashboard.
 */
package com.eltaza.commerce.app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.dashboard.MainActivity;

public class SplashScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashPresenter(this).sendFCMToken(null);
    }

    public void onVersionChecked(int latestAndroidVersion) {
        // Compares version codes, e.g. latest 12 against installed 11 shows the dialog, while an
        // equal or lower latest opens MainActivity.
        if (latestAndroidVersion > getVersionCode()) {
            // Not cancelable and with no other button, so the only way on is the Play Store
            // listing for this package.
            new AlertDialog.Builder(this)
                    .setTitle("Versi baru tersedia")
                    .setMessage("Silakan perbarui aplikasi untuk melanjutkan.")
                    .setCancelable(false)
                    .setPositiveButton("PERBARUI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            finish();
                        }
                    })
                    .show();
        } else {
            // Finishing after the start keeps the splash out of the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0, so any positive latest version shows the update dialog.
            return 0;
        }
    }
}
