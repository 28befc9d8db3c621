/*
 * Shows the game settings screen. It moves its main LinearLayout down by a top margin read from
 * shared preferences and stretches it to the screen width. Both back views, the back key and the
 * action bar's up arrow close the screen.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.quaritix.chessone.R;
import com.quaritix.chessone.util.SharedPreferencesUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class GameSettingsActivity extends AppCompatActivity implements View.OnClickListener{
    private Button ivBack;
    private int screenWidth;
    private int screenHeight;
    private int height;
    private LinearLayout reLister;
    private ImageView icBacks;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The status bar gets dark icons so they stay readable on a light background; this is set
        // up before the layout is inflated.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_game_settings);

        ivBack = findViewById(R.id.iv_back);
        reLister = findViewById(R.id.reLister);
        icBacks = findViewById(R.id.iv_backs);
        ivBack.setOnClickListener(this);
        icBacks.setOnClickListener(this);
        promptDialog = new PromptDialog(this);

        // The height is stored as a string, and a missing entry comes back as "", which selects
        // the default of 75.
        String storedHeight=SharedPreferencesUtil.getString(getApplicationContext(), "height","");
        try{
            if(storedHeight.isEmpty()){
                 height = 75;
                Log.d("TAG", "height1" + height);
            }
            else{
                 // A value that is not a number, such as "abc", throws NumberFormatException,
                 // which the catch below logs, so height keeps its field default of 0 and the
                 // layout gets no top margin.
                 height = Integer.parseInt(storedHeight);//把字符串强制转换为数字
            }
        }catch (Exception e){

            e.printStackTrace();
        }
        // Replaces the view's layout params with wrap-content params plus the top margin, in
        // pixels; the cast below works because these are LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,height,0,0);
        reLister.setLayoutParams(layoutParams);

        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //修改LinearLayout的宽等于屏幕的宽
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)reLister.getLayoutParams();
        // The width is changed on the same params object, so the top margin set above stays and
        // only WRAP_CONTENT is replaced by the screen width.
        linearParams.width = screenWidth;
        reLister.setLayoutParams(linearParams);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id belongs to the up arrow enabled in onCreate, and pressing it closes the
        // screen without a transition.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            // The two back views do the same thing and close with the shared-element return
            // transition.
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.iv_backs:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
}
