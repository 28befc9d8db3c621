/*
 * Lists records as rows of an image and a title. Tapping an image opens an XPopup full-screen
 * viewer that pages through every record's path, starting at the tapped row. Paths are copied into
 * imgList in the same order as mList, and the constructor, updateData and addData each keep the
 * two lists index-aligned. ImageLoader is the viewer's loader: it shows each image at original
 * size and can download it to a file.
 */
package com.quaritix.chessone.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaritix.chessone.R;
import com.quaritix.chessone.entity.QPBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QPItemDataAdapter extends RecyclerView.Adapter<QPItemDataAdapter.RecyclerViewHolder> {

    private String TAG = "RecordDataAdapter";
    private Activity mActivity;
    private List<QPBean> mList;
    /**
     * Holds one path per record, at the same index as in mList, and serves as the item list handed
     * to the image viewer.
     */
    private ArrayList<Object> imgList = new ArrayList<>();

    private int currentPosition = 0;



    public QPItemDataAdapter(Activity activity, List<QPBean> list) {
        Log.d("TAG--", list.size() +"" );
        this.mActivity = activity;
        // Kept by reference, so updateData and addData change the caller's list too.
        mList = list;
        imgList.clear();
        for(int i=0; i<list.size(); i++){
            imgList.add(list.get(i).getPath());
        }
        Log.d(TAG, "RecordDataAdapter: "+mList.size());
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_qipu, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        Log.d("TAG---class", String.valueOf(position));


        try {
            // An empty or null path clears what a recycled row showed.
            if (!TextUtils.isEmpty(mList.get(position).getPath())) {
                Glide.with(mActivity)
                        .load(mList.get(position).getPath())
                        .into(holder.imageView);
            } else {
                Glide.with(mActivity).clear(holder.imageView);
            }
            holder.titleView.setText(mList.get(position).getTitle());


            // A new listener is set on each bind, so the position it captures is the one this row
            // was last bound to. That position is the viewer's start index into imgList; for
            // example, tapping row 2 opens the viewer on its third path.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(holder.itemView.getContext())
                            .asImageViewer(holder.imageView, position
                                    , imgList,
                                     new OnSrcViewUpdateListener() {
                                        // Left empty, so the source view is not changed as the
                                        // viewer pages.
                                        @Override
                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                        }
                                    }, new ImageLoader())
                            .show();

                }
            });
        } catch (Exception exception) {
            // An exception here, such as a position beyond mList, is printed and the row stays
            // partly bound.
            exception.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.tv_qi_title);
        }
    }


    /**
     * Replaces both lists from newList. If newList is the adapter's own list, clear empties it
     * before the loop reads it, so both lists end up empty.
     */
    public void updateData(List<QPBean> newList){
        mList.clear();
        mList.addAll(newList);
        imgList.clear();
        for(int i=0; i<newList.size(); i++){
            imgList.add(newList.get(i).getPath());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to imgList and mList in the same order, so index i in both still names the same
     * record.
     */
    public void addData(List<QPBean> newList){
        for(int i=0; i<newList.size(); i++){
            imgList.add(newList.get(i).getPath());
        }
        mList.addAll(newList);
        notifyDataSetChanged();
    }


    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // 按原图尺寸加载
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            // Blocks the calling thread until Glide has downloaded the file; any failure is
            // printed and null is returned.
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }





}
