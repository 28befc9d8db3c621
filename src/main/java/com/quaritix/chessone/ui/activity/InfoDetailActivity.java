/*
 * Shows one news article: the title and time come from the launching intent, then the page at
 * sourceUrl is fetched and parsed with Jsoup into a header image and one text view per paragraph.
 * initData runs after ButterKnife.bind, so the bound views exist when the callback fills them.
 */
package com.quaritix.chessone.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.quaritix.chessone.R;
import com.quaritix.chessone.http.request.RequestHtml;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoDetailActivity extends AppCompatActivity {


    @BindView(R.id.zx_img)
    ImageView zx_img;
    @BindView(R.id.zx_d_time)
    TextView zx_d_time;
    @BindView(R.id.zx_d_title)
    TextView zx_d_title;
    @BindView(R.id.content)
    LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // Binding must follow setContentView, since the required-view lookups throw if the layout
        // is not yet inflated.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        String time = getIntent().getStringExtra("time");
        Log.e("url", sourceUrl);
        Log.e("title", sourceTitle);
        Log.e("time", time);
        zx_d_title.setText(sourceTitle);
        zx_d_time.setText(time);
        // With no URL nothing is requested, and only the title and time are shown.
        if (!StringUtils.isEmpty(sourceUrl)) {
            getData(sourceUrl);
        }
    }

    private void getData(String url) {
        RequestHtml.getData(url, new StringCallback() {
            // A failed request leaves the screen with just the title and time.
            @Override
            public void onError(Call call, Exception e, int id) {

            }


            @Override
            public void onResponse(String response, int id) {
                // A page that arrives after the screen was closed is dropped.
                if (!StringUtils.isEmpty(response) && !isDestroyed()) {
                    Document document = Jsoup.parse(response);
                    // The article body is expected in elements with class bd; a page without any
                    // is ignored.
                    Elements elements = document.getElementsByClass("bd");
                    if (elements != null && !elements.isEmpty()) {
                        //图片
                        Element element = elements.get(0);
                        Elements imgs = element.select("img");
                        // attr returns the src of the first img that has one, or an empty string
                        // when there is none, which hides the image view.
                        String url = imgs.attr("src");
                        if (!StringUtils.isEmpty(url)) {
                            Glide.with(InfoDetailActivity.this).load("http:" + url).into(zx_img);
                        } else {
                            zx_img.setVisibility(View.GONE);
                        }
                        //文章
                        Elements paragraphs = elements.select("p");
                        // Paragraphs are collected from every bd element, not only the first, and
                        // added in document order; text() trims, so blank paragraphs are skipped.
                        for (Element paragraph : paragraphs) {
                            if (!StringUtils.isEmpty(paragraph.text())) {
                                TextView textView = new TextView(InfoDetailActivity.this);
                                // Padding is in pixels: 15 above and below, 5 on the right; the
                                // two leading tabs indent the first line.
                                textView.setPadding(0, 15, 5, 15);
                                textView.setText("\t\t"+paragraph.text());
                                textView.setGravity(Gravity.LEFT);
                                content.addView(textView);
                            }

                        }
                    }
                }
            }
        });
    }
}
