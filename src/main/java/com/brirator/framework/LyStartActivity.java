/*
 * Launch activity that forwards each lifecycle callback to LyActivityLoader, always after calling
 * the superclass method. In onCreate it lays a full-screen black view over the content and
 * registers the action that removes it. The removal runs on the UI thread, then reports completion
 * to LyActivityLoader.onRemoveSplashScreenFinish. The action is registered before
 * LyActivityLoader.onCreate, so it already exists when the loader starts.
 */
package com.brirator.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class LyStartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

        // 闪屏（占位图），引擎调用 LySdkNative.removeSplashScreen() 后移除
        final View splashView = new View(this);
        splashView.setBackgroundColor(Color.BLACK);
        // addContentView stacks this view on top of any content added later instead of replacing
        // it.
        addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LyActivityLoader.setRemoveSplashScreenAction(new Runnable() {
            @Override
            public void run() {
                // The action may be invoked from a non-UI thread, so view removal is posted to the
                // UI thread.
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parent check makes a repeated removal a no-op, while the finish
                        // notification below still runs each time.
                        if (splashView.getParent() != null) {
                            ((ViewGroup) splashView.getParent()).removeView(splashView);
                        }
                        LyActivityLoader.onRemoveSplashScreenFinish();
                    }
                });
            }
        });

        LyActivityLoader.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LyActivityLoader.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LyActivityLoader.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LyActivityLoader.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LyActivityLoader.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LyActivityLoader.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LyActivityLoader.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LyActivityLoader.onNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first, and by default it finishes the activity, so the loader is
        // notified after that has begun.
        super.onBackPressed();
        LyActivityLoader.onBackPressed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from startActivityForResult, including the market jump, reach LySdk through this
        // forward.
        LyActivityLoader.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LyActivityLoader.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LyActivityLoader.onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LyActivityLoader.onSaveInstanceState(this, outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LyActivityLoader.onWindowFocusChanged(this, hasFocus);
    }
}
