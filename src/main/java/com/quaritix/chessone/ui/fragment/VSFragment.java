/*
 * Shows the versus tab, whose play button opens the chess game screen. The first tap loads the
 * book data from the asset book.dat on a background thread, then starts the game on the UI thread.
 * Later taps start the game directly. The loaded flag is static, so every instance shares it for
 * the life of the process.
 */
package com.quaritix.chessone.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.quaritix.chessone.R;
import com.quaritix.chessone.game.Position;
import com.quaritix.chessone.ui.activity.ChessUiActivity;
import com.quaritix.chessone.util.StatusBarUtil;

public class VSFragment extends Fragment {

    @BindView(R.id.btn_play)
    TextView btn_play;

    /**
     * Static: set once the book loads and shared by all instances, so taps after a successful load
     * skip loading.
     */
    private static boolean mDataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vs_item, container, false);
        ButterKnife.bind(this, view);

        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000);
        //把我的的topbar近距离布局
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getActivity());

        init(view);

        return view;
    }

    private void init(View view) {
        // Exceptions while starting are printed rather than thrown, so a failed start leaves the
        // tab as it is.
        btn_play.setOnClickListener(v -> {
            Log.e("vs", "init");
            try {
                if (mDataLoaded) {
                    startGame();
                } else {
                    loadBookAndStartGame();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });
    }

    private void startGame() {
        ActivityUtils.startActivity(ChessUiActivity.class);
    }

    private void loadBookAndStartGame() {
        // Reading and parsing the asset runs off the UI thread. startGame must then be sent back
        // to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // getActivity can be null here if the fragment is detached before the thread
                    // runs. The resulting exception is caught like any load error.
                    Position.loadBook(getActivity().getAssets().open("book.dat"));
                    // Set only when loadBook returns without throwing, so a failed load is tried
                    // again on the next tap.
                    mDataLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The game screen is opened whether or not the book loaded, unless the tab has
                // been left.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        startGame();
                    });
                }
            }
        }.start();
    }
}
