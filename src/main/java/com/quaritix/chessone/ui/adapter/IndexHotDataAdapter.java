/*
 * Binds a list of records to rows that show a Glide-loaded image, a title and a share count, and
 * reports taps through OnItemClickListener. The list passed in is kept by reference, so updateData
 * also changes the caller's list. Each tap records the position, calls the listener, then rebinds
 * every row.
 */
package com.quaritix.chessone.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.Result;

import java.util.List;

public class IndexHotDataAdapter extends RecyclerView.Adapter<IndexHotDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<Result.DataBean.RecordsBean> mList;
    private int currentPosition = 0;



    public IndexHotDataAdapter(Activity activity, List<Result.DataBean.RecordsBean> list) {
        // Reads list.size() first, so a null list throws before any field is set.
        Log.d("TAG--", list.size() +"" );
        this.mActivity = activity;
        mList = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--", "onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_index_hot, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);

        try {
            recyclerViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because the listener is set once per
                    // holder. It is RecyclerView.NO_POSITION (-1) if the holder is not bound, and
                    // that value goes to the listener as is.
                    currentPosition = recyclerViewHolder.getAdapterPosition();

                    Log.d("TAG", "IndexHotDataAdapter=======> not null item click");
                    if (onItemClickListener != null) {
                        Log.d("TAG", "IndexHotDataAdapter=======> item click");
                        onItemClickListener.onItemClick(currentPosition);
                    }
                    // Rebinds all rows after every tap, even when no listener is set.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception exception) {

        }


        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of the recycled view
        // pool.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));



        Glide.with(mActivity)
                .load(mList.get(position).getAvatar())
                .into(holder.imageView);


        holder.titleView.setText(mList.get(position).getTitle());
        // Concatenating with "" makes the argument a String, so the text overload of setText is
        // used rather than the resource-id one.
        holder.lookView.setText(""+ mList.get(position).getShareNum());

    }



    /**
     * Empties the held list, copies newList in and refreshes all rows. Passing the list the
     * adapter already holds leaves it empty, since clear runs first. An exception, for example
     * from a list that cannot be modified, is printed and the view is not refreshed.
     */
    public void updateData(List<Result.DataBean.RecordsBean> newList){
        try {
            mList.clear();
            mList.addAll(newList);
            notifyDataSetChanged();
        }catch (Exception exception){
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
        private TextView lookView;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.index_hot_image);

            titleView = itemView.findViewById(R.id.index_hot_title);
            lookView = itemView.findViewById(R.id.index_stu_count);
            itemContainer = itemView.findViewById(R.id.index_hot_container);
        }
    }
}
