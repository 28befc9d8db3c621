/*
 * Shows news items scraped from an HTML page. The view starts with an empty adapter, one request
 * fetches the page, Jsoup turns each list entry into a bean, and the adapter and the data field
 * both receive the new list. A tap reads title, link and time from data by position and passes
 * them to the detail activity as extras.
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

import com.blankj.utilcode.util.StringUtils;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.InfomationBean;
import com.quaritix.chessone.http.request.RequestHtml;
import com.quaritix.chessone.ui.activity.InfoDetailActivity;
import com.quaritix.chessone.ui.adapter.ZixunDataAdapter;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * News tab: the items of the chess site's news list page; a tap opens the article.
 */
public class ZeXunFragment extends Fragment {
    private static final String TAG = "ZeXunFragment";
    /**
     * Also serves as the base URI for parsing, so relative hrefs in the page resolve to absolute
     * addresses.
     */
    static final String NEWS_URL = "http://g.onegreen.net/chess/news/List_1.html";

    /**
     * Read by the click listener and replaced as a whole on each response; it must hold the same
     * items in the same order as the adapter for a tapped position to map to the right article.
     */
    private List<InfomationBean> data = new ArrayList<>();
    private ZixunDataAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zixun, container, false);
        StatusBarUtil.setMyBarHeight(view.findViewById(R.id.my_topbar), getActivity());

        RecyclerView list = view.findViewById(R.id.zixun_list);
        adapter = new ZixunDataAdapter(getActivity(), new ArrayList<>());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Any exception from the lookup or the launch is printed instead of crashing the
            // screen.
            try {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                intent.putExtra("sourceUrl", data.get(position).getUrl());
                intent.putExtra("sourceTitle", data.get(position).getTitle());
                intent.putExtra("time", data.get(position).getTime());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Runs only after the adapter exists, since the response handler writes into it.
        getData();
        return view;
    }

    private void getData() {
        RequestHtml.getData(NEWS_URL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body leaves both the list and data unchanged.
                if (StringUtils.isEmpty(response)) {
                    return;
                }
                List<InfomationBean> news = new ArrayList<>();
                for (Element li : Jsoup.parse(response, NEWS_URL).select("ul.news li")) {
                    Element link = li.selectFirst("a");
                    // Entries without a link are skipped; an entry with no .time element yields an
                    // empty time string.
                    if (link != null) {
                        news.add(new InfomationBean(link.text(), li.select(".time").text(), link.absUrl("href")));
                    }
                }
                adapter.updateData(news);
                data = news;
            }
        });
    }
}
