/*
 * Runs a drum pad screen where each of eight pad views, and the two images iv and iv1, plays a
 * bundled sound when tapped, and where play and stop buttons start and end a microphone recording
 * to external storage. Every tap goes through the single play_sound listener, which restarts that
 * view's MediaPlayer and, for a pad, cancels and restarts that pad's light TimerTask through one
 * of the startLights methods. Each light or rotation task runs on its own java.util.Timer every
 * 100 ms and passes its view changes to the UI thread with runOnUiThread; the pad tasks share the
 * type counter, and the two rotation tasks use typecd and typecd1. Starting a recording goes
 * through checkPermissions, and when a permission is missing the start is redone in
 * onRequestPermissionsResult, guided by typecontrol. Stopping waits for an interstitial ad to
 * close or fail to load, and onPause also ends any recording.
 */
package music.drummaster.drumpad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
    MediaPlayer mp;
    /**
     * Active recorder, or null when none is held. Every path that starts a recording builds a new
     * instance, and every path that ends one sets this back to null after release, so a released
     * recorder is never used again.
     */
    MediaRecorder recorder;
    /**
     * Path of the file the current recording writes to, shown when it stops.
     */
    String filename;
    /**
     * Bound in onCreate. Each view is both a tap target routed to play_sound and a target whose
     * background the light tasks change.
     */
    View bass_pad, snare_pad, tom1_pad, tom2_pad, cymbal1_pad,
            cymbal2_pad, hihat1_pad, hihat2_pad;
    /**
     * Player for the iv1 image. It is created in onCreate with R.raw.laser and rebuilt on every
     * tap of iv1.
     */
    MediaPlayer dj1_mp;
    /**
     * Left and right gain given to every player on each tap. Nothing in the class changes it.
     */
    float volume = 1;
    /**
     * One player per pad plus dj_mp for the iv image. The tap handler stops, releases and replaces
     * a player on every tap, so each field always refers to the most recently created instance.
     */
    MediaPlayer bass_pad_mp, snare_pad_mp, tom1_pad_mp, tom2_pad_mp,
            cymbal1_pad_mp, cymbal2_pad_mp, hihat1_pad_mp, hihat2_pad_mp, dj_mp;
    /**
     * Tap targets for dj_mp and dj1_mp. They are also the views that MyTimer9 and MyTimer10
     * rotate.
     */
    private ImageView iv, iv1;
    private ImageView stop, play;
    /**
     * Running light task of each pad: mt for cymbal1, mt2 for tom1, mt3 for tom2, mt4 for cymbal2,
     * mt5 for bass, mt6 for snare, mt7 for hihat1 and mt8 for hihat2. A field is non-null while
     * its sequence runs, and the task sets it to null when it ends. The tap handler cancels
     * whatever the field still holds before starting a replacement.
     */
    MyTimer mt;
    MyTimer2 mt2;
    MyTimer3 mt3;
    MyTimer4 mt4;
    MyTimer5 mt5;
    MyTimer6 mt6;
    MyTimer7 mt7;
    MyTimer8 mt8;
    /**
     * Rotation tasks for iv and iv1. cdcount and cd1count start them once from onCreate.
     */
    MyTimer9 mt9;
    MyTimer10 mt10;
    int currentColor = R.drawable.aaa;
    /**
     * Shared step counter for every pad animation, MyTimer through MyTimer8. Each startLights method
     * sets it back to 0, so starting any pad's animation restarts the step sequence that every
     * running pad task reads and advances.
     */
    int type = 0;
    /**
     * Step counters of MyTimer9 (typecd) and MyTimer10 (typecd1). Each cycles through 0 to 8, and
     * each is read and written only by its own task and by its start method.
     */
    int typecd = 0;
    int typecd1 = 0;
    /**
     * mInterstitialAd is loaded in adver. mInterstitialAd1 is replaced on every stop press, and it
     * is the one showInterstitial shows.
     */
    InterstitialAd mInterstitialAd, mInterstitialAd1;
    /**
     * Both permissions are needed to record to external storage. checkPermissions requests
     * whichever of the two is not yet granted.
     */
    String[] permissions = new String[]{

            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds "1" after a play press and "2" after a stop press. onRequestPermissionsResult starts a
     * recording only when it holds "1", so permissions granted after a stop press do not start
     * one.
     */
    private String typecontrol = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; before that the lookups find
        // nothing.
        setContentView(R.layout.activity_main);
        stop = findViewById(R.id.stop);
        play = findViewById(R.id.play);
        bass_pad = findViewById(R.id.bass_pad);
        snare_pad = findViewById(R.id.snare_pad);
        tom1_pad = findViewById(R.id.tom1_pad);
        tom2_pad = findViewById(R.id.tom2_pad);
        cymbal1_pad = findViewById(R.id.cymbal1_pad);
        cymbal2_pad = findViewById(R.id.cymbal2_pad);
        hihat1_pad = findViewById(R.id.hihat1_pad);
        hihat2_pad = findViewById(R.id.hihat2_pad);

        iv = findViewById(R.id.iv);
        iv1 = findViewById(R.id.iv1);


        // Both branches build the recorder the same way. On SDK_INT above LOLLIPOP, which is API
        // 22 and up, the start is gated by checkPermissions. When that returns false, nothing is
        // recorded here, and the start is retried in onRequestPermissionsResult once the user
        // answers the request.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the permission check so that a permission request raised by this
                // press is recognised as coming from play.
                typecontrol = "1";

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (checkPermissions()) {

                        try {
                            // A new MediaRecorder is built on each press. The setup order matters:
                            // audio source, output format, encoder and output file, then prepare()
                            // before start(). MediaRecorder throws IllegalStateException when
                            // these calls come out of order. A recorder still held from an earlier
                            // press is stopped and released first, so it lets go of the microphone.
                            if (recorder != null) {
                                try {
                                    recorder.stop();
                                } catch (RuntimeException e) {
                                }
                                recorder.release();
                            }
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            // Stored in the field so the stop toast can show the same path later.
                            // getFilename also creates the folder if it is missing.
                            filename = getFilename();
                            recorder.setOutputFile(filename);
                            try {
                                // If prepare or start throws, the stack trace is printed and no
                                // toast appears. The field still holds the failed recorder, and
                                // the next play press, stop or onPause stops it (ignoring the
                                // RuntimeException) and releases it.
                                recorder.prepare();
                                recorder.start();
                                Toast.makeText(MainActivity.this, "Recording start!", Toast.LENGTH_SHORT).show();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                        }
                    }

                } else {

                    // On these older versions permissions are granted at install time, so this
                    // branch records without asking.
                    try {
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (RuntimeException e) {
                            }
                            recorder.release();
                        }
                        recorder = new MediaRecorder();
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        filename = getFilename();
                        recorder.setOutputFile(filename);
                        try {
                            recorder.prepare();
                            recorder.start();
                            Toast.makeText(MainActivity.this, "Recording start!", Toast.LENGTH_SHORT).show();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });


        // Ending a recording is tied to an interstitial ad. Each press builds and loads a new ad,
        // and the recorder is only stopped from the listener callbacks: once the ad is closed, or
        // once it fails to load.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the last action as stop, so a permission result that arrives afterwards
                // does not start a recording.
                typecontrol = "2";
                mInterstitialAd1 = new InterstitialAd(MainActivity.this);
                mInterstitialAd1.setAdUnitId("YOUR_STOP_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd1.loadAd(adRequest);


                mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // checkPermissions runs again here. If it returns false, it sends a new
                        // permission request, and this handler leaves the recorder as it is;
                        // onPause or a later stop will end it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            if (checkPermissions()) {
                                try {
                                    if (recorder != null) {
                                        // stop() must come before reset() and release(). stop()
                                        // throws a RuntimeException when no valid audio was
                                        // captured, for instance right after start(); its own
                                        // catch absorbs it, the recorder is still reset and
                                        // released, and no file path is shown. Setting the field
                                        // to null marks that no recording is active.
                                        try {
                                            recorder.stop();
                                            Toast.makeText(MainActivity.this, "Recording stop! Your file path at " + filename,
                                                    Toast.LENGTH_SHORT).show();
                                        } catch (RuntimeException e) {
                                        }
                                        recorder.reset();
                                        recorder.release();
                                        recorder = null;
                                    }

                                } catch (Exception e) {
                                }
                            }

                        } else {
                            try {
                                if (recorder != null) {
                                    try {
                                        recorder.stop();
                                        Toast.makeText(MainActivity.this, "Recording stop! Your file path at " + filename,
                                                Toast.LENGTH_SHORT).show();
                                    } catch (RuntimeException e) {
                                    }
                                    recorder.reset();
                                    recorder.release();
                                    recorder = null;
                                }

                            } catch (Exception e) {
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it loads. Ending the recording waits until
                        // the user closes it and onAdClosed runs.
                        showInterstitial();
                    }


                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // When the ad cannot load, onAdClosed is never called, so the recording is
                        // ended here instead, as in onAdClosed.
                        if (recorder != null) {
                            try {
                                recorder.stop();
                                Toast.makeText(MainActivity.this, "Recording stop! Your file path at " + filename,
                                        Toast.LENGTH_SHORT).show();
                            } catch (RuntimeException e) {
                            }
                            recorder.reset();
                            recorder.release();
                            recorder = null;
                        }


                    }

                });
            }
        });
        // Created up front so that onBackPressed finds every player non-null even before the first
        // tap. MediaPlayer.create returns a player that is already prepared, which is why
        // play_sound can call start directly after creating one.
        dj1_mp = MediaPlayer.create(MainActivity.this, R.raw.laser);
        dj_mp = MediaPlayer.create(MainActivity.this, R.raw.dj);
        bass_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.cymbal);
        snare_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.rock);
        tom1_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tom1);
        tom2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tom2);
        cymbal1_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.crashcymbal);
        cymbal2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.ridecymbal);
        hihat1_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tamba);
        hihat2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.robot);


        // One listener serves all ten views and tells them apart by view id.
        iv1.setOnClickListener(play_sound);
        iv.setOnClickListener(play_sound);
        bass_pad.setOnClickListener(play_sound);
        snare_pad.setOnClickListener(play_sound);
        tom1_pad.setOnClickListener(play_sound);
        tom2_pad.setOnClickListener(play_sound);
        cymbal1_pad.setOnClickListener(play_sound);
        cymbal2_pad.setOnClickListener(play_sound);
        hihat1_pad.setOnClickListener(play_sound);
        hihat2_pad.setOnClickListener(play_sound);

        // The rotation tasks first touch iv and iv1 about 100 ms from now. Both views are bound
        // above, so the tasks never see unset fields.
        cdcount();
        cd1count();
        adver();

    }

    /**
     * Shows only the stop-press ad, and only once it has loaded. An ad that has not finished
     * loading is skipped.
     */
    private void showInterstitial() {
        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        }
    }

    View.OnClickListener play_sound = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each pad case follows three steps. It cancels the pad's running light task, starts a
            // fresh one (which resets the shared type counter to 0), and then stops, releases and
            // recreates the pad's player. Recreating the player makes a repeated tap restart the
            // sound from the beginning instead of being ignored while the old sound still plays. A
            // released MediaPlayer cannot be started again, which is why create follows release.
            switch (v.getId()) {
                case R.id.bass_pad: {
                    // sound effect of bass_pad

                    if (mt5 != null) {
                        // Cancelling stops further scheduled runs of the old task before
                        // startLights5 stores the new one in mt5.
                        mt5.cancel();
                        mt5 = null;

                    }
                    startLights5();
                    if (bass_pad_mp != null) {
                        bass_pad_mp.stop();
                        bass_pad_mp.release();
                    }
                    // bass_pad plays the raw resource cymbal, the same one loaded for it in
                    // onCreate.
                    bass_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.cymbal);
                    // volume is 1, full scale for both channels; MediaPlayer volume runs from 0.0
                    // to 1.0.
                    bass_pad_mp.setVolume(volume, volume);
                    bass_pad_mp.start();
                }
                break;
                case R.id.snare_pad: {
                    // sound effect of snare_pad

                    if (mt6 != null) {

                        mt6.cancel();
                        mt6 = null;

                    }

                    // snare_pad uses MyTimer6 through startLights6 and plays R.raw.rock.
                    startLights6();
                    if (snare_pad_mp != null) {
                        snare_pad_mp.stop();
                        snare_pad_mp.release();
                    }
                    snare_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.rock);
                    snare_pad_mp.setVolume(volume, volume);
                    snare_pad_mp.start();
                }
                break;
                case R.id.tom1_pad: {
                    // sound effect of tom1_pad

                    if (mt2 != null) {
                        mt2.cancel();
                        mt2 = null;

                    }

                    // tom1_pad uses MyTimer2 through startLights2.
                    startLights2();
                    if (tom1_pad_mp != null) {
                        tom1_pad_mp.stop();
                        tom1_pad_mp.release();
                    }
                    tom1_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tom1);
                    tom1_pad_mp.setVolume(volume, volume);
                    tom1_pad_mp.start();
                }
                break;
                case R.id.tom2_pad: {
                    // sound effect of tom2_pad

                    if (mt3 != null) {

                        mt3.cancel();
                        mt3 = null;

                    }
                    // tom2_pad uses MyTimer3 through startLights3.
                    startLights3();
                    if (tom2_pad_mp != null) {
                        tom2_pad_mp.stop();
                        tom2_pad_mp.release();
                    }
                    tom2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tom2);
                    tom2_pad_mp.setVolume(volume, volume);
                    tom2_pad_mp.start();
                }
                break;
                case R.id.cymbal1_pad: {
                    // sound effect of cymbal1_pad

                    if (mt != null) {
                        mt.cancel();
                        mt = null;

                    }

                    // cymbal1_pad uses the nine-step MyTimer sequence, stored in mt.
                    startLights();
                    if (cymbal1_pad_mp != null) {
                        cymbal1_pad_mp.stop();
                        cymbal1_pad_mp.release();
                    }
                    cymbal1_pad_mp = MediaPlayer.create(MainActivity.this,
                            R.raw.crashcymbal);
                    cymbal1_pad_mp.setVolume(volume, volume);
                    cymbal1_pad_mp.start();
                }
                break;
                case R.id.cymbal2_pad: {
                    // sound effect of cymbal2_pad
                    if (mt4 != null) {
                        mt4.cancel();
                        mt4 = null;

                    }



                    // cymbal2_pad uses the nine-step MyTimer4 sequence.
                    startLights4();
                    if (cymbal2_pad_mp != null) {
                        cymbal2_pad_mp.stop();
                        cymbal2_pad_mp.release();
                    }
                    cymbal2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.ridecymbal);
                    cymbal2_pad_mp.setVolume(volume, volume);
                    cymbal2_pad_mp.start();
                }
                break;
                case R.id.hihat1_pad: {
                    // sound effect of hihat1_pad
                    if (mt7 != null) {
                        mt7.cancel();
                        mt7 = null;

                    }

                    // hihat1_pad uses MyTimer7 and plays R.raw.tamba.
                    startLights7();
                    if (hihat1_pad_mp != null) {
                        hihat1_pad_mp.stop();
                        hihat1_pad_mp.release();
                    }
                    hihat1_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.tamba);
                    hihat1_pad_mp.setVolume(volume, volume);
                    hihat1_pad_mp.start();
                }
                break;
                case R.id.hihat2_pad: {
                    // sound effect of hihat2_pad
                    if (mt8 != null) {
                        mt8.cancel();
                        mt8 = null;

                    }

                    // hihat2_pad uses MyTimer8 and plays R.raw.robot.
                    startLights8();
                    if (hihat2_pad_mp != null) {
                        hihat2_pad_mp.stop();
                        hihat2_pad_mp.release();
                    }
                    hihat2_pad_mp = MediaPlayer.create(MainActivity.this, R.raw.robot);
                    hihat2_pad_mp.setVolume(volume, volume);
                    hihat2_pad_mp.start();
                }
                break;
                case R.id.iv1: {

                    // The iv1 and iv taps only restart their sound. These images have no light
                    // sequence; they keep rotating through MyTimer10 and MyTimer9.
                    if (dj1_mp != null) {
                        dj1_mp.stop();
                        dj1_mp.release();
                    }
                    dj1_mp = MediaPlayer.create(MainActivity.this, R.raw.laser);
                    dj1_mp.setVolume(volume, volume);
                    dj1_mp.start();
                }
                break;
                case R.id.iv: {

                    if (dj_mp != null) {
                        dj_mp.stop();
                        dj_mp.release();
                    }
                    dj_mp = MediaPlayer.create(MainActivity.this, R.raw.dj);
                    dj_mp.setVolume(volume, volume);
                    dj_mp.start();


                }
                break;
            }

        }

    };

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the microphone when the activity leaves the foreground, so recording does not
        // go on in the background. As in the stop handler, exceptions from stop() are ignored and
        // the recorder is still reset and released.
        try {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                }
                recorder.reset();
                recorder.release();
                recorder = null;


            }
        } catch (Exception E) {
        }
    }

    /**
     * Collects every permission in the permissions array that is not yet granted and requests all
     * of them in one dialog under request code MULTIPLE_PERMISSIONS. It returns true only when
     * none is missing. For example, if RECORD_AUDIO is granted and WRITE_EXTERNAL_STORAGE is not,
     * the list holds only the storage permission, the request goes out, and false comes back; the
     * answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Request code that pairs checkPermissions with its case in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + permissions[i];

                        }

                    }
                    if (!permissionsDenied.equals("")) {


                        Toast.makeText(MainActivity.this, permissionsDenied, Toast.LENGTH_SHORT).show();

                        return;

                    }

                    // Recording starts only if the latest press was play. The recorder is set up
                    // in the same order as in the play handler.
                    if (typecontrol.equals("1")) {
                        try {
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            filename = getFilename();
                            recorder.setOutputFile(filename);
                            try {
                                recorder.prepare();
                                recorder.start();
                                Toast.makeText(MainActivity.this, "Recording start!", Toast.LENGTH_SHORT).show();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                        }
                    }


                }
            }
            break;
            default: {
                // Any other request code goes to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Builds the output path as the external storage root, then the drummastermusic folder, then
     * the current time in milliseconds with a .mp3 suffix. For example, at 123456 ms it returns
     * the root path followed by /drummastermusic/123456.mp3. Each start gets its own name unless
     * two starts fall in the same millisecond, in which case they share a path.
     */
    private String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, "drummastermusic");

        if (!file.exists()) {
            file.mkdirs();
        }

        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3");
    }

    /**
     * Builds one AdRequest and passes it to both the banner in R.id.adView and mInterstitialAd.
     */
    private void adver() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Resets typecd1 so that iv1 starts from 20 degrees, then runs MyTimer10 on a new Timer, first
     * after 100 ms and then every 100 ms.
     */
    private void cd1count() {

        Timer timer = new Timer();

        typecd1 = 0;
        mt10 = new MyTimer10();
        timer.schedule(mt10, 100, 100);

    }

    /**
     * Same as cd1count, but for iv with MyTimer9 and typecd.
     */
    private void cdcount() {

        Timer timer = new Timer();

        typecd = 0;
        mt9 = new MyTimer9();
        timer.schedule(mt9, 100, 100);

    }

    /**
     * Every startLights method follows this pattern. It resets the shared type counter, creates a
     * new Timer with its own background thread, stores the task in the pad's field for later
     * cancellation, and runs the first step 100 ms after the tap. The methods are called from the
     * tap handler on the UI thread, and the tasks change type only on the UI thread too, so writes
     * to the counter never overlap.
     */
    private void startLights() {

        Timer timer = new Timer();

        type = 0;
        mt = new MyTimer();
        timer.schedule(mt, 100, 100);

    }

    /**
     * Starts tom1_pad's MyTimer2 sequence and keeps it in mt2.
     */
    private void startLights2() {

        Timer timer = new Timer();

        type = 0;
        mt2 = new MyTimer2();
        timer.schedule(mt2, 100, 100);

    }

    /**
     * Starts tom2_pad's MyTimer3 sequence and keeps it in mt3.
     */
    private void startLights3() {

        Timer timer = new Timer();

        type = 0;
        mt3 = new MyTimer3();
        timer.schedule(mt3, 100, 100);

    }

    /**
     * Starts cymbal2_pad's MyTimer4 sequence and keeps it in mt4.
     */
    private void startLights4() {

        Timer timer = new Timer();

        type = 0;
        mt4 = new MyTimer4();
        timer.schedule(mt4, 100, 100);

    }

    /**
     * Starts bass_pad's MyTimer5 sequence and keeps it in mt5.
     */
    private void startLights5() {

        Timer timer = new Timer();

        type = 0;
        mt5 = new MyTimer5();
        timer.schedule(mt5, 100, 100);

    }

    /**
     * Starts snare_pad's MyTimer6 sequence and keeps it in mt6.
     */
    private void startLights6() {

        Timer timer = new Timer();

        type = 0;
        mt6 = new MyTimer6();
        timer.schedule(mt6, 100, 100);

    }

    /**
     * Starts hihat1_pad's MyTimer7 sequence and keeps it in mt7.
     */
    private void startLights7() {

        Timer timer = new Timer();

        type = 0;
        mt7 = new MyTimer7();
        timer.schedule(mt7, 100, 100);

    }

    /**
     * Starts hihat2_pad's MyTimer8 sequence and keeps it in mt8.
     */
    private void startLights8() {

        Timer timer = new Timer();

        type = 0;
        mt8 = new MyTimer8();
        timer.schedule(mt8, 100, 100);

    }


    /**
     * Light sequence for hihat2_pad, one step per 100 ms tick. Each step lights a pair of pads
     * orange and restores the previous ones to R.drawable.aaa. Steps 0 to 5 take six ticks, about
     * 600 ms, and step 5 (or any later counter value) clears the last pair and cancels the task.
     */
    class MyTimer8 extends TimerTask {

        public void run() {

            // The TimerTask runs on the Timer's background thread, but views may only be changed
            // on the UI thread. Each tick therefore posts a Runnable, and every read and write of
            // type happens inside these Runnables.
            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Each tick takes exactly one branch chosen by the current counter and then
                    // advances it. The first tick, 100 ms after the tap, finds 0 and lights the
                    // tapped pad by itself.
                    if (type == 0) {

                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        type = 1;

                    } else if (type == 1) {

                        // hihat2_pad is cleared and then set to orange again, so after this step
                        // it is still lit alongside cymbal2_pad.
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        type = 2;

                    } else if (type == 2) {

                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        // The counter is written before the next pair is lit. Both happen in the
                        // same UI-thread Runnable, so no other tick can run in between.
                        type = 3;
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.orange));

                    } else if (type == 3) {

                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.orange));


                    } else if (type == 4) {

                        // Last lit step: bass_pad and cymbal1_pad stay orange until the next tick
                        // takes the end branch.
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 5;
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.orange));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.orange));


                    } else if (mt8 != null) {
                        // Any value from 5 up ends the task, since another pad's sequence may move
                        // the shared counter past 5. A tick queued before the end finds the field
                        // cleared and does nothing.

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;

                        mt8.cancel();
                        mt8 = null;

                    }


                }

            });

        }

    }

    /**
     * Light sequence for hihat1_pad in green. After the first pad, steps alternate between the
     * four middle pads (cymbals and toms) and the four outer pads (bass, snare, hi-hats). Step 4
     * (or any later counter value) clears the last group and cancels, which takes five ticks,
     * about 500 ms.
     */
    class MyTimer7 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Step 0 lights hihat1_pad alone. Each later step clears every pad that the
                    // previous step lit before lighting the next group.
                    if (type == 0) {

                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 1;

                    } else if (type == 1) {

                        // The four middle pads light together: both cymbals and both toms.
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 2;


                    } else if (type == 2) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));

                        type = 3;
                        // The outer four light: bass, snare and both hi-hats, including the pad
                        // that was tapped.
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.green));

                    } else if (type == 3) {

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));

                        type = 4;
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.green));

                    } else if (mt7 != null) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 5;
                        mt7.cancel();
                        mt7 = null;

                    }


                }

            });

        }

    }

    /**
     * Light sequence for snare_pad in green. After the snare alone, it alternates between bass,
     * snare and hi-hats and between the cymbals and toms. Step 4 (or any later counter value)
     * clears and cancels, five ticks in all, about 500 ms.
     */
    class MyTimer6 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    if (type == 0) {

                        // Step 0 lights only snare_pad. The following steps alternate between the
                        // outer group and the middle group.
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 1;

                    } else if (type == 1) {

                        // snare_pad is cleared and then set to green again a line later, so it
                        // stays lit as part of the outer group.
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 2;

                    } else if (type == 2) {

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.green));

                    } else if (type == 3) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.green));

                    } else if (mt6 != null) {

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));


                        type = 5;
                        mt6.cancel();
                        mt6 = null;

                    }


                }

            });

        }

    }

    /**
     * Light sequence for bass_pad in pink. It goes bass, then bass with cymbal1, tom1 with snare,
     * tom2 with hihat1, and cymbal2 with hihat2. Step 5 (or any later counter value)
     * clears and cancels, six ticks in all, about 600 ms.
     */
    class MyTimer5 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    if (type == 0) {

                        // A tap on bass_pad begins with bass_pad alone, in pink.
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        type = 1;

                    } else if (type == 1) {

                        // bass_pad is cleared and then made pink again, so it stays lit next to
                        // cymbal1_pad.
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.pink));

                        type = 2;

                    } else if (type == 2) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;

                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.pink));


                    } else if (type == 3) {
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;

                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.pink));


                    } else if (type == 4) {

                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));


                        type = 5;
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.pink));


                    } else if (mt5 != null) {

                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;

                        mt5.cancel();
                        mt5 = null;

                    }


                }

            });

        }

    }

    /**
     * Light sequence for cymbal2_pad, lighting one pad per step in its own colour: cymbal2 yellow,
     * tom2 pink, tom1 purple, cymbal1 red, bass orange, snare green, hihat1 purple and hihat2
     * pink. Steps 0 to 7 take eight ticks. The ninth tick, reached at 8 or at any value outside 0
     * to 7, clears hihat2_pad and cancels the task, so the whole run lasts about 900 ms. The end
     * branch does not write type and leaves the counter at 8.
     */
    class MyTimer4 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    if (type == 0) {

                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.yellow));
                        type = 1;

                    } else if (type == 1) {
                        // Each step clears the single pad lit by the step before, so at most one
                        // pad holds a colour from this task at a time.
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.pink));
                        type = 2;

                    } else if (type == 2) {
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.purple));


                    } else if (type == 3) {
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.red));


                    } else if (type == 4) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 5;
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.orange));


                    } else if (type == 5) {

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (type == 6) {


                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 7;
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.purple));


                    } else if (type == 7) {

                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 8;
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.pink));


                    } else if (mt4 != null) {

                        // Reached for any counter value outside 0 to 7, so this task ends here
                        // whatever value it finds. A tick queued before the end finds the field
                        // cleared and does nothing.
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        mt4.cancel();
                        mt4 = null;


                    }


                }

            });

        }

    }

    /**
     * Light sequence for tom2_pad in green. It goes tom2, then cymbal2 with tom1, cymbal1 with
     * hihat2, bass with hihat1, and snare. Step 5 (or any later counter
     * value) clears and cancels, six ticks in all, about 600 ms.
     */
    class MyTimer3 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Step 0 lights tom2_pad alone. The following steps light pairs and end with
                    // snare_pad alone at step 4.
                    if (type == 0) {
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 1;

                    } else if (type == 1) {
                        // Clears tom2_pad and lights its neighbours cymbal2_pad and tom1_pad.
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 2;

                    } else if (type == 2) {

                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (type == 3) {
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (type == 4) {

                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));


                        type = 5;
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (mt3 != null) {

                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;

                        mt3.cancel();
                        mt3 = null;

                    }


                }

            });

        }

    }

    /**
     * Light sequence for tom1_pad in green. It goes tom1, then cymbal1 with tom2, cymbal2 with
     * bass, hihat2 with snare, and hihat1. Step 5 (or any later counter
     * value) clears and cancels, six ticks in all, about 600 ms.
     */
    class MyTimer2 extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Step 0 lights tom1_pad alone. The following steps light pairs and finish
                    // with hihat1_pad alone at step 4.
                    if (type == 0) {
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 1;

                    } else if (type == 1) {
                        // Clears tom1_pad and lights cymbal1_pad and tom2_pad.
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 2;

                    } else if (type == 2) {

                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;

                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (type == 3) {
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;

                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (type == 4) {

                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));


                        type = 5;
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.green));


                    } else if (mt2 != null) {

                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;

                        mt2.cancel();
                        mt2 = null;

                    }


                }

            });

        }

    }


    /**
     * Light sequence for cymbal1_pad, one pad per step in varying colours: cymbal1, tom1, tom2,
     * cymbal2, hihat2, hihat1, snare, bass. The else branch clears bass_pad and cancels for any
     * counter value from 8 up while the task is still held, nine ticks in all, about 900 ms.
     */
    class MyTimer extends TimerTask {

        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Steps run one pad at a time. Each branch clears the pad lit by the step
                    // before, lights the next pad, and moves the counter up by one, from 0 to 8.
                    if (type == 0) {
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.green));
                        type = 1;

                    } else if (type == 1) {
                        cymbal1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.blue));
                        type = 2;

                    } else if (type == 2) {
                        tom1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 3;
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.green1));


                    } else if (type == 3) {
                        tom2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 4;
                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.lightblue));


                    } else if (type == 4) {

                        cymbal2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 5;
                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.blue));


                    } else if (type == 5) {

                        hihat2_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 6;
                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.purple));


                    } else if (type == 6) {


                        hihat1_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 7;
                        snare_pad.setBackground(getResources().getDrawable(R.drawable.orange));


                    } else if (type == 7) {

                        snare_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        type = 8;
                        bass_pad.setBackground(getResources().getDrawable(R.drawable.pink));


                    } else if (mt != null) {

                        bass_pad.setBackground(getResources().getDrawable(R.drawable.aaa));
                        mt.cancel();
                        mt = null;


                    }


                }

            });

        }

    }

    /**
     * Turns iv in 20 degree steps, one every 100 ms: 20, 40 and so on up to 180, nine ticks per
     * cycle. After 180, typecd returns to 0, so the next tick sets 20 and the image jumps back
     * instead of continuing to turn. setRotation takes an absolute angle in degrees around the
     * view's pivot, which is the view's centre unless changed, so each tick sets an angle rather
     * than adding to the last one.
     */
    class MyTimer9 extends TimerTask {


        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // Only values from 0 to 8 match a branch. cdcount sets typecd to 0 and this
                    // chain keeps it in that range.
                    if (typecd == 0) {
                        iv.setRotation(20);
                        typecd = 1;
                    } else if (typecd == 1) {
                        iv.setRotation(40);
                        typecd = 2;
                    } else if (typecd == 2) {
                        iv.setRotation(60);
                        typecd = 3;
                    } else if (typecd == 3) {
                        iv.setRotation(80);
                        typecd = 4;
                    } else if (typecd == 4) {
                        iv.setRotation(100);
                        typecd = 5;
                    } else if (typecd == 5) {
                        iv.setRotation(120);
                        typecd = 6;
                    } else if (typecd == 6) {
                        iv.setRotation(140);
                        typecd = 7;
                    } else if (typecd == 7) {
                        iv.setRotation(160);
                        typecd = 8;
                    } else if (typecd == 8) {
                        iv.setRotation(180);
                        typecd = 0;
                    }
                }

            });

        }

    }


    /**
     * Rotates iv1 exactly as MyTimer9 rotates iv, stepping typecd1 from 0 to 8 so the angle goes
     * from 20 to 180 degrees every 900 ms and then jumps back to 20.
     */
    class MyTimer10 extends TimerTask {


        public void run() {

            runOnUiThread(new Runnable() {

                @Override

                public void run() {

                    // The chain keeps typecd1 within 0 to 8. cd1count starts it at 0, so the first
                    // tick sets 20 degrees.
                    if (typecd1 == 0) {
                        iv1.setRotation(20);
                        typecd1 = 1;
                    } else if (typecd1 == 1) {
                        iv1.setRotation(40);
                        typecd1 = 2;
                    } else if (typecd1 == 2) {
                        iv1.setRotation(60);
                        typecd1 = 3;
                    } else if (typecd1 == 3) {
                        iv1.setRotation(80);
                        typecd1 = 4;
                    } else if (typecd1 == 4) {
                        iv1.setRotation(100);
                        typecd1 = 5;
                    } else if (typecd1 == 5) {
                        iv1.setRotation(120);
                        typecd1 = 6;
                    } else if (typecd1 == 6) {
                        iv1.setRotation(140);
                        typecd1 = 7;
                    } else if (typecd1 == 7) {
                        iv1.setRotation(160);
                        typecd1 = 8;
                    } else if (typecd1 == 8) {
                        iv1.setRotation(180);
                        typecd1 = 0;
                    }
                }

            });

        }

    }


    /**
     * Stops and releases the eight pad players and the two disc players, then finishes the
     * activity even if one of them throws. onPause, which follows, releases the recorder.
     */
    @Override
    public void onBackPressed() {

        try {

            // Each player is stopped before it is released. A single try covers all ten pairs, so
            // the first exception skips the remaining pairs and goes straight to finish.
            bass_pad_mp.stop();
            bass_pad_mp.release();
            snare_pad_mp.stop();
            snare_pad_mp.release();
            tom1_pad_mp.stop();
            tom1_pad_mp.release();
            tom2_pad_mp.stop();
            tom2_pad_mp.release();
            cymbal1_pad_mp.stop();
            cymbal1_pad_mp.release();
            cymbal2_pad_mp.stop();
            cymbal2_pad_mp.release();
            hihat1_pad_mp.stop();
            hihat1_pad_mp.release();
            hihat2_pad_mp.stop();
            hihat2_pad_mp.release();
            dj_mp.stop();
            dj_mp.release();
            dj1_mp.stop();
            dj1_mp.release();


        } catch (Exception c) {
        }
        // Called in place of super.onBackPressed, so the activity closes once the players have
        // been handled.
        finish();


    }


    /**
     * Inflates R.menu.main into the options menu. Returning true lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater()
                .inflate(R.menu.main, menu);
        return true;
    }

}
