/*
 * Splash screen built on a plain Activity that asks for any missing runtime permissions, then
 * stays up behind a two-second timer before closing. It goes fullscreen, sets the shared splash
 * layout and runs its setup directly from onCreate. A handler, runnable and canJump gate work as
 * in SplashActivity, but next() only finishes this screen. HomeActivity opens only when the
 * permission request comes back with a denial.
 */
package com.pc.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashFrontBackActivity extends Activity {


    private static final String TAG = "SplashFrontBackActivity";
    private boolean canJump = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                next();
            }
            super.handleMessage(msg);
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };
    RelativeLayout splash;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same fullscreen setup as SplashActivity, done before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        setContentView(R.layout.activity_splash);
        splash = findViewById(R.id.splash);
        initEventAndData();
    }


    /**
     * Collects the permissions from Constants.NEED_PERMISSIONS that are not yet granted. Runtime
     * requests exist only from API 23, so older versions, and runs with nothing missing, start the
     * timer at once.
     */
    private void initEventAndData() {
        //申请相关权限
        List<String> missPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missPermissions.add(permission);
                }
            }
            String[] newPermissions = missPermissions.toArray(new String[missPermissions.size()]);
            if (newPermissions.length > 0) {
                // Here the timer starts only once onRequestPermissionsResult receives the user's
                // answer.
                requestPermissions(newPermissions, 111);
            } else {

                mHandler.postDelayed(runnable, 2000); //延迟2秒
                initSplash();
            }
        } else {
            mHandler.postDelayed(runnable, 2000); //延迟2秒
            initSplash();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111:
                // An empty results array leaves allGranted true, so it starts the timer like a
                // full grant.
                boolean allGranted = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    mHandler.postDelayed(runnable, 2000); //延迟2秒
                    initSplash();
                } else {
                    // On a denial it opens HomeActivity and closes this screen without waiting for
                    // the timer.
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //注意页面销毁 关闭定时器
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        // The first resume only arms canJump; a later resume calls next() if a jump arrived while
        // paused.
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * Unlike next() in SplashActivity, this one only finishes the screen and starts no activity,
     * so control returns to the screen beneath it.
     */
    private void next() {
        if (canJump) {
            finish();
        } else {
            canJump = true;
        }
    }

    private void initSplash() {
    }


}
