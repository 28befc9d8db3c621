/*
 * Shows a titled list of videos for the category code passed in the intent. It requests the
 * records, puts them into the adapter and keeps them in data. Tapping an item opens
 * IndexDetailActivity with that record's URL and title, and passes the same code as videoId so the
 * detail screen lists the same category.
 */
package com.quaritix.chessone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.Result;
import com.quaritix.chessone.http.request.RequestGetAdList;
import com.quaritix.chessone.ui.adapter.IndexItemDataAdapter;
import com.quaritix.chessone.util.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IndexItemActivity extends AppCompatActivity implements View.OnClickListener{


    @BindView(R.id.index_item_list)
    RecyclerView recyclerView;

    private IndexItemDataAdapter indexItemDataAdapter;

    private List<Result.DataBean.RecordsBean> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_item);

        // 设置状态栏透明以及颜色
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        // The binding must come after setContentView so that index_item_list exists.
        ButterKnife.bind(this);

        TextView webTitle = findViewById(R.id.web_view_title);
        // The screen title comes from the intent's d_title extra.
        webTitle.setText(getIntent().getStringExtra("d_title"));


        initView();

    }

    private void initView(){

        // The response handler uses indexItemDataAdapter, which is assigned just below in this
        // method.
        getRecData();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        indexItemDataAdapter = new IndexItemDataAdapter(this,data);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(indexItemDataAdapter);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);



        // The index refers to data, which the response replaces; a tap on an index that data does
        // not hold throws inside the try and is only logged.
        indexItemDataAdapter.setOnItemClickListener((index) ->{

            try {
                Intent intent = new Intent(this,IndexDetailActivity.class);
                intent.putExtra("sourceUrl",data.get(index).getResource());
                intent.putExtra("sourceTitle",data.get(index).getTitle());
                // No "code" extra is passed, so the detail screen plays sourceUrl directly and
                // loads its list with this category's code.
                intent.putExtra("videoId",getIntent().getStringExtra("code"));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }

        } );



    }

    private void getRecData() {

        // Uses the same request as the detail screen, with "25" in place of its "40".
        RequestGetAdList.getData(getIntent().getStringExtra("code"),"1","25", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("error", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {


                Log.e("返回Info", response);
                try {
                    Result result = new Gson().fromJson(response, Result.class);
                    List<Result.DataBean.RecordsBean> records = result.getData().getRecords();
                    indexItemDataAdapter.updateData(records);
                    // data is replaced after the adapter is updated so that click indexes line up
                    // with the rows shown.
                    data = records;
                } catch (Exception e) {
                    Log.e("error", "" + e);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }
}
