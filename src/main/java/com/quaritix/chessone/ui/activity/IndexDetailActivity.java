/*
 * Plays one video and lists related videos fetched from the server, in two modes chosen by the
 * intent. Without a "code" extra, it plays sourceUrl at once and loads the list for videoId
 * without changing the video. With a "code" extra, it loads the list for that code and then plays
 * the record at index 1. The fetched list is kept in others, which the response handler fills and
 * updateVideoInfo reads. Tapping a list item calls updateVideoInfo, which swaps the player to that
 * record's video.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.Result;
import com.quaritix.chessone.http.request.RequestGetAdList;
import com.quaritix.chessone.ui.adapter.IndexRecDataAdapter;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IndexDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private VideoView dkPlayer;

    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.video_views)
    TextView video_views;
    @BindView(R.id.detail_other_video)
    RecyclerView detail_other_video;

    private IndexRecDataAdapter recAdapter;
    /**
     * Empty until the response arrives, so taps made before then fail the bounds check in
     * updateVideoInfo and do nothing.
     */
    private List<Result.DataBean.RecordsBean> others = new ArrayList<>();

    private StandardVideoController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_detail);
        // The binding must come after setContentView so the bound views exist in the layout.
        ButterKnife.bind(this);

        // Reused by updateVideoInfo for every replay, which first clears the previous video's
        // components; the direct-URL path below builds its own.
        controller = new StandardVideoController(this);

        // 设置状态栏透明以及颜色
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        initView();
        initParams();
    }

    private void initView() {
        dkPlayer = findViewById(R.id.dk_player);

    }

    private void initParams() {

        final String code = getIntent().getStringExtra("code");
        String videoId = getIntent().getStringExtra("videoId");

        if (StringUtils.isEmpty(code)) {
            String soureUrl = getIntent().getStringExtra("sourceUrl");
            String soureTitle = getIntent().getStringExtra("sourceTitle");


            // Direct mode plays the passed URL with a controller of its own, with audio focus
            // handling turned off.
            dkPlayer.setUrl(soureUrl);
            dkPlayer.setEnableAudioFocus(false);


            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(soureTitle, false);

            dkPlayer.setVideoController(controller);

            dkPlayer.start();

            // False means the list is only shown; the video started above keeps playing.
            showOther(videoId,false);

        } else {

            showOther(code,true);

        }

    }

    private void showOther(String code,boolean isNeedRefresh){

        // The response handler calls recAdapter, which is assigned a few lines below in this same
        // method.
        getData(code,isNeedRefresh);

        GridLayoutManager other_gridLayoutManager = new GridLayoutManager(this,1);
        recAdapter = new IndexRecDataAdapter(this,others);
        detail_other_video.setLayoutManager(other_gridLayoutManager);
        detail_other_video.setAdapter(recAdapter);
        detail_other_video.setFocusable(false);
        detail_other_video.setNestedScrollingEnabled(false);

        // The listener receives the tapped position, which updateVideoInfo uses as an index into
        // others.
        recAdapter.setOnItemClickListener((index) -> {

            try {
                updateVideoInfo(index);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private void getData(String code,boolean isPlay) {
        RequestGetAdList.getData(code, "1", "40", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("error", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {


                Log.e("返回Info", response);
                // Malformed JSON or missing data is only logged; the list stays empty.
                try {
                    Result result = new Gson().fromJson(response, Result.class);
                    List<Result.DataBean.RecordsBean> records = result.getData().getRecords();
                    recAdapter.updateData(records);
                    // The adapter gets the new records first, and then others is replaced so that
                    // later taps index into the same list.
                    others = records;
                    if (isPlay){
                        // Plays the second record; if fewer than two records arrive, the bounds
                        // check skips it and nothing plays.
                        updateVideoInfo(1);
                    }
                } catch (Exception e) {
                    Log.e("error", "" + e);
                }

            }
        });
    }

    public void updateVideoInfo(int mIndex) {
        try {
            // Accepts indexes from 0 to size minus 1; with 3 records, index 3 is rejected because
            // 3 - 1 >= 3 is false.
            if (mIndex >= 0 && others != null && others.size() - 1 >= mIndex) {


                Result.DataBean.RecordsBean recordsBean =  others.get(mIndex);

                video_title.setText(recordsBean.getTitle());
                video_views.setText(recordsBean.getClickNum() + "次观看");

                // Releasing stops the current video before the new URL is set on the same player.
                dkPlayer.release();
                dkPlayer.setUrl(others.get(mIndex).getResource());
                // The shared controller is cleared first so titles from earlier videos do not pile
                // up on it.
                controller.removeAllControlComponent();
                controller.addDefaultControlComponent(recordsBean.getTitle(), false);
                dkPlayer.setVideoController(controller);
                dkPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed.
        dkPlayer.release();
    }

    /**
     * The click reaches this method through the Butterknife binding, which is the only listener
     * set on iv_back here.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }
}
