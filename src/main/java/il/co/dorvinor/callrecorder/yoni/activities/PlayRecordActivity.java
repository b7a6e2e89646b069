package il.co.dorvinor.callrecorder.yoni.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.percentlayout.widget.PercentRelativeLayout;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import app.di.ColorIds;
import app.di.DrawableIds;
import app.di.StringIds;
import app.di.StyleIds;
import app.di.TextIds;
import app.di.ViewIds;

import utils.DisplayUtils;
import util.ErrorReporter;
import logging.Logger;
import constants.LogTags;
import analytics.Analytics;

import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.libraries.AdManager;
import il.co.dorvinor.callrecorder.yoni.libraries.RateUsHelper;
import il.co.dorvinor.callrecorder.yoni.libraries.ContactLookup;
import il.co.dorvinor.callrecorder.yoni.libraries.CallerIdLoader;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;
import app.di5.SubscriptionService;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Activity for playing records.
 * <p>
 * Plays a single record with a {@code MediaPlayer}, shows the playback position on a seek bar that the user can
 * drag, and displays the caller's details next to the player.
 */
public class PlayRecordActivity extends BaseRecordActivity {
    /**
     * Constant used for logging.
     */
    public static final String TAG2 = PlayRecordActivity.class.getSimpleName();
    /**
     * The seek bar for the audio stream.
     */
    private SeekBar seekBar;
    /**
     * The media player used for playing audio.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * The object animator used for the progress animation.
     */
    private ObjectAnimator progressAnimator;
    /**
     * The handler that posts the periodic time label updates.
     */
    private final Handler handler = new Handler();
    /**
     * The indicator for whether or not play has been requested.
     */
    private boolean playRequested = false;
    private TextView currentTimeView;
    private TextView totalTimeView;

    /**
     * The record to be played.
     */
    private Record recordToPlay;
    private ImageView playButton;
    private TextView primaryNameView;
    private TextView secondaryNameView;
    private PercentRelativeLayout controlsLayout;
    private ImageView avatarView;
    /**
     * The ad manager for showing ads.
     */
    private AdManager adManager;
    /**
     * The progress bar shown until the ad is shown or has failed.
     */
    private ProgressBar loadingBar;
    /**
     * The info for the record being played.
     */
    private ContactLookup.ContactInfo recordInfo;
    private File recordFile;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                updateTimeLabel(mediaPlayer.getCurrentPosition());

                scheduleProgressUpdate();
            }
        }
    };
    private EqualizerView equalizerView;

    private AdManager.Listener adListener = new AdManager.Listener() {
        @Override
        public void onAdFailed() {
            Logger.tag(LogTags.ADS).info("onAdFailed");
            loadingBar.setVisibility(View.GONE);
        }

        @Override
        public void onAdShown() {
            Logger.tag(LogTags.ADS).info("onAdShown");
            loadingBar.setVisibility(View.GONE);
        }
    };

    private void bindViews() {
        playButton = findViewById(ViewIds.play_button);
        currentTimeView = findViewById(ViewIds.current_time);
        totalTimeView = findViewById(ViewIds.total_time);
        seekBar = findViewById(ViewIds.seek_bar);
        controlsLayout = findViewById(ViewIds.controls_layout);
        avatarView = findViewById(ViewIds.avatar);
        primaryNameView = findViewById(ViewIds.primary_name);
        secondaryNameView = findViewById(ViewIds.secondary_name);
        loadingBar = findViewById(ViewIds.loading_bar);
        equalizerView = findViewById(ViewIds.equalizer);
    }

    /**
     * When finish is true the record is handed to an external player; otherwise a toast is shown.
     * The activity finishes in both cases.
     */
    private void handleError(Throwable t, boolean finish) {
        if (!finish) {
            Toast.makeText(this, TextIds.record_unavailable, Toast.LENGTH_LONG).show();
        } else {
            openRecordExternally();
        }

        Logger.tag(TAG2).error(t);
        ErrorReporter.report(t);
        finish();
    }

    private void onSeekPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();
    }

    /**
     * Runs only once the player reports it is prepared. It sets the seek bar range to the real
     * duration, so seek bar progress is measured in milliseconds.
     */
    private void onPrepared(MediaPlayer mp) {
        int duration = mediaPlayer.getDuration();
        // Splits milliseconds into minutes and leftover seconds, e.g. 125000 ms gives 2 minutes
        // and 5 seconds.
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes));

        seekBar.setMax(duration);
        totalTimeView.setText(String.format(getString(TextIds.time_format), minutes, seconds));

        mediaPlayer.start();

        playRequested = true;

        startProgressAnimation();
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();

        RateUsHelper.maybeShowRateUs(this, false, false, null);
    }

    /**
     * The caller passes the state from before the click and flips the field itself afterwards.
     * False means start or resume; true means pause.
     */
    private void togglePlayback(boolean playRequested) {
        if (!playRequested) {
            // A null player means no playback exists yet or it was stopped and released, so a
            // fresh player is built. Otherwise the paused one is resumed.
            if (mediaPlayer == null) {
                startNewPlayback();
            } else {
                resumePlayback();
            }
        } else {
            pausePlayback();
            RateUsHelper.maybeShowRateUs(this, false, false, null);
        }
    }

    private void openRecordExternally() {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // Lets the receiving app read the content URI without holding storage permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Fails if the file lies outside the provider's configured paths. The catch below
            // absorbs that.
            Uri path = FileProvider.getUriForFile(this, getString(TextIds.file_provider_authority), recordFile);
            intent.setDataAndType(path, "audio/*");
            // Skips the launch when no app handles audio, avoiding ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            Logger.warn(e);
        }
    }

    /**
     * Launches the {@code PlayRecordActivity} with the specified record to play.
     *
     * @param activity The activity to use as context.
     * @param record   The record to launch.
     */
    public static void launch(Activity activity, Record record) {
        Intent intent = new Intent(activity, PlayRecordActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("PLAY_SHARE_ACTIVITY_RECORD_EXTRA", record);
        activity.startActivityForResult(intent, 41);
    }

    @Override
    public boolean onRecordLongClick(Record rec, View view, int position) {
        return false;
    }

    @Override
    public void onRecordSelected(Record record, boolean selected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(StringIds.activity_play_record);

        // The activity expects to be started through launch(), which always puts this extra.
        recordToPlay = getIntent().getExtras().getParcelable("PLAY_SHARE_ACTIVITY_RECORD_EXTRA");

        if (recordToPlay == null || TextUtils.isEmpty(recordToPlay.getPath())) {
            // finish() does not end onCreate, so the return is needed to keep the code below from
            // running without a record.
            handleError(new Throwable("recordToPlay is null or path is empty"), false);
            return;
        }

        recordFile = new File(recordToPlay.getPath());

        if (!recordFile.exists()) {
            handleError(new Throwable("recordFile doesn't exist"), false);
            return;
        }

        try {
            recordInfo = new ContactLookup(this).findContact(recordToPlay.getPhoneNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        bindViews();

        DisplayUtils.tintProgressBar(loadingBar, ContextCompat.getColor(this, ColorIds.progress_tint));

        bindRecordInfo();

        setupSeekBar();

        Analytics.getInstance().logPlayScreenOpened();

        // Shows the total time from the record's own timestamps before a player exists. onPrepared
        // overwrites it with the decoded duration.
        int duration = (int) (recordToPlay.getEndTime() - recordToPlay.getStartTime());
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes));
        totalTimeView.setText(String.format(getString(TextIds.time_format), minutes, seconds));

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean requested = playRequested;

                playRequested = !requested;

                togglePlayback(requested);
            }
        });

        // Playback starts as soon as the screen opens, from the beginning.
        startPlayback(0);

        if (!preferenceStore.isEligible()) {
            adManager = new AdManager(this, (FrameLayout) findViewById(ViewIds.ad_container), adListener);
            adManager.show();
        } else {
            // Without an ad, no listener call would ever hide the loading bar, so it is hidden
            // here.
            loadingBar.setVisibility(View.GONE);

            // No ad is shown, so resize the layout into the freed space
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) controlsLayout.getLayoutParams();
            params.getPercentLayoutInfo().heightPercent = 1.0f;
            controlsLayout.requestLayout();
        }

        setupToolbar();
    }

    private void bindRecordInfo() {
        // With no number there is nothing to show. INVISIBLE keeps the layout's space, unlike
        // GONE.
        if (TextUtils.isEmpty(recordToPlay.getPhoneNumber())) {
            controlsLayout.setVisibility(View.INVISIBLE);
            return;
        }

        String phoneNumber = DisplayUtils.getContactName(recordToPlay.getPhoneNumber(), this);

        if (recordInfo == null) {
            primaryNameView.setText(phoneNumber);
            secondaryNameView.setText("");
            avatarView.setImageResource(DrawableIds.ic_avatar);
            // A number that is not a contact shows the name the caller-ID lookup found for it.
            new CallerIdLoader(this, SubscriptionService.INSTANCE.getMainComponent().getCallerIdResolver(), result -> {
                Person person = (Person) result.get(recordToPlay.getPhoneNumber());
                if (person != null && !TextUtils.isEmpty(person.getName())) {
                    primaryNameView.setText(person.getName());
                    secondaryNameView.setText(phoneNumber);
                }
            }).load(Collections.singletonList(recordToPlay));
        } else {
            // A resolved name takes the main line and the number moves to the second line.
            if (recordInfo.getName() != null) {
                secondaryNameView.setText(phoneNumber);
                primaryNameView.setText(recordInfo.getName());
            } else {
                primaryNameView.setText(phoneNumber);
                secondaryNameView.setText("");
            }

            if (recordInfo.getPhoto() != null) {
                avatarView.setImageBitmap(recordInfo.getPhoto());
            } else {
                avatarView.setImageResource(DrawableIds.ic_avatar);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(StyleIds.menu_play_record, menu);

        menu.findItem(ViewIds.menu_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                shareRecord(recordToPlay);

                return false;
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 40) {
            RateUsHelper.maybeShowRateUs(this, false, false, null);
        }
    }

    /**
     * Pauses the currently playing stream.
     * <p>
     * This method pauses the media player and removes any pending callbacks of the progress updater.
     */
    private void pausePlayback() {
        playButton.setImageResource(DrawableIds.ic_play);

        // disregard any pending updates and stop updating
        handler.removeCallbacks(progressUpdater);
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopProgressAnimation();
    }

    /**
     * Prepares a media player for the record file at the given position.
     * <p>
     * Creates a new MediaPlayer instance with the record's path as its data source, seeks to {@code seekTo} and
     * assigns an {@code OnCompletionListener}. Keeps the screen on and then starts a new playback.
     */
    private void startPlayback(int seekTo) {
        // Create a new media player and set the listeners
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(recordToPlay.getPath());
            mediaPlayer.prepare();
            mediaPlayer.seekTo(seekTo);
            mediaPlayer.setOnCompletionListener(PlayRecordActivity.this::onSeekPlaybackCompleted);
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            handleError(e, true);
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        startNewPlayback();
    }

    /**
     * Resumes the currently paused playback.
     * <p>
     * Starts the media player and the progress animation and schedules the next progress update.
     */
    private void resumePlayback() {
        playButton.setImageResource(DrawableIds.ic_pause);

        // Clears any queued update so only one self-rescheduling chain runs after
        // scheduleProgressUpdate.
        handler.removeCallbacks(progressUpdater); // disregard any pending updates

        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startProgressAnimation();
        scheduleProgressUpdate();
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress also changes while the animator drives the bar. fromUser limits seeking
                // to real drags.
                if (mediaPlayer != null && fromUser) {
                    handler.removeCallbacks(progressUpdater);
                    mediaPlayer.seekTo(progress);
                    stopProgressAnimation();
                    updateTimeLabel(mediaPlayer.getCurrentPosition());
                    scheduleProgressUpdate();
                } else if (mediaPlayer == null && fromUser) {
                    // With no player, dragging starts playback at the chosen position.
                    startPlayback(progress);
                    scheduleProgressUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    handler.removeCallbacks(progressUpdater);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    handler.removeCallbacks(progressUpdater);
                    // Reads the field, not the parameter, though both refer to the same bar.
                    mediaPlayer.seekTo(PlayRecordActivity.this.seekBar.getProgress());
                    updateTimeLabel(mediaPlayer.getCurrentPosition());

                    // The running animation still heads from the old position, so it is restarted
                    // from the new one. A paused player keeps the bar still.
                    if (mediaPlayer.isPlaying()) {
                        stopProgressAnimation();
                        startProgressAnimation();
                    }

                    scheduleProgressUpdate();
                }
            }
        });
    }

    /**
     * Also called from togglePlayback when the player was released, so it always builds its own
     * player rather than reusing one.
     */
    private void startNewPlayback() {
        playButton.setImageResource(DrawableIds.ic_pause);

        // startPlayback has already built, prepared and positioned a player; a second one would
        // leak the first and lose the seek. Only a missing player is built here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(recordToPlay.getPath());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            } catch (Exception e) {
                mediaPlayer.release();
                mediaPlayer = null;
                handleError(e, true);
                return;
            }
        }

        mediaPlayer.setOnCompletionListener(PlayRecordActivity.this::onPlaybackCompleted);

        // prepare() is synchronous, so the player is prepared here and starts at once.
        onPrepared(mediaPlayer);

        // The update chain ends on its own once mediaPlayer becomes null.
        scheduleProgressUpdate();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Animates the bar from its current value to the end over the remaining milliseconds. The bar
     * then tracks playback linearly without per-frame polling. E.g. 60000 ms total at 15000 ms
     * animates over 45000 ms.
     */
    private void startProgressAnimation() {
        int progress = seekBar.getProgress();
        int position = mediaPlayer.getCurrentPosition();

        // Clamped at 0 because ObjectAnimator rejects a negative duration, which a position past
        // the reported duration would give.
        int duration = Math.max(mediaPlayer.getDuration() - position, 0);
        progressAnimator = ObjectAnimator.ofInt(seekBar, "progress", progress, seekBar.getMax());
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();

        equalizerView.animateBars();
    }

    /**
     * Stops the currently playing stream and releases the media player.
     * <p>
     * Removes any pending callbacks of the progress updater. If the media player is not null, it is stopped, reset,
     * released and set to null.
     * <p>
     * Resets the seek bar, the play indicator and the time label, and stops keeping the screen on.
     */
    private void stopPlayback() {
        playButton.setImageResource(DrawableIds.ic_play);

        // disregard any pending updates and stop updating
        handler.removeCallbacks(progressUpdater);
        // The player is stopped, reset and released in that order, then nulled. That makes every
        // null check elsewhere read as "no playback".
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        stopProgressAnimation();

        // Resets the bar, the toggle state and the label together, so the next click starts a new
        // playback from 0.
        seekBar.setProgress(0);
        playRequested = false;
        updateTimeLabel(0);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        if (equalizerView.isAnimating()) {
            equalizerView.stopBars();
        }
    }

    private void scheduleProgressUpdate() {
        // One update per second matches the label's whole-second resolution.
        handler.postDelayed(progressUpdater, 1000);
    }

    private void updateTimeLabel(long milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);

        // Guards calls that can arrive before bindViews has run.
        if (currentTimeView != null)
            currentTimeView.setText(String.format(getString(TextIds.time_format), minutes, seconds));
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mediaPlayer != null) {
            // Leaving the screen stops and releases the player rather than pausing it, so
            // returning starts from the beginning.
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    protected void setupToolbar() {
        Toolbar toolbar = findViewById(ViewIds.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            toolbar.setNavigationIcon(DisplayUtils.isDarkTheme(this) ? DrawableIds.ic_back_dark_theme : DrawableIds.ic_back);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
