/*
 * Binds one ModelReturnHistory to each row_return_history row: its image is loaded by Glide with
 * the shared request options, its return and order numbers get a # prefix, and it shows the update
 * date and the status run through Utils.capitalizeEveryInitial. The list is held by reference, so
 * changes the caller makes show after a notify call. A tap on a row reports its current layout
 * position to the listener.
 */
package com.welbevik.india.ui.returnlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelReturnHistory;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

/**
 * One row a return: its image, numbers, date and status; a tap goes to the listener.
 */
public class ReturnListAdapter extends RecyclerView.Adapter<ReturnListAdapter.ViewHolder> {

    private final AppCompatActivity mActivity;
    private final ArrayList<ModelReturnHistory> returnHistories;
    /**
     * The listener gets only the position, so it must read the item from the same list it gave the
     * adapter.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public ReturnListAdapter(AppCompatActivity activity, ArrayList<ModelReturnHistory> returnHistories,
                             OnItemClickListener listener) {
        this.mActivity = activity;
        this.returnHistories = returnHistories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_return_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelReturnHistory history = returnHistories.get(position);
        Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(history.getImage()).into(holder.ivImage);
        // For example, an rma id of 42 shows as #42.
        holder.tvReturnId.setText("#" + history.getRmaId());
        holder.tvOrderId.setText("#" + history.getIncrementId());
        // The date is shown exactly as the model gives it, with no formatting.
        holder.tvDate.setText(history.getUpdatedAt());
        holder.tvStatus.setText(Utils.capitalizeEveryInitial(history.getStatus()));
    }

    @Override
    public int getItemCount() {
        return returnHistories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvReturnId, tvOrderId, tvDate, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.row_return_history_image);
            tvReturnId = itemView.findViewById(R.id.row_return_history_return_id);
            tvOrderId = itemView.findViewById(R.id.row_return_history_order_id);
            tvDate = itemView.findViewById(R.id.row_return_history_date);
            tvStatus = itemView.findViewById(R.id.row_return_history_status);
            // The listener is set once per holder, not on every bind, and reads the position at
            // tap time, so a recycled row reports the item it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }
    }
}
