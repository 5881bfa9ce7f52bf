/*
 * Robolectric tests for ProfessionalActivity, which has ten pads that each play a sample and flash
 * once, and six loops that play together, light their buttons and feed a MusicWave view from a
 * Visualizer. Most fields are read by name through ReflectionHelpers, with the names built from
 * indices (mp_pad1 to mp_pad10, mt1 to mt10, mp_effect1 to 6, mVisualizer1 to 6). Renaming such a
 * field therefore breaks a lookup when the test runs, not when it compiles. Host.runUntil steps
 * the pad flashes one looper task at a time, and the recording, stop and permission flows reuse
 * Host's shared asserts.
 */
package music.drummaster.drumpad;

import static music.drummaster.drumpad.Host.assertPlaying;
import static music.drummaster.drumpad.Host.assertReleased;
import static music.drummaster.drumpad.Host.assertTapRestarts;
import static music.drummaster.drumpad.Host.drawable;
import static music.drummaster.drumpad.Host.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

/**
 * ShadowDeviceVisualizer answers Visualizer's static capture limits as a device would, and the ads
 * classes are instrumented so ShadowBanner can apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.ShadowBanner.class, Host.ShadowDeviceVisualizer.class},
        instrumentedPackages = "com.google.android.gms.ads")
public class ProfessionalActivityTest {
    private static final int[] PADS = {R.id.pad1, R.id.pad2, R.id.pad3, R.id.pad4, R.id.pad5,
            R.id.pad6, R.id.pad7, R.id.pad8, R.id.pad9, R.id.pad10};
    // Loop colour rows: index n-1 is loop n, and MUSIC_BUTTONS, SMALL_BUTTONS and WAVES hold that
    // loop's views at the same index.
    private static final int[] LOOPS = {R.id.ll_red, R.id.ll_blue, R.id.ll_green, R.id.ll_yellow, R.id.ll_orange, R.id.ll_pink};
    private static final int[] MUSIC_BUTTONS = {R.id.musicbutton1, R.id.musicbutton2, R.id.musicbutton3,
            R.id.musicbutton4, R.id.musicbutton5, R.id.musicbutton6};
    private static final int[] SMALL_BUTTONS = {R.id.smallbutton1, R.id.smallbutton2, R.id.smallbutton3,
            R.id.smallbutton4, R.id.smallbutton5, R.id.smallbutton6};
    private static final int[] WAVES = {R.id.musicWave1, R.id.musicWave2, R.id.musicWave3,
            R.id.musicWave4, R.id.musicWave5, R.id.musicWave6};
    private ActivityController<ProfessionalActivity> controller;
    private ProfessionalActivity activity;
    private final Supplier<MediaRecorder> recorder = () -> activity.recorder;

    @Before
    public void open() {
        Host.giveMediaInfo();
        controller = Robolectric.buildActivity(ProfessionalActivity.class).setup();
        activity = controller.get();
    }

    // Looks the field up on every get, so after a tap replaces it the supplier gives the new
    // value; T is unchecked, so a wrong type fails only where the value is used.
    private <T> Supplier<T> field(String name) {
        return () -> ReflectionHelpers.getField(activity, name);
    }

    /** Turns loop n (1 to 6) on or off with a tap on its colour. */
    private void tapLoop(int n) {
        activity.findViewById(LOOPS[n - 1]).performClick();
    }

    @Test
    public void opensWiredWithAdsAndHiddenWaves() {
        // Every id group must be present; the last group holds the controls that are in none of
        // the four arrays.
        for (int ids[] : new int[][]{PADS, LOOPS, MUSIC_BUTTONS, SMALL_BUTTONS, {R.id.play, R.id.stop, R.id.adView}}) {
            for (int id : ids) {
                assertNotNull(activity.findViewById(id));
            }
        }
        for (int id : WAVES) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        for (int id : PADS) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        for (int id : LOOPS) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        assertTrue(Host.bannerRequested(activity));
        // The ad load is posted, so the ad counts as loaded only after the looper runs.
        Host.idle();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void padsRestartTheirSampleAndFlash() throws InterruptedException {
        // Sample and flash colour for pad i+1 at index i, e.g. pad1 plays bass and flashes
        // orangepad.
        int[] raws = {R.raw.bass, R.raw.crashcymbal, R.raw.dj1, R.raw.dj2, R.raw.dj3, R.raw.dj4, R.raw.dj5, R.raw.dj6, R.raw.dj7, R.raw.dj8};
        int[] flashes = {R.drawable.orangepad, R.drawable.purplepad, R.drawable.yellowpad, R.drawable.redpad, R.drawable.pinkpad,
                R.drawable.pink, R.drawable.redpad, R.drawable.yellowpad, R.drawable.purplepad, R.drawable.orangepad};
        for (int i = 0; i < PADS.length; i++) {
            View pad = activity.findViewById(PADS[i]);
            Supplier<TimerTask> task = field("mt" + (i + 1));
            assertTapRestarts(pad, field("mp_pad" + (i + 1)), raws[i]);
            List<Integer> shown = new ArrayList<>();
            // Records every change of background, starting with the first reading, until the pad's
            // task field is null.
            runUntil(() -> task.get() == null, () -> {
                if (shown.isEmpty() || shown.get(shown.size() - 1) != drawable(pad)) {
                    shown.add(drawable(pad));
                }
            });
            // Exactly one flash: dark, its colour, then dark again, e.g. aaa, orangepad, aaa for
            // pad1.
            assertEquals(List.of(R.drawable.aaa, flashes[i], R.drawable.aaa), shown);
        }
    }

    @Test
    public void secondTapDuringAFlashStartsItAgain() throws InterruptedException {
        View pad1 = activity.findViewById(R.id.pad1);
        pad1.performClick();
        TimerTask first = activity.mt1;
        // Waits until the flash is showing, so the second tap lands during it.
        runUntil(() -> drawable(pad1) == R.drawable.orangepad, () -> { });
        assertTapRestarts(pad1, field("mp_pad1"), R.raw.bass);
        // type1 is read by reflection and must be back at 0 after the restart.
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "type1"));
        assertNotSame(first, activity.mt1);
        // The replacement task must still finish and leave the pad dark.
        runUntil(() -> activity.mt1 == null, () -> { });
        assertEquals(R.drawable.aaa, drawable(pad1));
    }

    @Test
    public void loopsPlayTogetherAndFeedTheirWaves() {
        int[] raws = {R.raw.effect1, R.raw.effect2, R.raw.effect3, R.raw.effect4, R.raw.effect5, R.raw.effect6};
        int[] lit = {R.drawable.musicredon, R.drawable.musicblueon, R.drawable.musicgreenon,
                R.drawable.musicyellowon, R.drawable.musicorangeon, R.drawable.musicpinkon};
        for (int n = 1; n <= 6; n++) {
            tapLoop(n);
            MediaPlayer player = ReflectionHelpers.getField(activity, "mp_effect" + n);
            assertPlaying(player, raws[n - 1]);
            assertTrue(player.isLooping());
            assertEquals(lit[n - 1], drawable(activity.findViewById(MUSIC_BUTTONS[n - 1])));
            assertEquals(R.drawable.indicator_on, drawable(activity.findViewById(SMALL_BUTTONS[n - 1])));
            View wave = activity.findViewById(WAVES[n - 1]);
            assertEquals(View.VISIBLE, wave.getVisibility());

            Visualizer visualizer = ReflectionHelpers.getField(activity, "mVisualizer" + n);
            assertTrue(visualizer.getEnabled());
            ShadowVisualizer shadow = shadowOf(visualizer);
            // Fills the capture with 0, 1, 2 and so on, so byte i holds i cast to byte; values
            // past 127 turn negative, and onDraw masks them back to 0 to 255.
            shadow.setSource(new ShadowVisualizer.VisualizerSource() {
                @Override
                public int getWaveForm(byte[] waveform) {
                    for (int i = 0; i < waveform.length; i++) {
                        waveform[i] = (byte) i;
                    }
                    return Visualizer.SUCCESS;
                }
            });
            // Delivers the waveform to the visualizer's capture listener, which must pass it on to
            // the wave view for the draw below to see it.
            shadow.triggerDataCapture();
            // One-element array so the anonymous Canvas can hand back the points it was given.
            float[][] drawn = new float[1][];
            // A width of 1023 and a height of 255 make each point's x equal its sample index and
            // its y equal its sample value.
            wave.layout(0, 0, 1023, 255);
            wave.draw(new Canvas() {
                @Override
                public void drawLines(float[] points, Paint paint) {
                    drawn[0] = points;
                }
            });
            // 4 floats per segment and 1023 segments means 1024 bytes reached the wave, the top of
            // ShadowDeviceVisualizer's range.
            assertEquals(1023 * 4, drawn[0].length);
            // y at the start of segment 200: 255 * (200 & 0xFF) / 255 = 200.
            assertEquals(200f, drawn[0][200 * 4 + 1], 0.01f);
        }
        // All six still play after the last tap, so starting one loop stops none of the others.
        for (int n = 1; n <= 6; n++) {
            assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "mp_effect" + n)).isPlaying());
        }
    }

    @Test
    public void secondTapStopsTheLoopAndAThirdStartsItAgain() {
        tapLoop(1);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mp_effect1");
        Visualizer visualizer = ReflectionHelpers.getField(activity, "mVisualizer1");
        // The second tap releases the player and the visualizer (so getEnabled throws), sets the
        // button and indicator back to off, and hides the wave.
        tapLoop(1);
        assertReleased(player);
        assertThrows(IllegalStateException.class, visualizer::getEnabled);
        assertEquals(R.drawable.musicblackoff, drawable(activity.findViewById(R.id.musicbutton1)));
        assertEquals(R.drawable.indicator_off, drawable(activity.findViewById(R.id.smallbutton1)));
        assertEquals(View.GONE, activity.findViewById(R.id.musicWave1).getVisibility());

        // The third tap creates a new player for the same effect.
        tapLoop(1);
        assertPlaying(ReflectionHelpers.getField(activity, "mp_effect1"), R.raw.effect1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.musicWave1).getVisibility());
    }

    @Test
    public void padsAndLoopsAnswerTheirFirstTapAfterAPause() {
        activity.findViewById(R.id.pad1).performClick();
        tapLoop(1);
        for (String player : new String[]{"mp_pad1", "mp_effect1"}) {
            // As on a device, a released player throws on stop().
            shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, player)).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        }
        // Taken before the pause so its release can be checked afterwards.
        Visualizer visualizer = ReflectionHelpers.getField(activity, "mVisualizer1");
        // After pause and resume, the pad's first tap must still release the old player and start
        // a new one, even though stop on a released player throws.
        controller.pause().resume();
        assertTapRestarts(activity.findViewById(R.id.pad1), field("mp_pad1"), R.raw.bass);

        // The loop still counts as on, so its first tap after the pause switches it off and
        // releases the visualizer, and the next tap starts it again.
        tapLoop(1);
        assertThrows(IllegalStateException.class, visualizer::getEnabled);
        assertEquals(R.drawable.musicblackoff, drawable(activity.findViewById(R.id.musicbutton1)));
        assertEquals(View.GONE, activity.findViewById(R.id.musicWave1).getVisibility());
        tapLoop(1);
        assertPlaying(ReflectionHelpers.getField(activity, "mp_effect1"), R.raw.effect1);
    }

    @Test
    public void playRecords() {
        Host.assertPlayRecords(activity, recorder);
    }

    @Test
    public void stopEndsTheRecordingOnceTheAdCloses() {
        Host.assertStopEndsRecording(activity, recorder);
    }

    @Test
    @Config(shadows = {Host.ShadowShortRecording.class, Host.ShadowNoAd.class})
    public void stopRightAfterPlayWithNoAdStillReleasesTheRecorder() {
        Host.assertShortStopWithNoAdReleases(activity, recorder);
    }

    @Test
    public void permissionsAreAskedForAndOnlyAGrantAfterPlayRecords() {
        Host.assertPermissionAnswers(activity, recorder);
    }

    @Test
    public void pauseReleasesEveryPlayerAndTheRecorder() {
        Host.grant(activity);
        activity.findViewById(R.id.play).performClick();
        MediaRecorder recording = activity.recorder;
        // Ten pad players, then six loop players.
        List<MediaPlayer> players = startEveryPlayer();
        controller.pause();
        for (MediaPlayer player : players) {
            assertReleased(player);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
        assertNull(activity.recorder);
    }

    @Test
    public void backReleasesEveryPlayerAndFinishesAndClosingReleasesTheVisualizers() {
        List<MediaPlayer> players = startEveryPlayer();
        activity.onBackPressed();
        for (MediaPlayer player : players) {
            assertReleased(player);
        }
        assertTrue(activity.isFinishing());
        // The visualizers are checked only after the full pause, stop and destroy sequence.
        controller.pause().stop().destroy();
        for (int n = 1; n <= 6; n++) {
            Visualizer visualizer = ReflectionHelpers.getField(activity, "mVisualizer" + n);
            assertThrows(IllegalStateException.class, visualizer::getEnabled);
        }
    }

    // Taps every pad and turns every loop on, collecting each new player right after its tap: PADS
    // order first, then loops 1 to 6.
    private List<MediaPlayer> startEveryPlayer() {
        List<MediaPlayer> players = new ArrayList<>();
        for (int i = 0; i < PADS.length; i++) {
            activity.findViewById(PADS[i]).performClick();
            players.add(ReflectionHelpers.getField(activity, "mp_pad" + (i + 1)));
        }
        for (int n = 1; n <= 6; n++) {
            tapLoop(n);
            players.add(ReflectionHelpers.getField(activity, "mp_effect" + n));
        }
        return players;
    }
}
