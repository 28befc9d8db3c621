/*
 * Shows a splash screen for 1500 ms before opening MainActivity, and meanwhile asks the server for
 * the game switch value that MainActivity reads from storage. The delayed jump is cancelled in
 * onStop and posted again on the next onResume, so the timer only counts while the screen is
 * visible.
 */
package com.quaritix.chessone.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.Config;
import com.quaritix.chessone.http.request.RequestConfig;
import com.quaritix.chessone.util.SPUtils;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity {
private FrameLayout mSplashContainer;

private boolean mForceGoMain;
private final Handler mHandler = new Handler();
private static final String TAG = "SplashActivity";

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_splash);
StatusBarUtil.transparencyBar(SplashActivity.this);
mSplashContainer = findViewById(R.id.start_splash_container);
StatusBarUtil.setNavbarColor(this);
StatusBarUtil.setStatusBar(this, R.color.color_00000000);



initData();
// The request is not awaited; a reply that arrives after MainActivity has read the game key only
// affects activities created afterwards.
initConfig();
goToMainActivity();

}

private void initData(){

}

private void showToast(String msg) {
}

private void goToMainActivity() {

// Leaves the splash after 1500 ms, unless it is stopped first.
mHandler.postDelayed(() -> toMainActivity(), 1500);
}

private void toMainActivity() {
Intent intent = new Intent(this, MainActivity.class);
startActivity(intent);
mSplashContainer.removeAllViews();
// Finishing removes the splash from the back stack, so pressing back in MainActivity does not
// return here.
finish();
}


public void initConfig(){
    RequestConfig.getData("app.game.switch", new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            if (!StringUtils.isEmpty(response)){
                // Any parse failure or missing data is caught and logged, leaving the stored game
                // value as it was; onError also leaves it untouched.
                try {
                    Config config=new Gson().fromJson(response,Config.class);
                    Log.e(TAG, "onResponse: "+config.getData().getStatus() );
                    SPUtils.getInstance().put("game",config.getData().getStatus());
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e);
                }
            }
        }
    });
}

@Override
protected void onResume() {
// False on the first resume, since onCreate already posted the jump; for example, leaving at 1000
// ms and returning restarts a full 1500 ms wait.
if (mForceGoMain) {
goToMainActivity();
}
super.onResume();
}

@Override
protected void onStop() {
super.onStop();
// Clearing all callbacks stops the pending jump, so MainActivity is not opened while the splash is
// hidden.
mHandler.removeCallbacksAndMessages(null);
mForceGoMain = true;
}

@Override
protected void onDestroy() {
super.onDestroy();
}

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
   @NonNull int[] grantResults) {
super.onRequestPermissionsResult(requestCode, permissions, grantResults);

// Code 1024 with every permission granted continues; any other code or any denial sends the user
// to this app's settings page and closes the splash.
if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
} else {
Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
intent.setData(Uri.parse("package:" + getPackageName()));
startActivity(intent);
finish();
}
}

private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
// An empty results array counts as granted.
for (int grantResult : grantResults) {
if (grantResult == PackageManager.PERMISSION_DENIED) {
return false;
}
}
return true;
}
}
