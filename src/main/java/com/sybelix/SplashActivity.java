/*
 * Shows the splash layout, starts ad SDK initialization, and on a fresh launch decides where to
 * go. If startup work or a refresh is needed, it runs a background startup task. Otherwise it
 * records the launch and opens the main screen, or a web screen above the main screen when the
 * launching intent carries a "url" extra.
 */
package com.sybelix;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.diarioschile.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.sybelix.activities.MainActivity;
import com.sybelix.activities.WebActivity;

import startup.StartupState;
import tasks.StartupTask;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, SplashActivity::onMobileAdsInitialized);

        // Routing runs only on a fresh launch, so a recreation such as rotation does not start a
        // second task or screen.
        if(savedInstanceState == null) {
            if(StartupState.needsStartupTask(this) || StartupState.needsStartupRefresh(this)) {
                // THREAD_POOL_EXECUTOR runs the task in parallel instead of on AsyncTask's default
                // serial executor.
                new StartupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                StartupState.recordLaunch(this);

                if(getIntent().getExtras()!= null && getIntent().hasExtra("url")) {
                    final Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", getIntent().getExtras().getString("url"));

                    // Open the web page with MainActivity as its parent in the back stack
                    final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addParentStack(MainActivity.class);
                    stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                    stackBuilder.addNextIntent(intent);
                    // Launches the whole built stack at once, so Back from the web screen lands on
                    // MainActivity.
                    stackBuilder.startActivities();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    // Removes the splash so Back from MainActivity does not return to it.
                    finish();
                }
            }
        }
    }

    /**
     * The initialization status is received but not used.
     */
    private static void onMobileAdsInitialized(final InitializationStatus initializationStatus) {
    }
}
