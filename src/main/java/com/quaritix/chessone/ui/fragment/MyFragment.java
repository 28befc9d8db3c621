/*
 * Shows the settings tab. It sets up the bars and a version label and answers five taps. The clean
 * and update-check taps show a loading prompt, then a fixed info message two seconds later, both
 * through the one PromptDialog. Feedback opens its own screen, and the user agreement and privacy
 * taps open a web view screen with url and title extras.
 */
package com.quaritix.chessone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaritix.chessone.R;
import com.quaritix.chessone.ui.activity.FeedBackActivity;
import com.quaritix.chessone.ui.activity.WebViewActivity;
import com.quaritix.chessone.util.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class MyFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.version)
    TextView vsersion;
    /**
     * Created in onCreateView and reused by every dialog call.
     */
    private PromptDialog promptDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);

        promptDialog = new PromptDialog(getActivity());
        promptDialog.setViewAnimDuration(800);
        StatusBarUtil.setNavbarColor(getActivity());
        StatusBarUtil.setStatusBar(getActivity(), R.color.color_00000000);
        //把我的的topbar近距离布局
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getActivity());

        //v1.0.0
        vsersion.setText("1.0.0");

        return view;
    }

    @OnClick({R.id.clean, R.id.yijian, R.id.gengxin, R.id.yonghu, R.id.yinsi})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean:        //清理
                dialog("清理中...", "清理成功");
                break;
            case R.id.yijian:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.gengxin:
                dialog("检测中...", "已是最新版本");
                break;
            case R.id.yonghu:
                Intent yonghu = new Intent(getActivity(), WebViewActivity.class);
                // Here the url extra is the plain key yonghu, while the yinsi case below passes a
                // full address.
                yonghu.putExtra("url", "yonghu");
                yonghu.putExtra("title", "用户协议");
                startActivity(yonghu);
                break;
            case R.id.yinsi:
                Intent yinsi = new Intent(getActivity(), WebViewActivity.class);
                yinsi.putExtra("url", "http://203.0.113.10/Privacy/");
                yinsi.putExtra("title", "隐私政策");
                startActivity(yinsi);
                break;
        }
    }

    /**
     * Shows jiancha as a loading prompt, then replaces it with info after 2000 ms. No work is
     * awaited, so the second message is always the text passed in.
     */
    private void dialog(String jiancha, String info) {
        promptDialog.showLoading(jiancha);
        // This Handler is bound to the main looper, because onClick runs on the UI thread, so
        // showInfo also runs there.
        new Handler().postDelayed(() -> {
            promptDialog.showInfo(info);
        }, 2000);
    }
}
