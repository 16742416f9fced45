/*
 * Runs at app launch. onCreate starts the AppLovin and IronSource SDKs and draws two logos, then
 * closes at once unless this activity is its task's root. Otherwise a worker thread steps the
 * progress bar and calls openStartMenu, which opens startMenuActivity through startActivityLogged,
 * finishes this screen and sets the slide transition.
 */
package me.talnebex.stringsandpianokeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ironsource.mediationsdk.IronSource;
import com.safedk.android.utils.Logger;

import java.util.Collections;

/**
 * Splash activity that starts the ad SDKs, shows the logos, fills a progress bar on a worker
 * thread and then opens startMenuActivity.
 */
public class SplashScreen extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Read once per instance; openStartMenu compares it with API 24 (N) because
     * isInMultiWindowMode exists only from that level.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;

    private void runProgressAnimation() {
        // Steps 0, 10, … 90: ten passes of 200 ms, about two seconds in all, before the caller
        // goes on.
        for (int progress = 0; progress < 100; progress+= 10) {
            try {
                // Sleep for 200 milliseconds.
                Thread.sleep(200);
                progressBar.setProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initIronSource(){
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
    }

    private void openStartMenu() {
        // Start the start menu
        if(sdkVersion >= Build.VERSION_CODES.N){
            Intent myIntent = new Intent(this, startMenuActivity.class);
            // Only in multi-window mode does the intent get FLAG_ACTIVITY_NEW_TASK; setFlags
            // replaces any flags it had, and otherwise the defaults apply.
            if(isInMultiWindowMode()){
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivityLogged(this, myIntent);
        } else {
            startActivityLogged(this, new Intent(SplashScreen.this, startMenuActivity.class));
        }
        // overridePendingTransition is called right after finish so the slide animations apply to
        // this exit and the start menu's entry.
        SplashScreen.this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Set to true only inside the AppLovin initialization callback.
     */
    boolean sdkInitialized;
    public void initAppLovin() {
        // Init the AppLovin SDK
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( this ).initializeSdk( new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d("APPLOVIN", "Applovin SDK initialization suceeded" );
                sdkInitialized = true;

            }
        });

        if(sdkInitialized){
            ((myApp) SplashScreen.this.getApplication()).setApplovinInitialized(true);
        }

        AppLovinSdk.getInstance( this ).getSettings().setVerboseLogging( true );
        AppLovinSdk.getInstance( this ).getSettings().setTestDeviceAdvertisingIds( Collections.singletonList("YOUR_TEST_DEVICE_ADVERTISING_ID" ) );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        initAppLovin();
        initIronSource();

        // Set the app's icon and logo
        ImageView imageViewIcon = findViewById(R.id.imageView_logo);
        ImageView imageLogo = findViewById(R.id.imageView_logo2);
        imageViewIcon.setImageBitmap(startMenuActivity.decodeSampledBitmap(getResources(), R.drawable.ic_splash_spk_icon, 100, 100));
        imageLogo.setImageBitmap(startMenuActivity.decodeSampledBitmap(getResources(), R.drawable.splash_talnebex_logo_96dp, 100, 100));

        // A splash opened on top of an existing task closes here, after the SDKs and logos are set
        // up, so the worker thread never starts and no second start menu is opened.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Find progress bar
        progressBar = findViewById(R.id.splash_screen_progress_bar);
        // Run progress bar's work
        new Thread(() -> {
            SplashScreen.this.runProgressAnimation();
            openStartMenu();
            SplashScreen.this.finish();
        }).start();
        progressBar = findViewById(R.id.splash_screen_progress_bar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void startActivityLogged(Activity activity, Intent intent) {
        // Logged before the null check, so a call with a null intent is still recorded but starts
        // nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
