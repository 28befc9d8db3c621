/*
 * Shows a tabbed screen with one QPItemFragment per fixed category. initView looks up the tab
 * strip and pager, then getVideoCategoryList builds titles and fragments at matching indexes and
 * attaches them. initView must run before initData, because the list step uses both views. The
 * back arrow and the back key both leave through supportFinishAfterTransition.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaritix.chessone.R;
import com.quaritix.chessone.entity.Category;
import com.quaritix.chessone.ui.adapter.QPAdapter;
import com.quaritix.chessone.ui.fragment.QPItemFragment;
import com.quaritix.chessone.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class QPActivity extends AppCompatActivity implements View.OnClickListener, OnTabSelectListener {
    private String TAG = "CourseDetailActivity";
    private PromptDialog promptDialog;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;//TabLayout下面的内容
    /**
     * mTitles[i] is the label of the tab whose page is mFragments.get(i).
     */
    private String[] mTitles;//TayLayout标题
    private ArrayList<Fragment> mFragments = new ArrayList<>();//TabLayout下面的内容
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qp);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        ButterKnife.bind(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // supportFinishAfterTransition finishes after any exit transition has run, the
                // same path the back key takes.
                supportFinishAfterTransition();
            }
        });
        initView();
        initData();
    }

    private void initData() {
        getVideoCategoryList();
    }


    /**
     * 获取视频类别
     */
    private void getVideoCategoryList() {
        // Called from onCreate on the UI thread, so the block runs immediately rather than being
        // queued.
        runOnUiThread(() -> {
            List<Category> mVideoCategoryList = new ArrayList<>();
            // Each category pairs an id passed to its fragment with the tab title; list order is
            // tab order.
            mVideoCategoryList.add(new Category(977, "杀法大全"));
            mVideoCategoryList.add(new Category(978, "古谱残局"));
            mVideoCategoryList.add(new Category(1429, "残局求解"));
            mVideoCategoryList.add(new Category(992, "残局棋谱"));
            // An empty list would leave the pager without an adapter and the tab strip unset.
            if (mVideoCategoryList.size() > 0) {
                mTitles = new String[mVideoCategoryList.size()];
                for (int i = 0; i < mVideoCategoryList.size(); i++) {
                    mTitles[i] = mVideoCategoryList.get(i).getCategoryName();
                    mFragments.add(QPItemFragment.newInstance(mVideoCategoryList.get(i).getCategoryId()));
                }
                // A limit equal to the page count, four here, keeps every category fragment alive
                // once created, so switching tabs does not rebuild them.
                mViewPager.setOffscreenPageLimit(mFragments.size());
                mViewPager.setAdapter(new QPAdapter(getSupportFragmentManager(), mTitles, mFragments));
                // The tab strip reads the pager's adapter, so it is attached only after
                // setAdapter.
                mSlidingTabLayout.setViewPager(mViewPager);

            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTabSelect(int position) {

        // Both tab callbacks only show a toast with the tab index; they come from the listener set
        // in initView.
        Toast.makeText(this, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(this, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();

    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        mViewPager = findViewById(R.id.vp);
        mSlidingTabLayout = findViewById(R.id.slidingTabLayout);
        mSlidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

    }
}
