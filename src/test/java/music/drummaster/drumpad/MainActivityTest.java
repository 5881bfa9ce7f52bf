/*
 * Robolectric tests for MainActivity. Each test builds a fresh activity through setup, then taps
 * views and checks the activity's directly reachable fields (players, recorder, timer tasks, type)
 * and the view backgrounds. Host.runUntil steps the timer-driven light sequences and disc turns
 * one looper task at a time, so colours and rotations can be read between ticks. The recording,
 * stop and permission flows use Host's shared asserts, and the no-ad case switches Host's shadows
 * on for that single test through @Config.
 */
package music.drummaster.drumpad;

import static music.drummaster.drumpad.Host.assertReleased;
import static music.drummaster.drumpad.Host.assertTapRestarts;
import static music.drummaster.drumpad.Host.drawable;
import static music.drummaster.drumpad.Host.name;
import static music.drummaster.drumpad.Host.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.Menu;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * ShadowBanner applies to every test here; instrumentedPackages makes Robolectric instrument the
 * ads classes, which it must do before any shadow can replace their methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowBanner.class, instrumentedPackages = "com.google.android.gms.ads")
public class MainActivityTest {
    /**
     * Same order as padPlayers and as the per-test lists of samples and tasks, so index i in each
     * list belongs to one pad.
     */
    private static final int[] PADS = {R.id.bass_pad, R.id.snare_pad, R.id.tom1_pad, R.id.tom2_pad,
            R.id.cymbal1_pad, R.id.cymbal2_pad, R.id.hihat1_pad, R.id.hihat2_pad};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Reads the field on every call, so it always gives the recorder the activity holds at that
     * moment.
     */
    private final Supplier<MediaRecorder> recorder = () -> activity.recorder;

    @Before
    public void open() {
        // Runs before setup, which creates the players.
        Host.giveMediaInfo();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopDiscs() {
        // A cancelled TimerTask never runs again, so mt9 and mt10 do not go on running after the
        // test.
        activity.mt9.cancel();
        activity.mt10.cancel();
    }

    private List<MediaPlayer> padPlayers() {
        return Arrays.asList(activity.bass_pad_mp, activity.snare_pad_mp, activity.tom1_pad_mp, activity.tom2_pad_mp,
                activity.cymbal1_pad_mp, activity.cymbal2_pad_mp, activity.hihat1_pad_mp, activity.hihat2_pad_mp);
    }

    /**
     * Runs the running light sequence to its end: each pad that lights, with its colour; all end dark, and a
     * tick that was queued before the last step cancelled the task changes nothing.
     */
    private List<String> lights(Supplier<TimerTask> task) throws InterruptedException {
        // Kept so it can be run once more after the field is cleared, as a tick queued before the
        // last step would be.
        TimerTask running = task.get();
        List<String> lit = new ArrayList<>();
        // Last drawable seen for each pad. It starts at 0, which no resource id equals, and a
        // colour repeated on the next tick is recorded only once.
        int[] shown = new int[PADS.length];
        runUntil(() -> task.get() == null, () -> {
            for (int i = 0; i < PADS.length; i++) {
                int now = drawable(activity.findViewById(PADS[i]));
                // Only changes to a colour other than aaa count, so a pad going dark is not
                // listed.
                if (now != shown[i] && now != R.drawable.aaa) {
                    lit.add(name(activity, PADS[i]) + "=" + name(activity, now));
                }
                shown[i] = now;
            }
        });
        // Runs whatever the last tick left queued before the stale run.
        Host.idle();
        // A cancelled TimerTask can still be run directly; this run must leave every pad dark.
        running.run();
        for (int id : PADS) {
            assertEquals(R.drawable.aaa, drawable(activity.findViewById(id)));
        }
        return lit;
    }

    @Test
    public void opensWithPlayersAdsAndTurningDiscs() throws InterruptedException {
        for (int id : new int[]{R.id.play, R.id.stop, R.id.iv, R.id.iv1, R.id.adView}) {
            assertNotNull(activity.findViewById(id));
        }
        for (int id : PADS) {
            assertNotNull(activity.findViewById(id));
        }
        for (MediaPlayer player : padPlayers()) {
            assertNotNull(player);
        }
        assertNotNull(activity.dj_mp);
        assertNotNull(activity.dj1_mp);
        assertTrue(Host.bannerRequested(activity));
        Host.idle();
        assertTrue(activity.mInterstitialAd.isLoaded());

        List<Float> turns = new ArrayList<>();
        List<Float> turns1 = new ArrayList<>();
        View iv = activity.findViewById(R.id.iv);
        View iv1 = activity.findViewById(R.id.iv1);
        // Records each new rotation until there are ten per disc; a rotation equal to the last one
        // recorded is skipped, so only actual turns count.
        runUntil(() -> turns.size() == 10 && turns1.size() == 10, () -> {
            if (turns.size() < 10 && iv.getRotation() != (turns.isEmpty() ? 0 : turns.get(turns.size() - 1))) {
                turns.add(iv.getRotation());
            }
            if (turns1.size() < 10 && iv1.getRotation() != (turns1.isEmpty() ? 0 : turns1.get(turns1.size() - 1))) {
                turns1.add(iv1.getRotation());
            }
        });
        for (List<Float> turned : Arrays.asList(turns, turns1)) {
            for (int i = 1; i < turned.size(); i++) {
                // Each turn equals the previous one mod 180 plus 20, e.g. 160 to 180, then 180 to
                // 20 rather than 200.
                assertEquals(turned.get(i - 1) % 180 + 20, turned.get(i), 0f);
            }
        }
    }

    @Test
    public void padsRestartTheirSampleAndRunTheirLights() throws InterruptedException {
        // Samples, players and tasks line up with PADS: bass_pad plays cymbal, uses bass_pad_mp,
        // and its lights run on mt5.
        int[] raws = {R.raw.cymbal, R.raw.rock, R.raw.tom1, R.raw.tom2, R.raw.crashcymbal, R.raw.ridecymbal, R.raw.tamba, R.raw.robot};
        List<Supplier<MediaPlayer>> players = Arrays.asList(() -> activity.bass_pad_mp, () -> activity.snare_pad_mp,
                () -> activity.tom1_pad_mp, () -> activity.tom2_pad_mp, () -> activity.cymbal1_pad_mp,
                () -> activity.cymbal2_pad_mp, () -> activity.hihat1_pad_mp, () -> activity.hihat2_pad_mp);
        List<Supplier<TimerTask>> tasks = Arrays.asList(() -> activity.mt5, () -> activity.mt6, () -> activity.mt2,
                () -> activity.mt3, () -> activity.mt, () -> activity.mt4, () -> activity.mt7, () -> activity.mt8);
        List<List<String>> lit = new ArrayList<>();
        for (int i = 0; i < PADS.length; i++) {
            assertTapRestarts(activity.findViewById(PADS[i]), players.get(i), raws[i]);
            // Each sequence runs to its end before the next pad is tapped, so no two sequences
            // overlap.
            lit.add(lights(tasks.get(i)));
            // Every sequence begins by lighting the tapped pad.
            assertTrue(lit.get(i).get(0).startsWith(name(activity, PADS[i]) + "="));
        }
        // The full order is pinned down only for cymbal2_pad, the sixth pad.
        assertEquals(Arrays.asList("cymbal2_pad=yellow", "tom2_pad=pink", "tom1_pad=purple", "cymbal1_pad=red",
                "bass_pad=orange", "snare_pad=green", "hihat1_pad=purple", "hihat2_pad=pink"), lit.get(5));
    }

    @Test
    public void secondTapRestartsTheLightSequence() throws InterruptedException {
        activity.bass_pad.performClick();
        TimerTask first = activity.mt5;
        // Waits until type reaches 2, so the second tap lands partway through the sequence.
        runUntil(() -> activity.type >= 2, () -> { });
        activity.bass_pad.performClick();
        // The second tap restarts the sequence at type 0 with a new mt5; lights then runs that new
        // task to its end and checks that every pad ends dark.
        assertEquals(0, activity.type);
        assertNotSame(first, activity.mt5);
        lights(() -> activity.mt5);
    }

    @Test
    public void discsRestartTheirSamples() {
        assertTapRestarts(activity.findViewById(R.id.iv), () -> activity.dj_mp, R.raw.dj);
        assertTapRestarts(activity.findViewById(R.id.iv1), () -> activity.dj1_mp, R.raw.laser);
    }

    @Test
    public void playRecords() {
        Host.assertPlayRecords(activity, recorder);
    }

    @Test
    public void stopEndsTheRecordingOnceTheAdCloses() {
        Host.assertStopEndsRecording(activity, recorder);
    }

    /**
     * Both shadows are for this test only: the recorder's stop throws and no interstitial ever
     * loads.
     */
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
    public void leavingReleasesTheRecorderThenThePadPlayers() {
        Host.grant(activity);
        activity.findViewById(R.id.play).performClick();
        MediaRecorder recording = activity.recorder;
        // Pause alone must release the recorder and clear the field.
        controller.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
        assertNull(activity.recorder);

        // The activity is resumed before back is pressed, and the players are collected first
        // because back releases them.
        controller.resume();
        List<MediaPlayer> players = padPlayers();
        activity.onBackPressed();
        for (MediaPlayer player : players) {
            assertReleased(player);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuIsInflatedAndShown() {
        // RoboMenu is Robolectric's in-memory Menu, so the inflated items can be checked without
        // an action bar.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
    }
}
