/*
 * Robolectric tests of the index screen: each starts the activity, idles the main looper so posted
 * ad answers arrive, then checks the rows, the native ads and the page a session row opens the
 * viewer at. The helpers use the activity and list fields that start sets, so start must run
 * first; openedPage also checks that the viewer is the activity started.
 */
package ixmevio.physics.xnotes;

import static ixmevio.physics.xnotes.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private IndexActivity activity;
    private RecyclerView list;

    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        // Idling runs the ad answers posted to the main looper during setup, so rows carry their
        // ads before a test inspects them.
        idle();
    }

    private IndexAdapter.MyViewHolder row(int position) {
        return (IndexAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private int openedPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("getInitialPage", 0);
    }

    @Test
    public void listsAllSessionsInOrderBetweenNativeAds() {
        start();
        RecyclerView.Adapter<IndexAdapter.MyViewHolder> adapter = (IndexAdapter) list.getAdapter();
        List<String> expected = new ArrayList<>();
        List<IndexAdapter.MyViewHolder> holders = new ArrayList<>();
        for (int p = 0, session = 1; p < adapter.getItemCount(); p++) {
            // Ad rows sit at 0 and wherever (p + 1) % 4 == 0, that is 3, 7, 11; the others count
            // sessions up from 1, so positions 1, 2 and 4 expect Session 1, 2 and 3.
            expected.add(p == 0 || (p + 1) % 4 == 0 ? "Ad" : "Session " + session++);
            IndexAdapter.MyViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            holders.add(holder);
        }
        idle();
        List<String> shown = new ArrayList<>();
        for (IndexAdapter.MyViewHolder holder : holders) {
            // A session row has no template and shows its title; an ad row's label is the
            // template's first child, added once a native ad arrives.
            TextView text = holder.template == null ? holder.ivItemTwoTitle : (TextView) holder.template.getChildAt(0);
            shown.add(text.getText().toString());
        }
        assertEquals(expected, shown);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sessionOpensTheViewerOnceTheInterstitialCloses() {
        start();
        row(1).ivItemOne.performClick();
        // The click only shows the interstitial, whose close is posted to the main looper, so
        // nothing has started until idle runs it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(3, openedPage());

        row(2).customButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(10, openedPage());
    }

    @Test
    public void withAdsOffSessionOpensAtOnceAndNoNativeAdShows() {
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("Disabled", true);
        start();
        TemplateView template = row(0).template;
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(0, template.getChildCount());
        row(2).customButton.performClick();
        assertEquals(10, openedPage());
    }
}
