/*
 * Binds information items to text-only rows that show a title and a time prefixed by a fixed
 * label, and passes taps to OnItemClickListener. The list is held by reference and refilled in
 * place by updateData. Each tap stores the position, calls the listener if one is set, then
 * rebinds every row.
 */
package com.quaritix.chessone.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritix.chessone.R;
import com.quaritix.chessone.bean.InfomationBean;

import java.util.List;

public class ZixunDataAdapter extends RecyclerView.Adapter<ZixunDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<InfomationBean> mList;
    private int currentPosition = 0;



    public ZixunDataAdapter(Activity activity, List<InfomationBean> list) {
        // Calls size() before assigning, so a null list throws here.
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_zixun, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);

        try {
            recyclerViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when tapped because this listener is bound to the holder once. It is
                    // RecyclerView.NO_POSITION (-1) when the holder has no position, and the
                    // listener gets that value.
                    currentPosition = recyclerViewHolder.getAdapterPosition();

                    Log.d("TAG", "IndexHotDataAdapter=======> not null item click");
                    if (onItemClickListener != null) {
                        Log.d("TAG", "IndexHotDataAdapter=======> item click");
                        onItemClickListener.onItemClick(currentPosition);
                    }
                    // All rows are rebound after each tap, with or without a listener.
                    notifyDataSetChanged();

                }
            });
        } catch (Exception exception) {

        }


        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Stops RecyclerView from reusing this holder for other positions.
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));


        holder.zx_title.setText(mList.get(position).getTitle());
        // Concatenation turns the time into text after the label, whatever type getTime returns.
        holder.zx_time.setText("创建时间："+mList.get(position).getTime());

    }



    /**
     * Clears the held list, copies newList in and refreshes. Giving it the adapter's own list
     * leaves it empty, as clear runs first. A thrown exception is printed and the refresh is
     * skipped.
     */
    public void updateData(List<InfomationBean> newList){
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

        private TextView zx_title;
        private TextView zx_time;
        private LinearLayout itemContainer;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

           zx_title = itemView.findViewById(R.id.zx_title);

            zx_time = itemView.findViewById(R.id.zx_time);
            itemContainer = itemView.findViewById(R.id.zx_container);
        }
    }
}
