/*
 * Shows the about screen with its toolbar title and the installed app's version name, read from
 * the package manager.
 */
package com.eltaza.commerce.app.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    Toolbar toolbar;
    TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setToolbarTitle(toolbar, "Tentang Aplikasi");
        try {
            // Looks up this app's own package; if that lookup fails, the label is set to empty
            // text rather than a bare "Versi ".
            aboutText.setText("Versi " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            aboutText.setText("");
        }
    }
}
