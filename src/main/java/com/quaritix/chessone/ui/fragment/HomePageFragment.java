/*
 * Builds the home tab. It inflates the layout, binds views, styles the status and navigation bars,
 * starts a two-image banner and fills a horizontal list with "hot" records fetched over HTTP. The
 * list adapter is created over the `data` field before the request returns. The response callback
 * pushes the parsed records into the adapter and then points `data` at the same list, so the item
 * click handler reads each record's title and resource from the list that is on screen. Taps on
 * the category tiles and buttons each open an activity with fixed extras.
 */
package com.quaritix.chessone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.Result;
import com.quaritix.chessone.http.request.RequestGetAdList;
import com.quaritix.chessone.ui.activity.IndexDetailActivity;
import com.quaritix.chessone.ui.activity.IndexItemActivity;
import com.quaritix.chessone.ui.activity.QPActivity;
import com.quaritix.chessone.ui.activity.ZouziActivity;
import com.quaritix.chessone.ui.adapter.IndexHotDataAdapter;
import com.quaritix.chessone.ui.adapter.IndexRecDataAdapter;
import com.quaritix.chessone.util.GlideImageLoader;
import com.quaritix.chessone.util.StatusBarUtil;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * Backs the hot list. It is replaced by the response list, and the click handler reads it by
     * position, so it must stay in step with what the adapter shows.
     */
    private List<Result.DataBean.RecordsBean> data = new ArrayList<>();
    private List<Result.DataBean.RecordsBean> rec = new ArrayList<>();

    @BindView(R.id.home_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.index_rec)
    RecyclerView indexRec;

    private IndexHotDataAdapter adapter;
    private IndexRecDataAdapter recAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page_item, container, false);
        // Binding must come before initView and showIndexHot, which use the bound recyclerView and
        // the click bindings.
        ButterKnife.bind(this, view);
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000);
        //把我的的topbar近距离布局
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar),getActivity());
        initView(view);
        showIndexHot();
        return view;
    }


    private void initView(View view) {
        setBannerData(view.findViewById(R.id.banner));
    }

    /**
     * Both banner images are local drawable resource ids, passed as Objects for the image loader
     * to resolve.
     */
    private void setBannerData(Banner banner) {
        List<Object> mImageList = new ArrayList<>();
        mImageList.add(R.mipmap.banner_1);
        mImageList.add(R.mipmap.banner2);

        int windowsWith = ScreenUtils.getScreenWidth();
        //banner
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Stretches the banner to the full screen width, whatever width the layout declared.
        layoutParams.width = windowsWith;
        banner.setLayoutParams(layoutParams);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(mImageList);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // Called last, once the loader, images and indicator gravity are set.
        banner.start();
    }


    private void showIndexHot() {
        // Only starts the request. Its response handler uses adapter, which is assigned a few
        // lines below.
        getData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new IndexHotDataAdapter(getActivity(), data);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Focus and nested scrolling are turned off so the horizontal list sits inside the page
        // without taking focus or the page's scroll.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

        // position indexes into data. The try/catch turns an out-of-range position or a bad record
        // into a printed stack trace instead of a crash.
        adapter.setOnItemClickListener(position -> {
            try {
                Intent intent = new Intent(getActivity(), IndexDetailActivity.class);
                intent.putExtra("sourceUrl", data.get(position).getResource());
                intent.putExtra("sourceTitle", data.get(position).getTitle());
                intent.putExtra("videoId", "hot");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }

    private void getData() {
        // Asks for the hot category with the string arguments 1 and 15. Each response replaces the
        // shown list as a whole.
        RequestGetAdList.getData("hot", "1", "15",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("返回Info", response);
                        // Expects a JSON body with data.records; without either, the error is
                        // only logged and the list stays as it was.
                        try {
                            Result resultBean = new Gson().fromJson(response, Result.class);
                            List<Result.DataBean.RecordsBean> records = resultBean.getData().getRecords();
                            // The adapter is updated before data is reassigned. Both then refer to
                            // the same records list, so a clicked position matches its row.
                            adapter.updateData(records);
                            data = records;
                        } catch (Exception e) {
                            Log.e("error", e + "");
                        }
                    }
                });
    }


    /**
     * Every id listed here is bound to this method, and each has a case below.
     */
    @OnClick({R.id.home_item1, R.id.home_item2, R.id.index_bt_item, R.id.index_bt_item1, R.id.home_item3, R.id.home_item4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_item1:
                Intent intent = new Intent(getActivity(), IndexItemActivity.class);
                // code and d_title tell the item screen which section to load and what title to
                // show.
                intent.putExtra("code", "rules");
                intent.putExtra("d_title", "象棋入门");
                startActivity(intent);
                break;
            case R.id.home_item2:
                intent = new Intent(getActivity(), IndexItemActivity.class);
                intent.putExtra("code", "teach");
                intent.putExtra("d_title", "象棋进阶");
                startActivity(intent);
                break;
            case R.id.home_item3:
                //想去棋盘
                intent = new Intent(getActivity(), QPActivity.class);
                intent.putExtra("code", "rec");
                startActivity(intent);
                break;
            case R.id.home_item4:
                startActivity(new Intent(getActivity(), ZouziActivity.class));
                break;

            // These two buttons open the detail screen with only a code extra, unlike hot list
            // clicks, which also pass sourceUrl, sourceTitle and videoId.
            case R.id.index_bt_item:
                intent = new Intent(getActivity(), IndexDetailActivity.class);
                intent.putExtra("code", "teach");
                startActivity(intent);
                break;
            case R.id.index_bt_item1:
                intent = new Intent(getActivity(), IndexDetailActivity.class);
                intent.putExtra("code", "rec");
                startActivity(intent);
                break;
        }
    }


}
