/*
 * Shows the chapter index: onCreate fills a list of sessions and hands it to IndexAdapter in a
 * one-column grid, with empty entries padded in at the places the adapter turns into ad rows. The
 * activity and the adapter share one interstitial ad and one TinyDB. The activity only starts the
 * first ad load, and the adapter shows and reloads that same ad when a row is tapped. Every ad
 * load here and in the adapter is skipped while the stored "Disabled" flag is true.
 */
package ixmevio.physics.xnotes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    private IndexAdapter mIndexAdapter;
    private ArrayList<Session> sessions;
    TinyDB tinydb;

    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Created before the adapter so the adapter receives this same instance; its ad unit id
        // must be set before any loadAd call.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessions = new ArrayList<>();
        // IndexAdapter picks the row type from position alone, so the order of this list decides
        // which entries become ad rows. The empty entries sit at positions 0, 3, 7, 11, 15, 19
        // and 23.
        sessions.add(new Session());
        // Placement comes only from the index, so inserting one real entry at position 3 would
        // make it an ad row, never shown as content, and would push the empty entry to position 4,
        // where it would be bound as content.
        sessions.add(new Session(1,getResources().getString(R.string.session_01), 3, ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new Session(2,getResources().getString(R.string.session_02), 10,ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new Session());
        sessions.add(new Session(3,getResources().getString(R.string.session_03), 17,ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new Session(4,getResources().getString(R.string.session_04), 23,ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new Session(5,getResources().getString(R.string.session_05), 31,ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new Session());
        sessions.add(new Session(6,getResources().getString(R.string.session_06), 38,ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new Session(7,getResources().getString(R.string.session_07), 44,ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new Session(8,getResources().getString(R.string.session_08), 54,ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new Session());
        sessions.add(new Session(9,getResources().getString(R.string.session_09), 60,ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new Session(10,getResources().getString(R.string.session_10),68,ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new Session(11,getResources().getString(R.string.session_11),77,ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new Session());
        sessions.add(new Session(12,getResources().getString(R.string.session_12),91,ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new Session(13,getResources().getString(R.string.session_13),106,ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new Session(14,getResources().getString(R.string.session_14),118,ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new Session());
        sessions.add(new Session(15,getResources().getString(R.string.session_15),133,ContextCompat.getDrawable(this,R.drawable.abc)));
        sessions.add(new Session(16,getResources().getString(R.string.session_16),137,ContextCompat.getDrawable(this,R.drawable.abcd)));
        sessions.add(new Session(17,getResources().getString(R.string.session_17),150,ContextCompat.getDrawable(this,R.drawable.a)));
        sessions.add(new Session());
        sessions.add(new Session(18,getResources().getString(R.string.session_18),160,ContextCompat.getDrawable(this,R.drawable.ab)));
        sessions.add(new Session(19,getResources().getString(R.string.session_19),169,ContextCompat.getDrawable(this,R.drawable.abc)));
        // Created before the adapter so both share one store for the "Disabled" flag.
        tinydb=new TinyDB(this);

        mRecyclerView = findViewById(R.id.listView);
        // A span count of 1 lays the grid out as a single column, so each session and each ad
        // takes a full row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));

         mIndexAdapter= new IndexAdapter(this, sessions,mInterstitialAd,tinydb);
        // Tells RecyclerView that item changes never change its own size, which holds here since
        // the list is not changed after onCreate.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(this.mIndexAdapter);

        // MainActivity sets the flag after a rewarded ad and clears it once its stored end time
        // has passed; if this load has not finished by the time of a tap, the adapter opens the
        // viewer directly and starts a new load then.
        if(!tinydb.getBoolean("Disabled")){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId ()) {
            // The action-bar Up arrow behaves like Back and the event is reported as handled; any
            // other item goes to the default handling.
            case android.R.id.home:
                onBackPressed ();
                break;
            default:
                return super.onOptionsItemSelected (item);
        }
        return true;
    }

}
