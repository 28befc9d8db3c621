/*
 * Shows a consent dialog built from the dialog_yinsi layout unless the stored "ysxy" preference
 * already reads "1". The static entry point creates a YsDialog only to call showYsDialog, which
 * checks SPUtils and then has the nested Builder inflate the layout into a second, themed
 * YsDialog. Builder.create wires the two buttons: tv_close dismisses the dialog and saves "ysxy"
 * as "1", while tv_finish dismisses it and opens a prompt whose confirm button ends the process.
 * The description text ends with two tappable spans that open WebViewActivity with url and title
 * extras.
 */
package com.quaritix.chessone.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritix.chessone.R;
import com.quaritix.chessone.ui.activity.WebViewActivity;
import com.quaritix.chessone.util.SPUtils;
import com.kongzue.dialog.v2.SelectDialog;

import me.leefeng.promptlibrary.PromptDialog;

public class YsDialog extends Dialog {
    /**
     * Set by showYsDialog; nothing else in the class reads it.
     */
    private Activity activity;

    public static void getInstance(Activity activity) {
        new YsDialog(activity).showYsDialog(activity);
    }

    /**
     * 仅在尚未同意隐私协议时显示对话框
     */
    public void showYsDialog(Activity activity) {
        this.activity = activity;
        // Any value other than "1" counts as not yet agreed, including the default "0" returned
        // when the key is missing.
        if (!SPUtils.getInstance().getString("ysxy", "0").equals("1")) {
            // The dialog shown is the one Builder constructs from the activity, not this instance.
            new Builder(activity).create().show();
        }

    }

    public YsDialog(Activity context) {
        super(context);
    }

    /**
     * Only Builder calls this constructor, to apply the AppCompat dialog theme.
     */
    private YsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private YsDialog mDialog;
        private Activity mContext;
        private View mLayout;
        private TextView mClose;
        private TextView mFinish;
        private TextView mDescribe;
        private PromptDialog promptDialog;

        public Builder(Activity context) {
            mContext = context;
            promptDialog = new PromptDialog(mContext);
            mDialog = new YsDialog(mContext, R.style.Theme_AppCompat_Dialog);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params are supplied by the addContentView
            // call below.
            mLayout = layoutInflater.inflate(R.layout.dialog_yinsi, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mClose = mLayout.findViewById(R.id.tv_close);
            mFinish = mLayout.findViewById(R.id.tv_finish);
            mDescribe = mLayout.findViewById(R.id.tv_desc);

        }

        public YsDialog create() {


            mClose.setOnClickListener(v -> {
                mDialog.dismiss();
                // Saving "1" here makes the check in showYsDialog skip the dialog on later calls.
                SPUtils.getInstance().put("ysxy", "1");
            });
            mFinish.setOnClickListener(v -> {
                mDialog.dismiss();
                // The confirm callback ends the process with System.exit(0). The second button has
                // an empty label and does nothing, and setCanCancel(true) lets the prompt be
                // dismissed, leaving the app running with nothing saved.
                SelectDialog.show(mContext, "温馨提示", "未同意协议，暂无权限操作。", "确定", (dialog, which) -> {
                    System.exit(0);
                }, "", (dialog, which) -> {
                }).setCanCancel(true);
            });

            mDescribe.setText("欢迎使用本产品！\n\n" +
                    "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。\n\n" +
                    "详情请查看");
            // Sets the same mLayout that the constructor already added with addContentView.
            mDialog.setContentView(mLayout);
            // The back key can cancel the dialog but outside touches cannot; cancelling stores
            // nothing, so the dialog appears again on the next call.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);


            SpannableString privacyLink = new SpannableString("《隐私政策》");
            SpannableString agreementLink = new SpannableString("《用户协议》");
            // The span runs from 0 to the string's full length of 6 characters, so a tap on any
            // part of 《隐私政策》 opens the page.
            privacyLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", "http://203.0.113.10/Privacy/");
                    intent.putExtra("title", "隐私政策");
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Clears the underline that the default draw state adds, while the link colour
                    // stays.
                    ds.setUnderlineText(false);
                }
            }, 0, privacyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            agreementLink.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Unlike the privacy span, this one passes the literal "yonghu" as the url
                    // extra rather than an http address.
                    intent.putExtra("url", "yonghu");
                    intent.putExtra("title", "用户协议");
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 0, agreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The spans are appended after the "详情请查看" text, so the text ends with 《隐私政策》和《用户协议》.
            mDescribe.append(privacyLink);
            mDescribe.append("和");
            mDescribe.append(agreementLink);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
            // onClick handlers.
            mDescribe.setMovementMethod(LinkMovementMethod.getInstance());

            return mDialog;
        }
    }


}
