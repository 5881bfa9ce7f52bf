/*
 * Shared helpers and Robolectric shadows that both activity test classes call. The shadows change
 * device or ad-service behaviour (banner requests, visualizer limits, a failing recorder stop, an
 * ad that never loads), and a test class or single test turns them on through @Config. The assert
 * helpers drive an activity through its play, stop, pad and permission flows, then read the
 * results from Robolectric shadows and toasts. Work on the main looper runs only when a helper
 * turns it with idle or runUntil. Callbacks posted by handlers or timer threads therefore wait for
 * that turn, and an assert placed before the turn sees the state from before the callback.
 */
package music.drummaster.drumpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowVisualizer;

/** The host's part in the tests: media info, permissions, looper turns, and what a device reports. */
class Host {
    /**
     * Order matters: the result arrays passed to onRequestPermissionsResult line up with this
     * array by index, so index 1 is the storage permission that the partial-grant check denies.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Notes that a banner was asked for an ad. */
    @Implements(AdView.class)
    public static class ShadowBanner extends ShadowView {
        /**
         * Set by loadAd and never cleared, so it tells whether any request was made since this
         * view's shadow was created.
         */
        boolean requested;

        @Implementation
        protected void loadAd(AdRequest adRequest) {
            requested = true;
        }
    }

    /** Answers the capture limits that Robolectric leaves unshadowed as a device would. */
    @Implements(Visualizer.class)
    public static class ShadowDeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    /** A recording stopped too soon to hold audio: a device's MediaRecorder.stop throws then. */
    @Implements(MediaRecorder.class)
    public static class ShadowShortRecording extends ShadowMediaRecorder {
        /**
         * Every stop throws, however long the recorder ran, so a test using this shadow meets the
         * failure on each stop call.
         */
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    /** The ad service with no ad to give: every interstitial fails to load. */
    @Implements(InterstitialAd.class)
    public static class ShadowNoAd {
        /**
         * The posted task reads this when it runs, not when it is posted, so a listener set after
         * loadAd but before the looper turns still gets the failure.
         */
        private AdListener adListener;

        @Implementation
        protected void setAdListener(AdListener adListener) {
            this.adListener = adListener;
        }

        @Implementation
        protected void loadAd(AdRequest adRequest) {
            // Posted rather than called at once, so the failure arrives only when the test turns
            // the main looper, as the loaded callback of InterstitialAd does.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            });
        }
    }

    /**
     * Robolectric's MediaPlayer shadow needs media info for each data source; this provider
     * answers every source with a 60_000 ms duration and no preparation delay. It must run before
     * the activity is built, because setup already creates the players.
     */
    static void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * Works only where ShadowBanner is active; otherwise the extracted shadow is a plain
     * ShadowView and the cast throws ClassCastException.
     */
    static boolean bannerRequested(Activity activity) {
        return ((ShadowBanner) Shadow.extract(activity.findViewById(R.id.adView))).requested;
    }

    /**
     * Grants both permissions at the application level so the permission checks pass; it does not
     * call onRequestPermissionsResult.
     */
    static void grant(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Runs the tasks already due on the main looper, such as posted ad callbacks, without moving
     * the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks one at a time as the timer threads post them, until done. */
    static void runUntil(BooleanSupplier done, Runnable afterEachTask) throws InterruptedException {
        // tries counts every pass, idle or not, so the loop gives up after 2001 passes without
        // done; if nothing is ever posted, the 5 ms sleeps add up to about 10 s.
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            if (tries > 2000) {
                fail("timed out");
            }
            // Timer threads post from outside the test thread, so an idle looper means the next
            // tick has not arrived yet; sleeping gives it time instead of spinning.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                // Running one task at a time lets afterEachTask see each state in between, such as
                // a pad's colour between two ticks, which idle() would pass over.
                shadowOf(Looper.getMainLooper()).runOneTask();
                afterEachTask.run();
            }
        }
    }

    /**
     * Identifies the background by the resource id it was created from, so tests can compare it
     * with R.drawable ids.
     */
    static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Gives the entry name, e.g. bass_pad for R.id.bass_pad, which the light-sequence strings are
     * built from.
     */
    static String name(Activity activity, int id) {
        return activity.getResources().getResourceEntryName(id);
    }

    static void assertPlaying(MediaPlayer player, int raw) {
        assertEquals(raw, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    static void assertReleased(MediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** A tap releases the pad's old player and starts a new one on its sample. */
    static void assertTapRestarts(View pad, Supplier<MediaPlayer> player, int raw) {
        // Read before the click because the tap replaces the field; null means the pad had no
        // player yet, so no release is checked.
        MediaPlayer old = player.get();
        pad.performClick();
        if (old != null) {
            assertReleased(old);
        }
        // The tap must create a new instance, not restart the old one.
        assertNotSame(old, player.get());
        assertPlaying(player.get(), raw);
    }

    static void assertRecording(MediaRecorder recorder) {
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        String folder = Environment.getExternalStorageDirectory().getPath() + "/drummastermusic/";
        // Dots in the folder are escaped so they match literally; the file name must be digits
        // then .mp3, e.g. 42.mp3.
        assertTrue(shadowOf(recorder).getOutputPath().matches(folder.replace(".", "\\.") + "\\d+\\.mp3"));
    }

    /** Play with both permissions granted records to a new file; play again releases the old recorder. */
    static void assertPlayRecords(Activity activity, Supplier<MediaRecorder> recorder) {
        grant(activity);
        activity.findViewById(R.id.play).performClick();
        assertRecording(recorder.get());
        assertEquals("Recording start!", ShadowToast.getTextOfLatestToast());

        // Kept so its state can still be checked after the second play replaces the field.
        MediaRecorder first = recorder.get();
        activity.findViewById(R.id.play).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
        assertRecording(recorder.get());
    }

    /** Stop ends a recording once the ad is closed; with nothing recording it shows nothing. */
    static void assertStopEndsRecording(Activity activity, Supplier<MediaRecorder> recorder) {
        grant(activity);
        // Stop with nothing recording: idle lets any ad-close callback run, and no toast may
        // appear at all.
        activity.findViewById(R.id.stop).performClick();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.play).performClick();
        MediaRecorder recording = recorder.get();
        activity.findViewById(R.id.stop).performClick();
        // Still recording right after stop: the recording ends only after idle runs the ad's close
        // callback on the looper.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recording).getState());
        idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
        // The activity's recorder field goes back to null.
        assertNull(recorder.get());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Recording stop! Your file path at "));
    }

    /** Stop right after play with no ad: the recorder is still released, and no stop is reported. */
    static void assertShortStopWithNoAdReleases(Activity activity, Supplier<MediaRecorder> recorder) {
        // Meant for ShadowShortRecording with ShadowNoAd: the recorder's stop throws and the
        // interstitial fails to load, yet the recorder must end released.
        grant(activity);
        activity.findViewById(R.id.play).performClick();
        MediaRecorder recording = recorder.get();
        activity.findViewById(R.id.stop).performClick();
        // Runs the posted ad failure.
        idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
        assertNull(recorder.get());
        assertEquals("Recording start!", ShadowToast.getTextOfLatestToast());
    }

    /** Missing permissions are asked for; only a full grant that follows play records. */
    static void assertPermissionAnswers(Activity activity, Supplier<MediaRecorder> recorder) {
        // Full grant result, used for both later answers.
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Nothing is granted yet, so play must ask for both permissions with request code 10 and
        // create no recorder.
        activity.findViewById(R.id.play).performClick();
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertNull(recorder.get());

        // Storage is denied at index 1: the toast names the denied permission after a newline, and
        // nothing records.
        activity.onRequestPermissionsResult(10, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("\n" + Manifest.permission.WRITE_EXTERNAL_STORAGE, ShadowToast.getTextOfLatestToast());
        assertNull(recorder.get());

        // After a stop, a full grant arriving on its own must not start a recording.
        activity.findViewById(R.id.stop).performClick();
        idle();
        activity.onRequestPermissionsResult(10, PERMISSIONS, granted);
        assertNull(recorder.get());

        // Play followed by a full grant is the only order here that records.
        activity.findViewById(R.id.play).performClick();
        activity.onRequestPermissionsResult(10, PERMISSIONS, granted);
        assertRecording(recorder.get());
    }
}
