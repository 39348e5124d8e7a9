/*
 * Robolectric tests that start the launcher screen, either online or with the active network
 * removed, then check its action bar, frame grid, taps, ads and menu. A tap is judged by the
 * static AppUtils fields and by the shadow's queue of started activities. The interstitial used
 * here loads on request and reports closed as soon as it is shown, so a tap and the screen it
 * opens both finish inside performClick.
 */
package com.evrorex.bottlephotoframes.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.bottlephotoframes.App_Application;
import com.evrorex.bottlephotoframes.R;
import com.evrorex.bottlephotoframes.Utility.AppUtils;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes BitmapFactory decode real pixel data, which the frame16 pixel
 * comparison depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesActivityTest {

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, laid out. */
    private static FramesActivity launch(boolean online) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the active network makes canShowAds answer false, and nothing restores the
        // network within a test.
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the manifest's launch intent, so if another activity is the
        // launcher, the cast below fails.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through resume and makes the window visible, so views are
        // measured and laid out.
        FramesActivity activity = (FramesActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static FramesActivity.FrameAdapter.FrameViewHolder cell(FramesActivity activity, int position) {
        // This gives null for a position the grid has not laid out, so only cells on screen can be
        // used.
        return (FramesActivity.FrameAdapter.FrameViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void assertOpened(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // start; if nothing was started, it is null and this line throws instead of failing an
        // assertion.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsWithTitleAndHomeArrow() throws Exception {
        FramesActivity activity = launch(true);

        assertTrue(RuntimeEnvironment.getApplication() instanceof App_Application);
        assertTrue(App_Application.imageLoader.isInited());
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Bottle Frames", actionBar.getTitle());
        // The mask keeps just these two bits, so other display options don't affect the
        // comparison.
        int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME;
        assertEquals(shown, actionBar.getDisplayOptions() & shown);
    }

    @Test
    public void gridShowsThirtyFramesSizedByTypeWithTheirImages() throws Exception {
        FramesActivity activity = launch(false);

        assertEquals(30, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        int width = activity.screenWidth;
        ViewGroup shortCell = cell(activity, 0).innerLayout;
        // Two spans give each cell half the width, and a short cell is a third of the width tall;
        // with integer division, a width of 1080 gives 540 by 360.
        assertEquals(width / 2, shortCell.getWidth());
        assertEquals(width / 3, shortCell.getHeight());
        ViewGroup tallCell = cell(activity, 1).innerLayout;
        assertEquals(width / 2, tallCell.getWidth());
        assertEquals(activity.screenHeight / 2, tallCell.getHeight());

        // Position 1 is frame16, loaded by the image loader on its own threads.
        ImageView image = cell(activity, 1).frameImage;
        // Polls for up to about five seconds in 10 ms steps, idling the main looper so the
        // loader's result can be set on the view; if it never arrives, the getBitmap call below
        // throws on null.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        int expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame16).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tapOfflineRecordsFrameAndOpensPhotoChoose() throws Exception {
        FramesActivity activity = launch(false);

        cell(activity, 3).itemView.performClick();

        assertEquals(3, AppUtils.selectedPosition);
        // Position 3 is a tall frame, type 1; offline, the tap starts PhotoChooseActivity
        // directly.
        assertEquals(1, AppUtils.selectedFrameType);
        assertOpened(PhotoChooseActivity.class, activity);
    }

    @Test
    public void tapOnlineShowsLoadedInterstitialWhoseClosingOpensPhotoChoose() throws Exception {
        FramesActivity activity = launch(true);

        cell(activity, 2).itemView.performClick();
        // show clears the loaded flag and calls onAdOpened and then onAdClosed at once, so the
        // close handler has already run when performClick returns.
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals(2, AppUtils.selectedPosition);
        assertEquals(0, AppUtils.selectedFrameType);
        assertOpened(PhotoChooseActivity.class, activity);

        // The interstitial was used up: the next tap goes straight on.
        cell(activity, 3).itemView.performClick();
        assertEquals(3, AppUtils.selectedPosition);
        // assertOpened consumed the first start, so this checks a second one.
        assertOpened(PhotoChooseActivity.class, activity);
    }

    @Test
    public void adsAreMadeOnlyWhenOnline() throws Exception {
        FramesActivity online = launch(true);
        ViewGroup container = online.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(online.interstitialAd.isLoaded());

        // This is launched second because launch never restores the network it removes; the
        // offline screen makes no banner and no interstitial.
        FramesActivity offline = launch(false);
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.ad_view_container)).getChildCount());
        assertNull(offline.interstitialAd);
    }

    @Test
    public void homeItemClosesTheScreenAndOtherItemsDoNot() throws Exception {
        FramesActivity activity = launch(true);

        // recycler_view names no menu item the screen handles, so the click must return false and
        // the screen must stay open.
        assertFalse(shadowOf(activity).clickMenuItem(R.id.recycler_view));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
