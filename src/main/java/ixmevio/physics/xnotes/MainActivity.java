/*
 * Runs the start screen, where four cards open the index, share a text link, offer a rewarded
 * video that turns ads off for two hours, or open the QR screen. The ad-free window lives in
 * TinyDB as the "Disabled" flag plus an end time stored under "startTime". onUserEarnedReward
 * writes both, onCreate clears the flag once that time has passed, and onResume and the exit
 * dialog depend on it. The interstitial exists only while ads are enabled, and when loaded it is
 * shown before the app closes from the Back dialog.
 */
package ixmevio.physics.xnotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    CardView mainMenu,share,qrCode,adSkip;
    LinearLayout menus,textsplash;
    TextView texthome;
    Animation frombottom;
    ImageView bgapp,clover;
    ProgressDialog pd;
    TinyDB tinydb;
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_main);
        getSupportActionBar().hide();
        // The title text and the menu block both run this same loaded animation.
        frombottom = AnimationUtils.loadAnimation(this,
                R.anim.frombottom);
       
        texthome=findViewById(R.id.texthome);
        menus=findViewById(R.id.menus);
        texthome.startAnimation(frombottom);
        menus.startAnimation(frombottom);
        mainMenu=findViewById(R.id.mainMenu);
       mainMenu.setOnClickListener(this);
       share=findViewById(R.id.share);
       share.setOnClickListener(this);
       adSkip=findViewById(R.id.adSkip);
       adSkip.setOnClickListener(this);
       qrCode=findViewById(R.id.qrCode);
       qrCode.setOnClickListener(this);
       // Created here, before onResume runs and reads the flag from it.
       tinydb= new TinyDB(this);
       // One dialog is kept and reused for each rewarded-ad load.
       pd=new ProgressDialog(this);
       pd.setMessage("Loading");
        // Only created here; it is loaded when the user agrees in the dialog, and replaced after
        // each close.
        rewardedAd = new RewardedAd(this,
                    getResources().getString(R.string.rewards_ad_unit_id));

        // The -1 default means a missing value always counts as expired. Example: a reward earned
        // at time 1,000,000 ms stores 8,200,000, so a launch at 8,200,001 ms clears the flag. In
        // this activity the check runs only here, so the flag stays set until the next onCreate.
        long endTime = tinydb.getLong("startTime", -1);
        if(new Date().getTime()>endTime)
            tinydb.putBoolean("Disabled",false);

   }


    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.mainMenu){
            startActivity(new Intent(this, IndexActivity.class));
        }
        else if(view.getId()==R.id.share){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=ixmevio.physics.xnotes");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        else if (view.getId()==R.id.adSkip){
            // The dialog cannot be dismissed by tapping outside; No just closes it, and Yes starts
            // loading the rewarded ad.
            new AlertDialog.Builder(this)
                    .setTitle("Watch a video ad and disable ads for 2 hours")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The progress dialog stays up until the load either succeeds or
                            // fails, and both callbacks dismiss it.
                            pd.show();
                            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                                @Override
                                public void onRewardedAdLoaded() {
                                    pd.dismiss();
                                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                                        @Override
                                        public void onRewardedAdOpened() {
                                            // Ad opened.
                                        }

                                        @Override
                                        public void onRewardedAdClosed() {
                                            // Ad closed.
                                            // A shown rewarded ad cannot load again, so the next
                                            // tap gets a new one.
                                            rewardedAd = new RewardedAd(MainActivity.this,
                                                    getResources().getString(R.string.rewards_ad_unit_id));
                                        }

                                        @Override
                                        public void onUserEarnedReward(RewardItem reward) {
                                            // User earned reward.
                                            Date date = new Date(); // Now
                                            // 2 * 60 * 60 * 1000 is 7,200,000 ms, well within int
                                            // range before it is added to the long time.
                                            date.setTime(date.getTime() + 2 * 60 * 60 * 1000); // Adds 2 hours
                                            tinydb.putLong("startTime", date.getTime());
                                            // IndexActivity and IndexAdapter read this flag to
                                            // skip their ads.
                                            tinydb.putBoolean("Disabled", true);
                                            Toast.makeText(MainActivity.this, "great", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onRewardedAdFailedToShow(int errorCode) {
                                            // Ad failed to display.
                                        }
                                    };
                                    // Shown straight from the load callback, so the ad appears as
                                    // soon as it is ready.
                                    rewardedAd.show(MainActivity.this, adCallback);

                                }

                                @Override
                                public void onRewardedAdFailedToLoad(int errorCode) {
                                    // A failed load only closes the progress dialog; no message is
                                    // shown and the flag is left as it was.
                                    pd.dismiss();
                                }
                            };
                            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
                        }
                        }).setNegativeButton("No",null).show();
        }
        else if (view.getId()==R.id.qrCode){
            startActivity(new Intent(this, QRActivity.class));
        }
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with ads enabled builds and loads a new interstitial; while ads are disabled
        // the field keeps its previous value, which is null if none was ever made.
        if(!tinydb.getBoolean("Disabled")) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always intercepted and returns true, so the activity closes only through the
        // dialog's Yes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // the interstitial is only created while ads are enabled
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                                mInterstitialAd.show();
                                // Finishing waits for the ad to be closed; if the ad is not
                                // loaded, the activity finishes at once.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        finish();
                                    }
                                });
                            }
                            else
                                finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
            return true;
        }

        // Other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
