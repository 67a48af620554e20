/*
 * Binds a list of SRModel entries to cards in a RecyclerView, each showing a title and a number
 * starting at 1. Tapping a card starts PoemActivity with the entry's id, title and data under the
 * extra keys PoemActivity reads, so these keys must match there.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SRRvAdapter extends RecyclerView.Adapter<SRRvAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * The adapter keeps the list it is given; getItemCount reads its size on each call.
     */
    private final ArrayList<SRModel> mData;
    public SRRvAdapter(Context mContext, ArrayList<SRModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.poem_list_cv_sr, parent, false);
        return new SRRvAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.TV_Pl_Cv_Sr.setText(mData.get(position).getM_title());
        // Numbers the cards from 1.
        holder.TV_Pl_Cv_Srn_Sr.setText(String.valueOf(position + 1));
        holder.LL_Pl_Cv_Sr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PoemActivity.class);
                // Uses the position captured when this card was bound, so the card numbered 3
                // opens mData entry 2.
                intent.putExtra("sPL_Id", mData.get(position).getM_id());
                intent.putExtra("sPL_Title", mData.get(position).getM_title());
                intent.putExtra("sPL_Data", mData.get(position).getM_data());
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the three views of one card, looked up once when the card is inflated.
         */
        TextView TV_Pl_Cv_Sr, TV_Pl_Cv_Srn_Sr;
        LinearLayout LL_Pl_Cv_Sr;
        public MyViewHolder(View itemView) {
            super(itemView);
            TV_Pl_Cv_Sr = itemView.findViewById(R.id.tv_pl_cv_sr);
            TV_Pl_Cv_Srn_Sr = itemView.findViewById(R.id.tv_pl_cv_srn_sr);
            LL_Pl_Cv_Sr = itemView.findViewById(R.id.ll_pl_cv_sr);
        }
    }
}
