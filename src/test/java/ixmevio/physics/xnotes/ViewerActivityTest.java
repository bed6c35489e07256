/*
 * Robolectric tests of the page viewer: one drives the activity with touch sequences and grid
 * clicks and reads back the HTML last loaded into the web view; the other checks ExtendedWebView's
 * edge test through subclasses with fixed scroll metrics, FileUtil's missing asset case and
 * PagesAdapter's first thumbnail.
 */
package ixmevio.physics.xnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String shownPage(ViewerActivity activity) {
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", loaded.baseUrl);
        int at = loaded.data.indexOf("pages/");
        // Thirteen characters from pages/ cover the folder, a three-digit number and .jpg, as in
        // pages/169.jpg.
        return loaded.data.substring(at, at + 13);
    }

    /**
     * Three events 10 ms apart along y = 300 give a large horizontal velocity and none vertically,
     * so the fling counts as sideways; moving from 600 to 100 gives a negative velocity and the
     * next page.
     */
    private static void fling(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    /**
     * Fixes the offset, range and extent that the edge test reads; 0, 1000 and 500 model a view at
     * its left edge with more to the right.
     */
    private ExtendedWebView webView(final int offset, final int range, final int extent) {
        return new ExtendedWebView(context) {
            @Override
            protected int computeHorizontalScrollOffset() {
                return offset;
            }

            @Override
            protected int computeHorizontalScrollRange() {
                return range;
            }

            @Override
            protected int computeHorizontalScrollExtent() {
                return extent;
            }
        };
    }

    @Test
    public void showsTheSessionsPageFlipsAndJumpsByThumbnail() {
        Intent intent = new Intent(context, ViewerActivity.class).putExtra("getInitialPage", 169);
        ViewerActivity activity = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        assertEquals("pages/169.jpg", shownPage(activity));
        fling(activity.webView, 600, 100);
        // A leftward fling goes on to 170 and a rightward one back to 169, which the viewer does
        // only when the web view reports no scroll that way.
        assertEquals("pages/170.jpg", shownPage(activity));
        fling(activity.webView, 100, 600);
        assertEquals("pages/169.jpg", shownPage(activity));

        activity.findViewById(R.id.pages).performClick();
        assertEquals(View.VISIBLE, activity.grid.getVisibility());
        // Grid position 0 maps to page 1, and picking a thumbnail hides the grid.
        activity.grid.performItemClick(null, 0, 0);
        assertEquals("pages/001.jpg", shownPage(activity));
        assertEquals(View.GONE, activity.grid.getVisibility());
        fling(activity.webView, 100, 600);
        assertEquals("pages/001.jpg", shownPage(activity));
    }

    @Test
    public void edgesAssetsAndThumbnails() throws Exception {
        assertFalse(webView(0, 500, 500).canScrollHor(-1));
        assertFalse(webView(0, 500, 500).canScrollHor(1));
        assertFalse(webView(0, 1000, 500).canScrollHor(-1));
        assertTrue(webView(0, 1000, 500).canScrollHor(1));
        assertTrue(webView(499, 1000, 500).canScrollHor(-1));
        // Offset 499 allows scrolling left but already counts as the right edge for a 500 extent
        // of a 1000 range.
        assertFalse(webView(499, 1000, 500).canScrollHor(1));

        assertNull(FileUtil.readFileFromAssetsToString(context, "missing.html"));

        PagesAdapter adapter = new PagesAdapter(context);
        // 175 thumbnails; position 0 shows tmb/001.jpg as ImageUtil decodes it.
        assertEquals(175, adapter.getCount());
        Bitmap first = ((BitmapDrawable) ((ImageView) adapter.getView(0, null, null)).getDrawable()).getBitmap();
        assertTrue(first.sameAs(ImageUtil.decodeFile(context.getAssets().open("tmb/001.jpg"))));
    }
}
