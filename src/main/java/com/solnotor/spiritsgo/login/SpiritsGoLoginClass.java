package com.solnotor.spiritsgo.login;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The application. An activity that stops starts the transition timer and the next one to resume
 * stops it; when no activity resumes within MAX_ACTIVITY_TRANSITION_TIME the app counts as having
 * gone to the background, and the resuming activity signs in again.
 */
public class SpiritsGoLoginClass extends Application {

    private static final long MAX_ACTIVITY_TRANSITION_TIME = 2000;

    public volatile boolean wasInBackground;
    private Timer activityTransitionTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    public void startActivityTransitionTimer() {
        if (activityTransitionTimer != null) {
            activityTransitionTimer.cancel();
        }
        activityTransitionTimer = new Timer(true);
        activityTransitionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                wasInBackground = true;
            }
        }, MAX_ACTIVITY_TRANSITION_TIME);
    }

    public void stopActivityTransitionTimer() {
        if (activityTransitionTimer != null) {
            activityTransitionTimer.cancel();
            activityTransitionTimer = null;
        }
        wasInBackground = false;
    }
}
