/*
 * Collects a contact and a comment, checks them, and sends them to the server as feedback. A tap
 * on submit calls submitFeedBack, which shows the first validation error it finds. If the input
 * passes, it schedules sendMsg to run after a delay. sendMsg shows a loading dialog and builds a
 * ReqFeedBack request. Its callback closes the loading dialog and shows success or failure
 * according to the server's reply code. The single promptDialog is shared by every step.
 */
package com.quaritix.chessone.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.req.ReqFeedBack;
import com.quaritix.chessone.http.request.RequsetFeedBack;
import com.quaritix.chessone.system.DeviceUuidFactory;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener{
    private EditText feedbackContact,feedbackComment;
    private TextView feedbackSubmit,feedback_history;
    private PromptDialog promptDialog;
    /**
     * Log tag used by the request callbacks.
     */
    private String TAG = FeedBackActivity.class.getSimpleName();
    private Context context = null;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // 设置状态栏透明以及颜色
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);

        // The same dialog shows the error, loading and success states, each with a one-second
        // animation.
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        context = this;

        initView();
    }

    private void initView() {

        // 返回按钮
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);

        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);

        feedback_history = findViewById(R.id.feedback_history);
        feedback_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button and the back arrow have cases here; a tap on any other registered
        // view falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.feedback_submit:
                submitFeedBack();
                break;
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key closes the screen the same way as the back arrow.
        supportFinishAfterTransition();
    }

    /**
     * Checks run in order and only the first failure is shown; for example, contact "abc" fails
     * both the phone and the email test, so the format error appears even when the comment is
     * empty.
     */
    private void submitFeedBack() {
        Log.d("submitFeedBack -- ","=====");
        if (TextUtils.isEmpty(feedbackContact.getText())){
            promptDialog.showError("联系方式不能为空");
        }else if (!isPhone(feedbackContact.getText().toString()) && !isEmail(feedbackContact.getText().toString())){
            promptDialog.showError("请输入正确的联系方式");
        }else if (TextUtils.isEmpty(feedbackComment.getText())){
            promptDialog.showError("意见描述不能为空");
        }else{

            // The Handler is created during a click on the main thread, so sendMsg runs on the
            // main thread half a second later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //execute the task
                    sendMsg();
                }
            },500);
        }
    }

    /**
     * Accepts 11 digits that start with 1 and then 3, 4, 5, 7 or 8; "13812345678" passes, while
     * "12812345678" fails on its second digit; an empty string returns false without matching.
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 0) {
            return phone.matches("^[1][34578][0-9]{9}$");
        }
        return false;
    }

    // 判断邮箱是否合法
    public static boolean isEmail(String email){
        // Null and empty return false before the pattern is compiled; the pattern is compiled
        // again on every call. Each step of the name takes one letter or digit, so a long
        // name that fails does not backtrack through every way of splitting it.
        if (null==email || "".equals(email)) return false;
        Pattern p = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");//复杂匹配
        Matcher m = p.matcher(email);
        if(m.matches()) {
            return true;
        }
        return false;
    }

    private void sendMsg(){

        try {
            // Loading is shown before the request is built, and every callback path dismisses it
            // before showing its result.
            promptDialog.showLoading("提交中...");
            ReqFeedBack data = new ReqFeedBack();
            data.setAppId("chess");
            data.setPhone(feedbackContact.getText().toString());
            data.setOpinion(feedbackComment.getText().toString());
            // The imei field is filled with the device UUID converted to a string.
            data.setImei(String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid()));

            RequsetFeedBack.addData(data, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    Log.e(TAG, "resp : " + response);

                    // An empty body is treated as a failure, the same as an error code.
                    if(!StringUtils.isEmpty(response)){

                        try {
                            JsonObject obj = new Gson().fromJson(response,JsonObject.class);
                            // Only code 2000 counts as success. A non-JSON body or one without
                            // "code" counts as a failure.
                            if(obj.get("code").getAsInt() == 2000){
                                promptDialog.showSuccess("反馈成功");
                            }else {
                                promptDialog.showError("反馈失败");
                            }
                        }catch (Exception e){
                            promptDialog.showError("反馈失败");
                        }
                    }else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while the request is built or queued, after the loading
            // dialog has already been shown.
            promptDialog.showError("反馈失败");
        }

    }
}
