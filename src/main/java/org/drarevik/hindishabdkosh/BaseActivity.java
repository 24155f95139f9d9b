/*
 * Shared base for the app's screens. On creation it makes a dialog builder and starts loading one
 * full-screen interstitial ad. It also supplies the options menu that opens the about screen, the
 * store pages and a feedback dialog. The loaded ad lives in a static field, so every subclass
 * instance sees the same reference. That reference stays null until a load succeeds and goes back
 * to null after dismissal or failure; only a failure to show starts a new load. Both feedback
 * buttons end in sendEmail with different opening text, which hands a prefilled message to a mail
 * app the user picks.
 */
package org.drarevik.hindishabdkosh;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused: each feedback selection sets title, message and both
     * buttons again on this same builder before building a new dialog.
     */
    public AlertDialog.Builder mAlertDialog;

    /**
     * Static, so a load finishing in any subclass instance overwrites what another instance
     * stored.
     */
    public static InterstitialAd mInterstitialAd;
    public static int ad;
    public static final String TAG = "Shabdkosh Ad";

    /**
     * Initializes the Mobile Ads SDK and requests one interstitial. Both results arrive later
     * through callbacks, so mInterstitialAd is still unchanged when this method returns. onCreate
     * calls it, so each new activity instance starts another request.
     */
    public void loadAds(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The initialization status is only printed to standard output.
                System.out.println(initializationStatus);
            }
        });

        // The request is built with no extras or targeting.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                // Attached right after loading so the ad's lifecycle events can clear the shared
                // reference.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        // Clearing it here means a shown ad is never kept for reuse. No new load
                        // starts here, so the next ad comes from a later loadAds call, such as
                        // another activity's onCreate.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        mInterstitialAd = null;
                        // Unlike dismissal, a failed show asks for a replacement at once, through
                        // the same activity that started the first load.
                        loadAds();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d(TAG, loadAdError.toString());
                // A failed load leaves no ad and schedules no retry.
                mInterstitialAd = null;
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder needs this activity as its context, so it is made only after super.onCreate.
        mAlertDialog = new AlertDialog.Builder(this);
        loadAds();
    }

    /**
     * Subclasses may replace this menu; Home inflates its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_results, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_about) {
            // Returning true marks the item as handled, so the superclass is not consulted.
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        else if(id==R.id.action_other_apps){
            // The market scheme opens the Play Store app. If no installed app handles it,
            // startActivity throws ActivityNotFoundException and the catch opens the same page
            // over https.
            Uri url = Uri.parse("market://developer?id=Example+Developer");
            Intent intent = new Intent(Intent.ACTION_VIEW,url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                url = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                intent = new Intent(Intent.ACTION_VIEW,url);
                startActivity(intent);
            }
            return true;
        }
        else if(id==R.id.action_play){
            Uri url = Uri.parse("market://details?id="+getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW,url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // The same fallback as the other-apps item, but the listing URL is built from
                // getPackageName(), so it points at whichever package is running.
                url = Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName());
                intent = new Intent(Intent.ACTION_VIEW,url);
                startActivity(intent);
            }
            return true;
        }
        else if(id==R.id.action_feedback){
            // Calling the setters again replaces whatever the previous feedback selection left on
            // the shared builder.
            mAlertDialog.setTitle("Feedback").setMessage("We just love feedback !")
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton("Send SMILE",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button's prefix becomes the start of the mail
                                    // body, for the user to complete.
                                    sendEmail("I like the following features in this app:\n");
                                }
                            })
                    .setNegativeButton("Send FROWN",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendEmail("I didn't like the following features in this app:\n");
                                }
                            });
            // A fresh dialog is built for each selection.
            AlertDialog dialog = mAlertDialog.create();
            dialog.show();
            return true;
        }
        // Ids not matched above go to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * body goes into EXTRA_TEXT. The mail subject is always the fixed string below.
     */
    public void sendEmail(String body) {
        // ACTION_SEND carries the address, copy, subject and body as extras.
        Intent email = new Intent(Intent.ACTION_SEND);

        // Type alone: mail apps' send filters name the MIME type, and no data scheme beside it.
        email.setType("message/rfc822");
        // EXTRA_EMAIL and EXTRA_CC take String arrays, even for a single address.
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        email.putExtra(android.content.Intent.EXTRA_CC,
                new String[]{"support@mail.example"});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "HindiShabdkosh Feedback");
        email.putExtra(android.content.Intent.EXTRA_TEXT, body);

        try {
            // createChooser always shows a picker, even when a default mail app exists. If
            // starting it throws ActivityNotFoundException, a long toast reports that no mail
            // client is installed.
            startActivity(Intent.createChooser(email, "Give feedback"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There is no email client installed.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returning true keeps the menu displayed.
        return true;
    }
}
