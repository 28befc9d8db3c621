/*
 * Shows records as rows with an image loaded by Glide, a title and a count with a fixed suffix,
 * and forwards taps to an optional OnItemClickListener. The adapter works on the caller's list
 * object itself, which updateData refills in place. Each tap saves its position, calls the
 * listener and rebinds every row.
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

public class IndexRecDataAdapter extends RecyclerView.Adapter<IndexRecDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<Result.DataBean.RecordsBean> mList;
    private int currentPosition = 0;



    public IndexRecDataAdapter(Activity activity, List<Result.DataBean.RecordsBean> list) {
        // list.size() is evaluated first, so a null list throws before the fields are set.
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_index_rec, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);

        try {
            // The handler belongs to the holder, not to a position, which is why the position is
            // looked up inside onClick.
            recyclerViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Holds the holder's current index, or RecyclerView.NO_POSITION (-1) if it has
                    // none, and the listener receives that value as is.
                    currentPosition = recyclerViewHolder.getAdapterPosition();

                    Log.d("TAG", "IndexHotDataAdapter=======> not null item click");
                    if (onItemClickListener != null) {
                        Log.d("TAG", "IndexHotDataAdapter=======> item click");
                        onItemClickListener.onItemClick(currentPosition);
                    }
                    // Rebinds every row after any tap, whether or not a listener was set.
                    notifyDataSetChanged();

                }
            });
        } catch (Exception exception) {

        }


        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Disables recycling for this holder, so it is not handed to another position.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));



        Glide.with(mActivity)
                .load(mList.get(position).getAvatar())
                .into(holder.imageView);


        holder.titleView.setText(mList.get(position).getTitle());
        // The count is joined to a fixed suffix, so a value of 5 shows as 5 followed by the suffix
        // text.
        holder.lookView.setText(mList.get(position).getShareNum()+"人最近学习");

    }



    /**
     * Refills the held list from newList and redraws. Handing in the adapter's own list empties
     * it, since clear comes first. An exception, for example from an unmodifiable list, is printed
     * and the refresh is skipped.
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
            itemContainer = itemView.findViewById(R.id.index_rec_container);
        }
    }
}
