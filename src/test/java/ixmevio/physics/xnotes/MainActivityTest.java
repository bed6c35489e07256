/*
 * Robolectric tests of the home screen: the entrance animation and cards, the share intent, the QR
 * screen it opens, the rewarded ad that turns ads off, the expiry of that state at start, and the
 * exit confirmation. Ad answers are posted to the main looper, so tests click and then call idle
 * or answer before checking; the index tests reuse these two helpers. The tinydb field reads the
 * same default preferences the app writes.
 */
package ixmevio.physics.xnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package name appended to the store details link; QRActivity builds the same string from
     * getPackageName.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=ixmevio.physics.xnotes";

    private final TinyDB tinydb = new TinyDB(RuntimeEnvironment.getApplication());

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the latest alert dialog and then runs whatever that click posted, such as
     * ad callbacks, before the caller checks results.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsCardsAndMenuOpensIndex() {
        // Only create has run, so the animation can be seen set on both views before start and
        // resume let it run to its end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertSame(activity.frombottom, activity.texthome.getAnimation());
        assertSame(activity.frombottom, activity.menus.getAnimation());
        controller.start().resume().visible();
        assertTrue(activity.frombottom.hasEnded());
        assertFalse(activity.getSupportActionBar().isShowing());
        for (View card : new View[]{activity.mainMenu, activity.share, activity.qrCode, activity.adSkip}) {
            assertTrue(card.isShown());
        }
        activity.mainMenu.performClick();
        assertEquals(IndexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity activity = start();
        activity.share.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardShowsTheStoreLink() throws Exception {
        MainActivity main = start();
        main.qrCode.performClick();
        QRActivity activity = Robolectric.buildActivity(QRActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Reads the shown bitmap back into ARGB pixels and decodes them with the QR reader, so the
        // test checks the encoded text rather than the drawing.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(STORE_LINK, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void rewardedAdTurnsAdsOffForTwoHours() {
        MainActivity activity = start();
        activity.adSkip.performClick();
        assertEquals("Watch a video ad and disable ads for 2 hours",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining leaves ads on and shows no toast, so no reward step ran.
        assertFalse(tinydb.getBoolean("Disabled"));
        assertNull(ShadowToast.getLatestToast());

        activity.adSkip.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.pd.isShowing());
        assertTrue(tinydb.getBoolean("Disabled"));
        // The value under startTime lies ahead of now: it must fall within two hours, 7,200,000
        // ms, and at most a minute less, to allow for run time.
        long left = tinydb.getLong("startTime", 0) - System.currentTimeMillis();
        assertTrue(left > 2 * 60 * 60 * 1000 - 60000 && left <= 2 * 60 * 60 * 1000);
        assertEquals("great", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startClearsDisabledOnlyOnceTheEndTimeHasPassed() {
        tinydb.putBoolean("Disabled", true);
        // An end time a minute ahead keeps Disabled set through start; one a millisecond in the
        // past makes start clear it.
        tinydb.putLong("startTime", System.currentTimeMillis() + 60000);
        start();
        assertTrue(tinydb.getBoolean("Disabled"));
        tinydb.putLong("startTime", System.currentTimeMillis() - 1);
        start();
        assertFalse(tinydb.getBoolean("Disabled"));
    }

    @Test
    public void backAsksAndExitsOnceTheInterstitialCloses() {
        MainActivity activity = start();
        // Idling first lets the interstitial's posted load finish, so the exit path has a loaded
        // ad to show.
        idle();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Are you sure you want to exit?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Clicked without idle: the exit waits for the interstitial's posted close, so the
        // activity only finishes once idle runs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
