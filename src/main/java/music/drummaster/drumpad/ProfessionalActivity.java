/*
 * Runs a drum-pad screen with three kinds of control. Ten pads each play a one-shot sound and
 * flash briefly. Six colored rows each toggle a looping effect, drawn live in a MusicWave. Play
 * and stop buttons record the microphone to a file. Every click arrives in onClick, which switches
 * on the view id; each pad or row keeps its own MediaPlayer field, flash TimerTask and state
 * flags, and each loop also keeps a Visualizer. Recording starts from play once permissions are
 * granted, either at once or from onRequestPermissionsResult, and ends only after the stop
 * button's interstitial closes or fails to load; onPause and onBackPressed release the players and
 * onDestroy the visualizers.
 */
package music.drummaster.drumpad;

import ak.sh.ay.musicwave.MusicWave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Serves as the click listener for all of its own views, so one onClick handles every tap. Each
 * pad and loop has its own written-out copy of the same code: its fields, its startFlash method or
 * prepareVisualizer method, its timer class and its case in onClick. A change to one pad's or
 * loop's behavior has to be repeated in every copy.
 */
public class ProfessionalActivity extends Activity implements View.OnClickListener {
    /*music tibble id start*/
    private View pad1,pad2,pad3,pad4,pad5,pad6,pad7,pad8,pad9,pad10;
    /**
     * The recording controls: play starts a microphone recording, and stop ends it once the
     * interstitial step has finished.
     */
    private ImageView play,stop;
    /**
     * Waveform views for the six loops, fed by the matching visualizers; a view is shown only
     * while its loop is on and is hidden when the loop turns off.
     */
    private MusicWave musicWave1,musicWave2,musicWave3,musicWave4,musicWave5,musicWave6;
    /**
     * Per-loop images that buttonclick and unbuttonclick repaint; the digit n in each name belongs
     * to loop n, and none of them has a click listener of its own.
     */
    private ImageView smallbutton1,smallbutton2,smallbutton3,smallbutton4,smallbutton5,smallbutton6,musicbutton6,musicbutton5,musicbutton4,musicbutton3,musicbutton2,musicbutton1;
    /**
     * The clickable rows for the six loops; red, blue, green, yellow, orange and pink map to loop
     * indexes 1 to 6 in buttonclick, unbuttonclick and the effect resources.
     */
    private LinearLayout ll_pink,ll_orange,ll_yellow,ll_green,ll_blue,ll_red;
    /*music tibble id end*/

    /*music tibble play start*/
    private boolean bl_red,bl_blue,bl_green,bl_yellow,bl_orange,bl_pink;
    /**
     * One player per pad, replaced on every tap of that pad; after onPause or onBackPressed the
     * fields still point at released players until the pad is tapped again.
     */
    private MediaPlayer mp_pad1,mp_pad2,mp_pad3,mp_pad4,mp_pad5,mp_pad6,mp_pad7,mp_pad8,mp_pad9,mp_pad10;
    /**
     * One looping player per colored row, created from the effect resource with the same index;
     * after a turn-off or onPause the field still holds the released player.
     */
    private MediaPlayer mp_effect1,mp_effect2,mp_effect3,mp_effect4,mp_effect5,mp_effect6;
    /**
     * Gain passed to every setVolume call for both left and right channels; MediaPlayer takes 0.0
     * to 1.0, and 1.0f plays the sound at its full, unattenuated level.
     */
    private float volume=1.0f;
    /**
     * Waveform capturers bound to the audio sessions of mp_effect1 to mp_effect6; each is made
     * when its loop turns on and released when the loop turns off or in onDestroy.
     */
    private Visualizer mVisualizer1,mVisualizer2,mVisualizer3,mVisualizer4,mVisualizer5,mVisualizer6;
    /*music tibble play end*/

    /*music tabble startFlash start*/
    private int type1=0,type2=0,type3=0,type4=0,type5=0,type6=0,type7=0,type8=0,type9=0,type10=0;
    /**
     * The running flash task for each pad, or null when no flash is running. A pad tap cancels the
     * old task before startFlash schedules a new one, and the task clears the field itself when
     * its flash ends. It works with type1 to type10, which are 0 before the lit frame has been
     * shown and 1 after it.
     */
    MyTimer1 mt1;MyTimer2 mt2;MyTimer3 mt3;MyTimer4 mt4;MyTimer5 mt5;MyTimer6 mt6;MyTimer7 mt7;MyTimer8 mt8;MyTimer9 mt9;MyTimer10 mt10;
    /*music tabble startFlash end*/

    /*Record voiece start*/
    MediaRecorder recorder;
    /**
     * Path of the file the current recording writes to, shown when it stops.
     */
    String filename;
    /**
     * Last recording action: "0" before any press, "1" after play, "2" after stop.
     * onRequestPermissionsResult starts a recording only on "1", so a grant that arrives after
     * stop was pressed, or without any play press, records nothing.
     */
    private String typecontrol = "0";
    /*Record voice end*/

    /*ad start*/
    InterstitialAd mInterstitialAd,mInterstitialAd1;
    /*ad end*/

    /*permission start*/
    public static final int MULTIPLE_PERMISSIONS = 10;
    /**
     * The permissions the record path needs together; checkPermissions requests only those not yet
     * granted, under the request code MULTIPLE_PERMISSIONS, and the result comes back to
     * onRequestPermissionsResult.
     */
    String[] permissions= new String[]{
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /*permission end*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before idfind runs, because findViewById searches the inflated
        // views; called earlier, the lookups would return null and the setOnClickListener calls in
        // idfind would throw.
        setContentView(R.layout.activity_professional);

        /*music tibble start*/
        bl_red=false;
        // All six loop flags start false, so the first tap on each row takes the turn-on branch in
        // onClick.
        bl_blue=false;
        bl_green=false;
        bl_yellow=false;
        bl_orange=false;
        bl_pink=false;
        /*music tibble end*/

        idfind();
    }

    /*music tibble play start*/
    private void prepareVisualizer1() {
        // Attaches a Visualizer to loop 1's audio session so musicWave1 follows what it plays.
        // mp_effect1 must already exist, which the ll_red case ensures by creating and starting
        // the player first.
        try {
            // Creating a Visualizer needs the RECORD_AUDIO permission. If the constructor or any
            // later step throws, the catch leaves the loop playing without a moving wave. If the
            // constructor itself failed, mVisualizer1 keeps whatever it held before.
            mVisualizer1 = new Visualizer(mp_effect1.getAudioSessionId());
            // getCaptureSizeRange returns a pair of {minimum, maximum}; index 1 takes the largest
            // capture size, so each waveform callback carries as many samples as the platform
            // allows.
            mVisualizer1.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // The listener is called at half the maximum capture rate. The flags true and false
            // ask for waveform data only, so onFftDataCapture is not fed and its empty body does
            // nothing.
            mVisualizer1.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    // Passes the captured waveform bytes unchanged to the wave view, which draws
                    // them.
                    musicWave1.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            // Capture starts only once the visualizer is enabled, after the size and the listener
            // have been set, since those settings are made while it is disabled.
            mVisualizer1.setEnabled(true);

        } catch (Exception e) {

        }
    }

    /**
     * Same as prepareVisualizer1, for mp_effect2 and musicWave2.
     */
    private void prepareVisualizer2() {
        try {
            mVisualizer2 = new Visualizer(mp_effect2.getAudioSessionId());
            mVisualizer2.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer2.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    musicWave2.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer2.setEnabled(true);

        } catch (Exception e) {

        }
    }

    /**
     * Same as prepareVisualizer1, for mp_effect3 and musicWave3.
     */
    private void prepareVisualizer3() {
        try {
            mVisualizer3 = new Visualizer(mp_effect3.getAudioSessionId());
            mVisualizer3.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer3.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    musicWave3.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer3.setEnabled(true);

        } catch (Exception e) {

        }
    }

    /**
     * Same as prepareVisualizer1, for mp_effect4 and musicWave4.
     */
    private void prepareVisualizer4() {
        try {
            mVisualizer4 = new Visualizer(mp_effect4.getAudioSessionId());
            mVisualizer4.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer4.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    musicWave4.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer4.setEnabled(true);

        } catch (Exception e) {

        }
    }

    /**
     * Same as prepareVisualizer1, for mp_effect5 and musicWave5.
     */
    private void prepareVisualizer5() {
        try {
            mVisualizer5 = new Visualizer(mp_effect5.getAudioSessionId());
            mVisualizer5.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer5.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    musicWave5.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer5.setEnabled(true);

        } catch (Exception e) {

        }
    }
    /**
     * Same as prepareVisualizer1, for mp_effect6 and musicWave6.
     */
    private void prepareVisualizer6() {
        try {
            mVisualizer6 = new Visualizer(mp_effect6.getAudioSessionId());
            mVisualizer6.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            mVisualizer6.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    musicWave6.updateVisualizer(bytes);
                }
                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            mVisualizer6.setEnabled(true);
        } catch (Exception e) {}
    }
    /*music tibble play end*/

    /*music tibble id find start*/
    private void idfind(){
        // Ad setup runs before the other lookups; adver finds its own banner view in the same
        // layout.
        adver();
        stop=findViewById(R.id.stop);
        play=findViewById(R.id.play);

        musicWave1=findViewById(R.id.musicWave1);
        musicWave2=findViewById(R.id.musicWave2);
        musicWave3=findViewById(R.id.musicWave3);
        musicWave4=findViewById(R.id.musicWave4);
        musicWave5=findViewById(R.id.musicWave5);
        musicWave6=findViewById(R.id.musicWave6);

        /*find ll*/
        ll_red=findViewById(R.id.ll_red);
        ll_blue=findViewById(R.id.ll_blue);
        ll_green=findViewById(R.id.ll_green);
        ll_yellow=findViewById(R.id.ll_yellow);
        ll_orange=findViewById(R.id.ll_orange);
        ll_pink=findViewById(R.id.ll_pink);
        /*find ll*/

        /*find smaal button*/
        smallbutton6=findViewById(R.id.smallbutton6);
        smallbutton5=findViewById(R.id.smallbutton5);
        smallbutton4=findViewById(R.id.smallbutton4);
        smallbutton3=findViewById(R.id.smallbutton3);
        smallbutton2=findViewById(R.id.smallbutton2);
        smallbutton1=findViewById(R.id.smallbutton1);
        /*find smaal button*/

        /*find music button*/
        musicbutton6=findViewById(R.id.musicbutton6);
        musicbutton5=findViewById(R.id.musicbutton5);
        musicbutton4=findViewById(R.id.musicbutton4);
        musicbutton3=findViewById(R.id.musicbutton3);
        musicbutton2=findViewById(R.id.musicbutton2);
        musicbutton1=findViewById(R.id.musicbutton1);
        /*find music button*/

        /*find pad*/
        pad1=findViewById(R.id.pad1);
        pad2=findViewById(R.id.pad2);
        pad3=findViewById(R.id.pad3);
        pad4=findViewById(R.id.pad4);
        pad5=findViewById(R.id.pad5);
        pad6=findViewById(R.id.pad6);
        pad7=findViewById(R.id.pad7);
        pad8=findViewById(R.id.pad8);
        pad9=findViewById(R.id.pad9);
        pad10=findViewById(R.id.pad10);
        /*find pad*/

        /*click event*/
        ll_red.setOnClickListener(this);
        // The row containers receive the loop taps; the musicbutton and smallbutton images inside
        // them only show state and get no listener of their own.
        ll_blue.setOnClickListener(this);
        ll_green.setOnClickListener(this);
        ll_yellow.setOnClickListener(this);
        ll_orange.setOnClickListener(this);
        ll_pink.setOnClickListener(this);

        // The ten pads all report to onClick, which tells them apart by view id.
        pad1.setOnClickListener(this);
        pad2.setOnClickListener(this);
        pad3.setOnClickListener(this);
        pad4.setOnClickListener(this);
        pad5.setOnClickListener(this);
        pad6.setOnClickListener(this);
        pad7.setOnClickListener(this);
        pad8.setOnClickListener(this);
        pad9.setOnClickListener(this);
        pad10.setOnClickListener(this);

        // play and stop also route to onClick, so any view registered here needs a matching case
        // there, or its tap does nothing.
        play.setOnClickListener(this);
        stop.setOnClickListener(this);
    }
    private void adver(){
        // The first interstitial is created and loaded here, once per screen; the stop button
        // builds a separate one, mInterstitialAd1, each time it is pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdView mAdView = findViewById(R.id.adView);
        // One AdRequest is built and used for both the banner load and this interstitial's load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each player gets its own try, so a null field or an already released player throws only
        // inside its block and the others are still released. The fields are not nulled and the
        // bl_ flags keep their values, so after resuming, the next tap on a row that was on goes
        // to its turn-off branch.
        try{
            mp_effect1.stop();
            mp_effect1.release();
        }catch (Exception e){}

        try{
            mp_effect2.stop();
            mp_effect2.release();
        }catch (Exception e){}

        try{
            mp_effect3.stop();
            mp_effect3.release();
        }catch (Exception e){}

        try{
            mp_effect4.stop();
            mp_effect4.release();
        }catch (Exception e){}

        try{
            mp_effect5.stop();
            mp_effect5.release();
        }catch (Exception e){}

        try{
            mp_effect6.stop();
            mp_effect6.release();
        }catch (Exception e){}


        // Pad players are released the same way; a pad that was never tapped still has a null
        // field, and its NullPointerException stays in that block's catch.
        try{
            mp_pad1.stop();
            mp_pad1.release();
        }catch (Exception e){}

        try{
            mp_pad2.stop();
            mp_pad2.release();
        }catch (Exception e){}

        try{
            mp_pad3.stop();
            mp_pad3.release();
        }catch (Exception e){}

        try{
            mp_pad4.stop();
            mp_pad4.release();
        }catch (Exception e){}

        try{
            mp_pad5.stop();
            mp_pad5.release();
        }catch (Exception e){}

        try{
            mp_pad6.stop();
            mp_pad6.release();
        }catch (Exception e){}

        try{
            mp_pad7.stop();
            mp_pad7.release();
        }catch (Exception e){}

        try{
            mp_pad8.stop();
            mp_pad8.release();
        }catch (Exception e){}

        try{
            mp_pad9.stop();
            mp_pad9.release();
        }catch (Exception e){}

        try{
            mp_pad10.stop();
            mp_pad10.release();
        }catch (Exception e){}

        /*record voice*/
        try {
            // MediaRecorder.stop throws if no valid audio was captured, for example when stop
            // follows start at once; its catch keeps onPause from failing, and the recorder is
            // still reset and released. Nulling the field makes later null checks skip this
            // recorder.
            if (recorder != null) {
                try{
                    recorder.stop();
                }catch (RuntimeException e){}
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        }catch (Exception e){}
        /*record voice*/
    }

    /*music tibble id find end*/

    /*music button click event start*/
    private void buttonclick(int type){
        // Lights loop type's large button with its own colored drawable and its small indicator. A
        // type outside 1 to 6 matches no branch and changes nothing. getDrawable(int) is the older
        // Resources overload that takes no theme.
        if (type==1){
            musicbutton1.setBackground(getResources().getDrawable(R.drawable.musicredon));
            smallbutton1.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }
        else if (type==2){
            musicbutton2.setBackground(getResources().getDrawable(R.drawable.musicblueon));
            smallbutton2.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }

        else if (type==3){
            musicbutton3.setBackground(getResources().getDrawable(R.drawable.musicgreenon));
            smallbutton3.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }

        else if (type==4){
            musicbutton4.setBackground(getResources().getDrawable(R.drawable.musicyellowon));
            smallbutton4.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }

        else if (type==5){
            musicbutton5.setBackground(getResources().getDrawable(R.drawable.musicorangeon));
            smallbutton5.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }

        else if (type==6){
            musicbutton6.setBackground(getResources().getDrawable(R.drawable.musicpinkon));
            smallbutton6.setBackground(getResources().getDrawable(R.drawable.indicator_on));
        }

    }

    /**
     * Reverses buttonclick for loop type. Every large button goes back to the same musicblackoff
     * drawable, whatever its color, and its indicator to indicator_off; a type outside 1 to 6
     * changes nothing.
     */
    private void unbuttonclick(int type){
        if (type==1){
            musicbutton1.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton1.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }
        else if (type==2){
            musicbutton2.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton2.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }

        else if (type==3){
            musicbutton3.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton3.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }

        else if (type==4){
            musicbutton4.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton4.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }

        else if (type==5){
            musicbutton5.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton5.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }

        else if (type==6){
            musicbutton6.setBackground(getResources().getDrawable(R.drawable.musicblackoff));
            smallbutton6.setBackground(getResources().getDrawable(R.drawable.indicator_off));
        }
    }
    /*music button click event end*/


    /*music tabble startFlash start*/
    private void startFlash1(){
        // Each call makes a new Timer whose task first runs after 100 ms and then every 100 ms.
        // The task lights the pad on its first run and restores it on the second, so a tap at 0 ms
        // lights pad1 near 100 ms and clears it near 200 ms. A TimerTask can be scheduled only
        // once, so a fresh MyTimer1 is built on every call.
        try{
            Timer timer=new Timer();
            mt1=new MyTimer1();
            timer.schedule(mt1,100,100);
        }catch (Exception e){}
    }

    private void startFlash2(){
        // Same as startFlash1, for pad2.
        try{
            Timer timer=new Timer();
            mt2=new MyTimer2();
            timer.schedule(mt2,100,100);
        }catch (Exception e){}
    }

    private void startFlash3(){
        // Same as startFlash1, for pad3.
        try{
            Timer timer=new Timer();
            mt3=new MyTimer3();
            timer.schedule(mt3,100,100);
        }catch (Exception e){}
    }

    private void startFlash4(){
        // Same as startFlash1, for pad4.
        try{
            Timer timer=new Timer();
            mt4=new MyTimer4();
            timer.schedule(mt4,100,100);
        }catch (Exception e){}
    }

    private void startFlash5(){
        // Same as startFlash1, for pad5.
        try{
            Timer timer=new Timer();
            mt5=new MyTimer5();
            timer.schedule(mt5,100,100);
        }catch (Exception e){}
    }

    private void startFlash6(){
        // Same as startFlash1, for pad6.
        try{
            Timer timer=new Timer();
            mt6=new MyTimer6();
            timer.schedule(mt6,100,100);
        }catch (Exception e){}
    }

    private void startFlash7(){
        // Same as startFlash1, for pad7.
        try{
            Timer timer=new Timer();
            mt7=new MyTimer7();
            timer.schedule(mt7,100,100);
        }catch (Exception e){}
    }

    private void startFlash8(){
        // Same as startFlash1, for pad8.
        try{
            Timer timer=new Timer();
            mt8=new MyTimer8();
            timer.schedule(mt8,100,100);
        }catch (Exception e){}
    }

    private void startFlash9(){
        // Same as startFlash1, for pad9.
        try{
            Timer timer=new Timer();
            mt9=new MyTimer9();
            timer.schedule(mt9,100,100);
        }catch (Exception e){}
    }

    private void startFlash10(){
        // Same as startFlash1, for pad10.
        try{
            Timer timer=new Timer();
            mt10=new MyTimer10();
            timer.schedule(mt10,100,100);
        }catch (Exception e){}
    }
    /*music tabble startFlash end*/
    class MyTimer1 extends TimerTask {
        /**
         * Timer threads must not touch views, so each run posts its work to the UI thread, where
         * onClick also runs; type1, mt1 and pad1 are therefore changed only on that thread.
         */
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // First run: show the pad's lit drawable and move to state 1, so the next
                        // run takes the other branch.
                        if (type1 == 0) {
                            pad1.setBackground(getResources().getDrawable(R.drawable.orangepad));
                            type1 = 1;
                        } else if (type1 == 1) {
                            // Second run: put back the aaa drawable and end the flash by
                            // cancelling whatever task mt1 holds and clearing the field. The field
                            // is read here, not this task object; if it is already null, the
                            // NullPointerException goes to the catch.
                            pad1.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt1.cancel();
                            mt1 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad2 with purplepad, type2 and mt2.
     */
    class MyTimer2 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type2 == 0) {
                            pad2.setBackground(getResources().getDrawable(R.drawable.purplepad));
                            type2 = 1;
                        } else if (type2 == 1) {
                            pad2.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt2.cancel();
                            mt2 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad3 with yellowpad, type3 and mt3.
     */
    class MyTimer3 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type3 == 0) {
                            pad3.setBackground(getResources().getDrawable(R.drawable.yellowpad));
                            type3 = 1;
                        } else if (type3 == 1) {
                            pad3.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt3.cancel();
                            mt3 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad4 with redpad, type4 and mt4.
     */
    class MyTimer4 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type4 == 0) {
                            pad4.setBackground(getResources().getDrawable(R.drawable.redpad));
                            type4 = 1;
                        } else if (type4 == 1) {
                            pad4.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt4.cancel();
                            mt4 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad5 with pinkpad, type5 and mt5.
     */
    class MyTimer5 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type5 == 0) {
                            pad5.setBackground(getResources().getDrawable(R.drawable.pinkpad));
                            type5 = 1;
                        } else if (type5 == 1) {
                            pad5.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt5.cancel();
                            mt5 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad6 with pink, type6 and mt6.
     */
    class MyTimer6 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type6 == 0) {
                            pad6.setBackground(getResources().getDrawable(R.drawable.pink));
                            type6 = 1;
                        } else if (type6 == 1) {
                            pad6.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt6.cancel();
                            mt6 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad7 with redpad, type7 and mt7.
     */
    class MyTimer7 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (type7 == 0) {
                            pad7.setBackground(getResources().getDrawable(R.drawable.redpad));
                            type7 = 1;
                        } else if (type7 == 1) {
                            pad7.setBackground(getResources().getDrawable(R.drawable.aaa));

                            mt7.cancel();
                            mt7 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad8 with yellowpad, type8 and mt8.
     */
    class MyTimer8 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type8 == 0) {
                            pad8.setBackground(getResources().getDrawable(R.drawable.yellowpad));
                            type8 = 1;
                        } else if (type8 == 1) {
                            pad8.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt8.cancel();
                            mt8 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad9 with purplepad, type9 and mt9.
     */
    class MyTimer9 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type9 == 0) {
                            pad9.setBackground(getResources().getDrawable(R.drawable.purplepad));
                            type9 = 1;
                        } else if (type9 == 1) {
                            pad9.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt9.cancel();
                            mt9 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Same two-step flash as MyTimer1, for pad10 with orangepad, type10 and mt10.
     */
    class MyTimer10 extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type10 == 0) {
                            pad10.setBackground(getResources().getDrawable(R.drawable.orangepad));
                            type10 = 1;
                        } else if (type10 == 1) {
                            pad10.setBackground(getResources().getDrawable(R.drawable.aaa));
                            mt10.cancel();
                            mt10 = null;
                        }
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    /**
     * Shows the stop button's interstitial only once it has loaded. It is called from that ad's
     * onAdLoaded, and mInterstitialAd1 is assigned in the stop case before the listener is set.
     */
    private void showInterstitial() {
        if (mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        }
    }
    /**
     * Returns true only when every entry of permissions is already granted. Otherwise it requests
     * just the missing ones and returns false at once; the answer arrives later in
     * onRequestPermissionsResult. For example, with RECORD_AUDIO granted and
     * WRITE_EXTERNAL_STORAGE not, the request holds WRITE_EXTERNAL_STORAGE alone.
     */
    private  boolean checkPermissions(){
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for(String p:permissions){
            result = ContextCompat.checkSelfPermission(this,p);
            if(result != PackageManager.PERMISSION_GRANTED){
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // toArray with an array of the list's size gives a String[] holding exactly the
            // missing names, in the order of the permissions field.
            ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),MULTIPLE_PERMISSIONS );
            return false;
        }
        return true;
    }
    /**
     * Handles the answer to the request from checkPermissions. Inside this method, permissions is
     * the parameter, holding the names actually requested, and it hides the field of the same
     * name.
     */
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS:{
                // An empty grantResults means the request was interrupted before the user
                // answered; nothing is recorded or shown then.
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    // Adds each denied name after a newline; one denial of RECORD_AUDIO, for
                    // instance, gives "\nandroid.permission.RECORD_AUDIO", which the toast below
                    // shows. The i < grantResults.length test keeps the index in range if the two
                    // arrays differ in length.
                    for (int i = 0; i < permissions.length; i++) {
                        if(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_DENIED){
                            permissionsDenied += "\n" + permissions[i];
                        }
                    }
                    // An empty string means every requested permission was granted.
                    if(permissionsDenied.equals("")){
                        // Only a pending play press ("1") starts the recorder here. It repeats the
                        // play case's setup with a fresh file name and the same source, format and
                        // encoder order.
                        if (typecontrol.equals("1")){
                            try{
                                recorder = new MediaRecorder();
                                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                                filename = getFilename();
                                recorder.setOutputFile(filename);
                                try {
                                    recorder.prepare();
                                    recorder.start();
                                    Toast.makeText(this,"Recording start!",Toast.LENGTH_SHORT).show();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }catch(Exception e){}
                        }
                    }else{
                        Toast.makeText(this,permissionsDenied,Toast.LENGTH_SHORT).show();

                    }
                }
            }
            break;
            // Other request codes go to the default handling.
            default:  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }}
    /**
     * Builds the output path under a drummastermusic folder at the external storage root and
     * creates the folder if it is missing. The file name is the current time in milliseconds with
     * an .mp3 suffix, so recordings started in different milliseconds get different names.
     */
    private String getFilename(){
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, "drummastermusic");
        if(!file.exists())
        {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3");
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every registered view, keyed on the view id; an id with no case
        // falls through the switch with no effect.
        switch (v.getId()){
            case R.id.play:
                try{
                    // play records a pending start before the permission check, so a grant that
                    // comes back later can still begin the recording.
                    typecontrol = "1";
                    // VERSION_CODES.LOLLIPOP is 21, so this branch covers API 22 and up; older
                    // devices skip the check and record at once.
                    if( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // When a permission is missing, checkPermissions requests it and this
                        // press records nothing yet; onRequestPermissionsResult starts the
                        // recording after a grant.
                        if (checkPermissions()) {
                            // A recorder still held from an earlier press is stopped and released
                            // first, so it lets go of the microphone.
                            if (recorder != null) {
                                try{
                                    recorder.stop();
                                }catch (RuntimeException e){}
                                recorder.release();
                            }
                            // MediaRecorder needs this order: source, then output format, then
                            // encoder and output file, then prepare and start; out of order, it
                            // throws IllegalStateException. The result is AMR narrowband audio in
                            // a 3GPP container, written to filename.
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            filename = getFilename();
                            recorder.setOutputFile(filename);
                            // If prepare or start fails, the stack trace is printed and the
                            // recorder stays in the field. The next play, stop or onPause stops
                            // and releases it, and the failure of its stop is caught there.
                            try {
                                recorder.prepare();
                                recorder.start();
                                Toast.makeText(this,"Recording start!",Toast.LENGTH_SHORT).show();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {

                        // Same restart of the recorder as the branch above, without a permission
                        // check.
                        if (recorder != null) {
                            try{
                                recorder.stop();
                            }catch (RuntimeException e){}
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
                            Toast.makeText(this,"Recording start!",Toast.LENGTH_SHORT).show();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                } catch(Exception e){}
                break;
            case R.id.stop:
                // stop clears the pending start. It then ends the recording only through the
                // interstitial set up below, after the ad closes or if the ad fails to load. Until
                // one of those callbacks runs, the recorder keeps capturing.
                typecontrol = "2";

                // A new interstitial is built on every press and replaces the field that
                // showInterstitial reads.
                mInterstitialAd1 = new InterstitialAd(this);
                mInterstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd1.loadAd(adRequest);
                mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // On API 22 and up, the permissions are checked again before stopping. If
                        // one is missing, checkPermissions sends a new request and this recorder
                        // is not stopped here; with typecontrol at "2", the later grant starts
                        // nothing.
                        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            if (checkPermissions()) {
                                try {
                                    if (recorder != null) {
                                        try{
                                            // The toast with the file path is shown only if stop
                                            // returns normally; if stop throws, the path is not
                                            // reported. reset and release run either way, and the
                                            // field is nulled so later checks skip it.
                                            recorder.stop();
                                            Toast.makeText(ProfessionalActivity.this,"Recording stop! Your file path at "+filename,Toast.LENGTH_SHORT).show();
                                        }catch (RuntimeException e){}
                                        recorder.reset();
                                        recorder.release();
                                        recorder = null;

                                    }
                                }catch (Exception e){}

                            }
                        } else{
                            // Older devices stop the recording the same way, with no permission
                            // check.
                            try {
                                if (recorder != null) {
                                    try{
                                        recorder.stop();
                                        Toast.makeText(ProfessionalActivity.this,"Recording stop! Your file path at "+filename,Toast.LENGTH_SHORT).show();
                                    }catch (RuntimeException e){}
                                    recorder.reset();
                                    recorder.release();
                                    recorder = null;

                                }
                            }catch (Exception e){}

                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // Shows the ad as soon as it loads; when the user closes it, onAdClosed
                        // above stops the recording.
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // When no ad can be loaded, the recording is still stopped here, as in
                        // onAdClosed.
                        if (recorder != null) {
                            try{
                                recorder.stop();
                                Toast.makeText(ProfessionalActivity.this,"Recording stop! Your file path at "+filename,Toast.LENGTH_SHORT).show();
                            }catch (RuntimeException e){}
                            recorder.reset();
                            recorder.release();
                            recorder = null;

                        }
                    }
                });
                break;
            case R.id.ll_red:
                /*music button event start*/
                try{
                // The bl_red flag picks the branch and is flipped together with the row's
                // drawables, so the flag and the row's look change at the same time.
                if (bl_red == false) {
                    buttonclick(1);
                    bl_red = true;

                    /*stop all previous entry start*/
                    try{
                        // After a turn-off, the field still holds the released player, so stop may
                        // throw here; the catch lets a fresh player be created anyway.
                        if (mp_effect1 != null) {
                            mp_effect1.stop();
                            mp_effect1.release();
                        }
                    }catch(Exception e){}
                    /*stop all previous entry end*/

                    mp_effect1 = MediaPlayer.create(this, R.raw.effect1);
                    // MediaPlayer.create returns a prepared player, so start can follow directly,
                    // and looping repeats the effect until the row is tapped again. If create
                    // returns null, the next call throws and the outer catch ends the tap, with
                    // the flag already true and the button lit.
                    mp_effect1.setVolume(volume, volume);
                    mp_effect1.setLooping(true);
                    mp_effect1.start();
                    // The visualizer is made after the player exists, since it binds to that
                    // player's audio session id; each new player has its own session, so every
                    // turn-on builds a new visualizer.
                    prepareVisualizer1();

                    musicWave1.setVisibility(View.VISIBLE);
                } else if (bl_red == true) {
                    // The row is repainted and the flag cleared before any release, so the next
                    // tap turns the loop back on even if the release below throws.
                    unbuttonclick(1);
                    bl_red = false;
                    // The player is stopped and released before the visualizer calls; onPause may
                    // have released it already, so those two calls have their own catch. The wave
                    // is hidden next, so if mVisualizer1 is null or stale because its setup
                    // failed, the sound has stopped and the wave is gone by the time the outer
                    // catch takes the exception.
                    if (mp_effect1 != null) {
                        try{
                            mp_effect1.stop();
                            mp_effect1.release();
                        }catch(Exception e){}
                        musicWave1.setVisibility(View.GONE);
                        mVisualizer1.setEnabled(false);

                        mVisualizer1.release();
                    }
                }
                }catch (Exception e){}
                /*music button event end*/

                break;

            // Same toggle as ll_red, for loop 2: effect2, mp_effect2, mVisualizer2 and musicWave2.
            case R.id.ll_blue:
                /*music button event start*/

                try{
                if (bl_blue == false) {
                    buttonclick(2);
                    bl_blue = true;

                    /*stop all previous entry start*/
                    try{
                        if (mp_effect2 != null) {
                            mp_effect2.stop();
                            mp_effect2.release();
                        }
                    }catch(Exception e){}
                    /*stop all previous entry end*/

                    mp_effect2 = MediaPlayer.create(this, R.raw.effect2);
                    mp_effect2.setVolume(volume, volume);
                    mp_effect2.setLooping(true);
                    mp_effect2.start();
                    prepareVisualizer2();

                    musicWave2.setVisibility(View.VISIBLE);
                } else if (bl_blue == true) {
                    unbuttonclick(2);
                    bl_blue = false;
                    if (mp_effect2 != null) {
                        try{
                            mp_effect2.stop();
                            mp_effect2.release();
                        }catch(Exception e){}
                        musicWave2.setVisibility(View.GONE);
                        mVisualizer2.setEnabled(false);

                        mVisualizer2.release();
                    }
                }
                }catch (Exception e){}
                /*music button event end*/
                break;

            // Same toggle as ll_red, for loop 3: effect3, mp_effect3, mVisualizer3 and musicWave3.
            case R.id.ll_green:
                /*music button event start*/

                try{
                if (bl_green == false) {
                    buttonclick(3);
                    bl_green = true;

                    /*stop all previous entry start*/
                    try{
                        if (mp_effect3 != null) {
                            mp_effect3.stop();
                            mp_effect3.release();
                        }
                    }catch(Exception e){}
                    /*stop all previous entry end*/

                    mp_effect3 = MediaPlayer.create(this, R.raw.effect3);
                    mp_effect3.setVolume(volume, volume);
                    mp_effect3.setLooping(true);
                    mp_effect3.start();
                    prepareVisualizer3();

                    musicWave3.setVisibility(View.VISIBLE);
                } else if (bl_green == true) {
                    unbuttonclick(3);
                    bl_green = false;
                    if (mp_effect3!= null) {
                        try{
                            mp_effect3.stop();
                            mp_effect3.release();
                        }catch(Exception e){}
                        musicWave3.setVisibility(View.GONE);
                        mVisualizer3.setEnabled(false);

                        mVisualizer3.release();
                    }
                }
                }catch (Exception e){}
                /*music button event end*/
                break;

            // Same toggle as ll_red, for loop 4: effect4, mp_effect4, mVisualizer4 and musicWave4.
            case R.id.ll_yellow:

                /*music button event start*/
                try{
                if (bl_yellow == false) {
                    buttonclick(4);
                    bl_yellow = true;

                    /*stop all previous entry start*/
                    try{
                        if (mp_effect4 != null) {
                            mp_effect4.stop();
                            mp_effect4.release();
                        }
                    }catch(Exception e){}
                    /*stop all previous entry end*/

                    mp_effect4 = MediaPlayer.create(this, R.raw.effect4);
                    mp_effect4.setVolume(volume, volume);
                    mp_effect4.setLooping(true);
                    mp_effect4.start();
                    prepareVisualizer4();

                    musicWave4.setVisibility(View.VISIBLE);
                } else if (bl_yellow == true) {
                    unbuttonclick(4);
                    bl_yellow = false;
                    if (mp_effect4 != null) {
                        try{
                            mp_effect4.stop();
                            mp_effect4.release();
                        }catch(Exception e){}
                        musicWave4.setVisibility(View.GONE);
                        mVisualizer4.setEnabled(false);

                        mVisualizer4.release();
                    }
                }
                }catch (Exception e){}
                /*music button event end*/
                break;

            // Same toggle as ll_red, for loop 5: effect5, mp_effect5, mVisualizer5 and musicWave5.
            case R.id.ll_orange:
                /*music button event start*/
                try{
                if (bl_orange == false) {
                    buttonclick(5);
                    bl_orange = true;

                    /*stop all previous entry start*/
                    try{
                        if (mp_effect5 != null) {
                            mp_effect5.stop();
                            mp_effect5.release();
                        }
                    }catch (Exception e){}
                    /*stop all previous entry end*/

                    mp_effect5 = MediaPlayer.create(this, R.raw.effect5);
                    mp_effect5.setVolume(volume, volume);
                    mp_effect5.setLooping(true);
                    mp_effect5.start();
                    prepareVisualizer5();


                    musicWave5.setVisibility(View.VISIBLE);
                } else if (bl_orange == true) {
                    unbuttonclick(5);
                    bl_orange = false;
                    if (mp_effect5 != null) {
                        try{
                            mp_effect5.stop();
                            mp_effect5.release();
                        }catch(Exception e){}
                        musicWave5.setVisibility(View.GONE);
                        mVisualizer5.setEnabled(false);
                        mVisualizer5.release();
                    }
                }
                }catch (Exception e){}
                /*music button event end*/
                break;

            // Same toggle as ll_red, for loop 6: effect6, mp_effect6, mVisualizer6 and musicWave6.
            case R.id.ll_pink:
                /*music button event start*/
                try{
                if (bl_pink == false) {
                    buttonclick(6);
                    bl_pink = true;

                    /*stop all previous entry start*/
                    try{
                        if(mp_effect6 != null) {
                            mp_effect6.stop();
                            mp_effect6.release();
                        }
                    }catch(Exception e){}
                    /*stop all previous entry end*/

                    mp_effect6 = MediaPlayer.create(this, R.raw.effect6);
                    mp_effect6.setVolume(volume, volume);
                    mp_effect6.setLooping(true);
                    mp_effect6.start();
                    prepareVisualizer6();

                    musicWave6.setVisibility(View.VISIBLE);
                } else if (bl_pink == true) {
                    unbuttonclick(6);
                    bl_pink = false;
                    if (mp_effect6 != null) {
                        try{
                            mp_effect6.stop();
                            mp_effect6.release();
                        }catch(Exception e){}
                        musicWave6.setVisibility(View.GONE);
                        mVisualizer6.setEnabled(false);
                        mVisualizer6.release();

                    }
                }
                }catch (Exception e){}
                /*music button event end*/
                break;

            case R.id.pad1:

                /*pad event start*/
                try{
                    // Cancelling the running flash and resetting type1 to 0 makes the new task
                    // begin with the lit frame. Without the reset, a tap in mid-flash would start
                    // in state 1, and its first run would only restore the pad.
                    if (mt1 != null) {
                        mt1.cancel();
                        mt1=null;
                    }
                    type1 = 0;
                    startFlash1();


                    // Each tap restarts the sound from the beginning. The previous player is
                    // stopped and released before a fresh one is created, so only one player per
                    // pad holds native resources. onPause may have released the old player already,
                    // so its stop() has its own catch, as in the loops. MediaPlayer.create returns
                    // null if the resource cannot be opened; the surrounding catch then drops the
                    // tap.
                    try{
                        if (mp_pad1 != null) {
                            mp_pad1.stop();
                            mp_pad1.release();
                        }
                    }catch(Exception e){}
                    mp_pad1 = MediaPlayer.create(this, R.raw.bass);
                    mp_pad1.setVolume(volume, volume);
                    mp_pad1.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with crashcymbal, startFlash2, mt2 and type2.
            case R.id.pad2:
                /*pad event start*/
                try{
                    if (mt2 != null) {
                        mt2.cancel();
                        mt2=null;
                    }
                    type2= 0;
                    startFlash2();


                    try{
                        if (mp_pad2 != null) {
                            mp_pad2.stop();
                            mp_pad2.release();
                        }
                    }catch(Exception e){}
                    mp_pad2 = MediaPlayer.create(this, R.raw.crashcymbal);
                    mp_pad2.setVolume(volume, volume);
                    mp_pad2.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj1, startFlash3, mt3 and type3.
            case R.id.pad3:
                /*pad event start*/
                try{
                    if (mt3 != null) {
                        mt3.cancel();
                        mt3=null;
                    }
                    type3= 0;
                    startFlash3();


                    try{
                        if (mp_pad3 != null) {
                            mp_pad3.stop();
                            mp_pad3.release();
                        }
                    }catch(Exception e){}
                    mp_pad3 = MediaPlayer.create(this, R.raw.dj1);
                    mp_pad3.setVolume(volume, volume);
                    mp_pad3.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj2, startFlash4, mt4 and type4.
            case R.id.pad4:
                /*pad event start*/
                try{
                    if (mt4 != null) {
                        mt4.cancel();
                        mt4=null;
                    }
                    type4= 0;
                    startFlash4();


                    try{
                        if (mp_pad4!= null) {
                            mp_pad4.stop();
                            mp_pad4.release();
                        }
                    }catch(Exception e){}
                    mp_pad4 = MediaPlayer.create(this, R.raw.dj2);
                    mp_pad4.setVolume(volume, volume);
                    mp_pad4.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj3, startFlash5, mt5 and type5.
            case R.id.pad5:
                /*pad event start*/
                try{
                    if (mt5 != null) {
                        mt5.cancel();
                        mt5=null;
                    }
                    type5= 0;
                    startFlash5();


                    try{
                        if (mp_pad5 != null) {
                            mp_pad5.stop();
                            mp_pad5.release();
                        }
                    }catch(Exception e){}
                    mp_pad5 = MediaPlayer.create(this, R.raw.dj3);
                    mp_pad5.setVolume(volume, volume);
                    mp_pad5.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj4, startFlash6, mt6 and type6.
            case R.id.pad6:
                /*pad event start*/
                try{
                    if (mt6 != null) {
                        mt6.cancel();
                        mt6=null;
                    }
                    type6= 0;
                    startFlash6();


                    try{
                        if (mp_pad6 != null) {
                            mp_pad6.stop();
                            mp_pad6.release();
                        }
                    }catch(Exception e){}
                    mp_pad6 = MediaPlayer.create(this, R.raw.dj4);
                    mp_pad6.setVolume(volume, volume);
                    mp_pad6.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj5, startFlash7, mt7 and type7.
            case R.id.pad7:
                /*pad event start*/
                try{
                    if (mt7 != null) {
                        mt7.cancel();
                        mt7=null;
                    }
                    type7= 0;
                    startFlash7();


                    try{
                        if (mp_pad7 != null) {
                            mp_pad7.stop();
                            mp_pad7.release();
                        }
                    }catch(Exception e){}
                    mp_pad7 = MediaPlayer.create(this, R.raw.dj5);
                    mp_pad7.setVolume(volume, volume);
                    mp_pad7.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj6, startFlash8, mt8 and type8.
            case R.id.pad8:
                /*pad event start*/
                try{
                    if (mt8 != null) {
                        mt8.cancel();
                        mt8=null;
                    }
                    type8= 0;
                    startFlash8();


                    try{
                        if (mp_pad8 != null) {
                            mp_pad8.stop();
                            mp_pad8.release();
                        }
                    }catch(Exception e){}
                    mp_pad8 = MediaPlayer.create(this, R.raw.dj6);
                    mp_pad8.setVolume(volume, volume);
                    mp_pad8.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj7, startFlash9, mt9 and type9.
            case R.id.pad9:
                /*pad event start*/
                try{
                    if (mt9 != null) {
                        mt9.cancel();
                        mt9=null;
                    }
                    type9= 0;
                    startFlash9();


                    try{
                        if (mp_pad9!= null) {
                            mp_pad9.stop();
                            mp_pad9.release();
                        }
                    }catch(Exception e){}
                    mp_pad9= MediaPlayer.create(this, R.raw.dj7);
                    mp_pad9.setVolume(volume, volume);
                    mp_pad9.start();
                }catch (Exception e){}
                /*pad event end*/
                break;

            // Same as pad1, with dj8, startFlash10, mt10 and type10.
            case R.id.pad10:
                /*pad event start*/
                try{
                    if (mt10 != null) {
                        mt10.cancel();
                        mt10=null;
                    }
                    type10= 0;
                    startFlash10();


                    try{
                        if (mp_pad10 != null) {
                            mp_pad10.stop();
                            mp_pad10.release();
                        }
                    }catch(Exception e){}
                    mp_pad10 = MediaPlayer.create(this, R.raw.dj8);
                    mp_pad10.setVolume(volume, volume);
                    mp_pad10.start();
                }catch (Exception e){}
                /*pad event end*/
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Releases every player as onPause does, each in its own try, then finishes. The recorder
        // is left to onPause, which runs as the activity finishes; it also calls stop and release
        // on these same released players, and its catches absorb whatever those calls throw.
        try{
            mp_effect1.stop();
            mp_effect1.release();
        }catch (Exception e){}

        try{
            mp_effect2.stop();
            mp_effect2.release();
        }catch (Exception e){}

        try{
            mp_effect3.stop();
            mp_effect3.release();
        }catch (Exception e){}

        try{
            mp_effect4.stop();
            mp_effect4.release();
        }catch (Exception e){}

        try{
            mp_effect5.stop();
            mp_effect5.release();
        }catch (Exception e){}

        try{
            mp_effect6.stop();
            mp_effect6.release();
        }catch (Exception e){}


        // A pad never tapped still has a null field here; its NullPointerException stays in this
        // block, and the remaining pads are still released.
        try{
            mp_pad1.stop();
            mp_pad1.release();
        }catch (Exception e){}

        try{
            mp_pad2.stop();
            mp_pad2.release();
        }catch (Exception e){}

        try{
            mp_pad3.stop();
            mp_pad3.release();
        }catch (Exception e){}

        try{
            mp_pad4.stop();
            mp_pad4.release();
        }catch (Exception e){}

        try{
            mp_pad5.stop();
            mp_pad5.release();
        }catch (Exception e){}

        try{
            mp_pad6.stop();
            mp_pad6.release();
        }catch (Exception e){}

        try{
            mp_pad7.stop();
            mp_pad7.release();
        }catch (Exception e){}

        try{
            mp_pad8.stop();
            mp_pad8.release();
        }catch (Exception e){}

        try{
            mp_pad9.stop();
            mp_pad9.release();
        }catch (Exception e){}

        try{
            mp_pad10.stop();
            mp_pad10.release();
        }catch (Exception e){}
        // finish is called directly in place of the default back handling, which is not invoked.
        finish();
    }

    @Override
    protected void onDestroy() {
        // onPause and onBackPressed release the players only; the loops' visualizers are released
        // here, when the screen closes. Each has its own try, so a visualizer never made (null)
        // skips only itself.
        super.onDestroy();
        try{
            // A visualizer already released when its row turned off is released again here;
            // whatever that call does, it stays inside this try.
            mVisualizer1.release();
        }catch (Exception e){}
        try{
            mVisualizer2.release();
        }catch (Exception e){}
        try{
            mVisualizer3.release();
        }catch (Exception e){}
        try{
            mVisualizer4.release();
        }catch (Exception e){}
        try{
            mVisualizer5.release();
        }catch (Exception e){}
        try{
            mVisualizer6.release();
        }catch (Exception e){}
    }
}
