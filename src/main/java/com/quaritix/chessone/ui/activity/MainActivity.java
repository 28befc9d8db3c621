/*
 * Hosts the app's main tabs: a ViewPager of fragments kept in step with a bottom navigation menu.
 * The stored game flag, read once in initView, decides whether the duiyi tab and its VSFragment
 * exist, giving either four pages or three. Swiping selects and re-icons the menu item at the same
 * index, and tapping an item moves the pager, so menu order and fragment order must stay
 * identical. Back asks for confirmation and then ends the process.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.quaritix.chessone.R;
import com.quaritix.chessone.ui.fragment.HomePageFragment;
import com.quaritix.chessone.ui.fragment.MyFragment;
import com.quaritix.chessone.ui.fragment.VSFragment;
import com.quaritix.chessone.ui.fragment.ZeXunFragment;
import com.quaritix.chessone.util.CollectUtil;
import com.quaritix.chessone.util.DeviceUtils;
import com.quaritix.chessone.util.SPUtils;
import com.quaritix.chessone.view.YsDialog;
import com.kongzue.dialog.v2.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    private ViewPager viewPager;
    private BottomNavigationView bottomNavigationView;

    private String mYs;
    private String game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.addDevice(this);
        setContentView(R.layout.activity_main);
        YsDialog.getInstance(this);
        CollectUtil.collect(this,"Index");
        initView();
    }

    private void initView() {
        // When the value is "1", the duiyi item and VSFragment are left out; any other value keeps
        // all four tabs.
        game = SPUtils.getInstance().getString("game");
        Log.e("MainActivity", "onCreate: " + game);

        this.viewPager = findViewById(R.id.viewPager);
        this.bottomNavigationView = findViewById(R.id.bottom_view);
        // A null tint keeps the icons' own colours, because the selected look comes from swapping
        // icons rather than from tinting.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // The item is removed before the listeners are attached, so getItem(position) in
        // onPageSelected lines up with that page.
        if ("1".equals(game)) {
            bottomNavigationView.getMenu().removeItem(R.id.duiyi);
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Position maps straight to a menu index; for example, with game "1" page 2 is the
                // me item, because duiyi was removed.
                MenuItem item = bottomNavigationView.getMenu().getItem(position);
                item.setChecked(true);


                // All icons are reset first, then only the selected item gets its highlighted
                // icon.
                resetToDefauleZIcon();
                int itemId = item.getItemId();
                if (itemId == R.id.shouye) {
                    item.setIcon(R.mipmap.home_n);
                } else if (itemId == R.id.zixun) {
                    item.setIcon(R.mipmap.zixun_n);
                } else if (itemId == R.id.duiyi) {
                    item.setIcon(R.mipmap.tab_icon_duiyi_s);
                } else if (itemId == R.id.me) {
                    item.setIcon(R.mipmap.my_n);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Order here must match the menu: home, zixun, the optional VS page, then my.
        List<Fragment> mList = new ArrayList<>();

        mList.add(new HomePageFragment());
        mList.add(new ZeXunFragment());

        if (!"1".equals(game)) {
            mList.add(new VSFragment());
        }

        mList.add(new MyFragment());

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };

        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side alive; with four pages, from page 1 all others are
        // retained, while from page 0 page 3 may be destroyed.
        viewPager.setOffscreenPageLimit(2);


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                resetToDefauleZIcon();
                switch (item.getItemId()) {
                    case R.id.shouye:
                        viewPager.setCurrentItem(0);
                        item.setIcon(R.mipmap.home_n);
                        break;
                    case R.id.zixun:
                        viewPager.setCurrentItem(1);
                        item.setIcon(R.mipmap.zixun_n);
                        break;
                    // This case only occurs when game is not "1", since otherwise the item is
                    // removed.
                    case R.id.duiyi:
                        viewPager.setCurrentItem(2);
                        item.setIcon(R.mipmap.tab_icon_duiyi_s);
                        break;
                    case R.id.me:
                        // Without duiyi, the my page sits at index 2 instead of 3.
                        if ("1".equals(game)) {
                            viewPager.setCurrentItem(2);

                        } else {
                            viewPager.setCurrentItem(3);
                        }
                        item.setIcon(R.mipmap.my_n);
                        break;
                }

                // False leaves marking the item to onPageSelected, which setCurrentItem triggers
                // when the page actually changes.
                return false;
            }
        });
    }


    private void resetToDefauleZIcon() {
        // Re-reads the flag rather than using the game field; the duiyi item is skipped under the
        // same "1" test that removed it, since findItem would not find it.
        String qianqi = SPUtils.getInstance().getString("game");
        bottomNavigationView.getMenu().findItem(R.id.shouye).setIcon(R.mipmap.home_s);
        bottomNavigationView.getMenu().findItem(R.id.zixun).setIcon(R.mipmap.zixun_s);
        if (!"1".equals(qianqi)) {
            bottomNavigationView.getMenu().findItem(R.id.duiyi).setIcon(R.mipmap.tab_icon_duiyi_n);
        }
        bottomNavigationView.getMenu().findItem(R.id.me).setIcon(R.mipmap.my_s);

    }


    @Override
    public void onBackPressed() {
        // Confirming runs the normal back handling and then System.exit(0), ending the whole
        // process; cancelling only closes the dialog, which setCanCancel also lets the user
        // dismiss.
        SelectDialog.show(this, "温馨提示", "您确定退出应用吗？",
                "确定", (dialog, which) -> {
                    super.onBackPressed();
                    System.exit(0);
                }, "取消", (dialog, which) -> {
                }).setCanCancel(true);
    }
}
