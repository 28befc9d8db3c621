/*
 * Shows one category of chess records as a two-column grid. newInstance stores the category id in
 * the arguments as a string, and onCreate reads it back and resets the paging state. onCreateView
 * binds views, builds the grid and starts one HTML request. The response page is parsed with Jsoup
 * into QPBean items, one per table row, holding the image src and the link title. These items
 * replace the list and hide the loading view. When scrolling reaches the last item, a listener
 * either requests another page or shows a one-time no-more-data prompt, depending on loadFlag,
 * pageIndex, totalPage and showMore.
 */
package com.quaritix.chessone.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.quaritix.chessone.R;
import com.quaritix.chessone.entity.QPBean;
import com.quaritix.chessone.http.request.RequestHtml;
import com.quaritix.chessone.ui.adapter.QPItemDataAdapter;
import com.quaritix.chessone.view.PPTVLoading;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class QPItemFragment extends Fragment {

    private static final String TAG = "QPItemFragment";
    @BindView(R.id.ppt_view)
    PPTVLoading ppt_view;

    /**
     * The category id as a string, taken from the arguments. setDataList puts it into the page
     * address.
     */
    private String mCategoryId;
    private RecyclerView courseRecView;
    private QPItemDataAdapter mRecordListDataAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 列表数据
     */
    private List<QPBean> videoInfoList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 12;
    private int total = 0;
    private int totalPage = 1;
    /**
     * Cleared after a next-page request. Both branches of the end-of-list check need it true.
     */
    private boolean loadFlag = true;
    /**
     * Makes the no-more-data prompt appear only once.
     */
    private boolean showMore = true;

    private PromptDialog promptDialog;


    /**
     * 获得该Fragment的一个实例
     *
     * @param categoryId 内容分类
     */
    public static QPItemFragment newInstance(int categoryId) {
        QPItemFragment fragment = new QPItemFragment();
        Bundle args = new Bundle();
        // Stored as a string because setDataList concatenates it into the request address; for
        // example, 5 becomes "5".
        args.putString("categoryId", String.valueOf(categoryId));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCategoryId stays null and the concatenated address contains the text
        // null.
        if (getArguments() != null) {
            mCategoryId = getArguments().getString("categoryId");
        }

        Log.d(TAG, "getActivity = " + getActivity());

        promptDialog = new PromptDialog(getActivity());

        // Restates the field defaults, so paging starts from page 1 with loading allowed.
        pageIndex = 1;
        pageSize = 12;
        total = 0;
        totalPage = 1;
        loadFlag = true;
        showMore = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_qp, container, false);
        ButterKnife.bind(this, view);
        //视图
        initView(view);
        //数据
        initData();
        return view;
    }

    /**
     * 视图
     *
     * @param view
     */
    private void initView(View view) {
        courseRecView = view.findViewById(R.id.recyclerView);
    }

    /**
     * 数据
     */
    private void initData() {
        //第一次进来先展示第一页
        setDataList(mCategoryId);

 //recyclerView-GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with the empty list. The response later hands it the parsed list
        // through updateData and also reassigns videoInfoList, which the scroll listener measures.
        mRecordListDataAdapter = new QPItemDataAdapter(getActivity(), videoInfoList);
        courseRecView.setLayoutManager(gridLayoutManager);
        courseRecView.setAdapter(mRecordListDataAdapter);
        courseRecView.setFocusable(false);
        courseRecView.setNestedScrollingEnabled(false);

        //recyclerView-controll
        courseRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Example: with 12 items and last visible index 11, the increment gives 12, which
                // equals the size, so the end is reached. currentPos > 0 rules out index 0 and -1,
                // which is returned when nothing is visible.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                Log.d(TAG, "loadFlag = " + loadFlag);

                if (currentPos > 0 && ++currentPos == videoInfoList.size()) {
                    // Requests the next page only while totalPage > pageIndex. For example, with
                    // pageIndex 1 and totalPage 3, pageIndex becomes 2 and a request starts.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;

                        Log.d(TAG, "加载下一页--pageIndex=-" + pageIndex + "-mCategoryId--" + mCategoryId);

                        setDataList(mCategoryId);

                        // Cleared after the request so that later scroll events do not start more
                        // requests.
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        //没有更多数据了
                        promptDialog.showInfo("没有更多数据...");
                        // Set false so the prompt shows only once.
                        showMore = false;
                    }
                }
            }
        });

    }

    private void setDataList(String code) {

        // The address is built from the category code. A parsed page replaces the whole list
        // rather than appending to it.
        RequestHtml.getData("http://g.onegreen.net/chess/List/List_" + code + ".html",
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e);
                        // On failure the loading view is hidden and an error prompt is shown. The
                        // list keeps whatever it had.
                        ppt_view.setVisibility(View.GONE);
                        promptDialog.showError("加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "setDataList: " + code);
                        // A null or empty body leaves both the list and the loading view
                        // unchanged.
                        if (!StringUtils.isEmpty(response)) {
                            try {
                                // jsoup解析页面中的棋谱列表
                                Document doc = Jsoup.parse(response);
                                // Expects an element with id main3 holding a table; each row needs
                                // an img and an a, or the page is only logged.
                                Element main = doc.getElementById("main3");

                                // 取第一个表格中的每一行
                                Elements elements = main.select("table");
                                // Only the first table inside main3 is read. get(0) throws when
                                // there is no table, and the catch below handles it.
                                elements = elements.get(0).select("tr");
                                List<QPBean> imageList = new ArrayList<>();
                                for (Element element : elements) {
                                    QPBean bean = new QPBean();
                                    String path = element.select("img").get(0).attr("src");
                                    bean.setTitle(element.select("a").get(0).attr("title"));
                                    bean.setPath(path);
                                    imageList.add(bean);
                                    System.out.println(bean);
                                }

                                // videoInfoList is reassigned before the adapter update, so the
                                // scroll listener's size check uses the new count.
                                videoInfoList = imageList;
                                mRecordListDataAdapter.updateData(imageList);
                                // The loading view is hidden only after a successful parse.
                                ppt_view.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.e(TAG, "setDataList: " + e);
                            }
                        }
                    }
                });
    }


}
