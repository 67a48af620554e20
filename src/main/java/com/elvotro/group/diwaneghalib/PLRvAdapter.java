/*
 * Shows a list of PLModel items in a RecyclerView, one poem_list_cv row per item with its title
 * and a serial number. Tapping a row starts PoemActivity with that item's id, title and data as
 * extras. The list is held by reference and not copied, so later changes to it appear only after
 * the caller notifies the adapter.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PLRvAdapter extends RecyclerView.Adapter<PLRvAdapter.MyViewHolder>
{
    /**
     * Used both to inflate the rows and to start PoemActivity.
     */
    private final Context mContext;
    private final ArrayList<PLModel> mData;

    public PLRvAdapter(Context mContext, ArrayList<PLModel> mData)
    {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        v = mInflater.inflate(R.layout.poem_list_cv, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        holder.TV_Pl_Cv.setText(mData.get(position).getM_title());
        // Numbers the rows from 1.
        holder.TV_Pl_Cv_Srn.setText(String.valueOf(position + 1));

        // The listener is replaced on every bind, so a recycled row opens the item it is showing
        // now. For example, position 0 opens mData.get(0).
        holder.LL_Pl_Cv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent mIntent = new Intent(mContext, PoemActivity.class);
                // PoemActivity receives the extras under the keys sPL_Id, sPL_Title and sPL_Data.
                mIntent.putExtra("sPL_Id", mData.get(position).getM_id());
                mIntent.putExtra("sPL_Title", mData.get(position).getM_title());
                mIntent.putExtra("sPL_Data", mData.get(position).getM_data());
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Each element of mData produces one row, and an empty list shows none.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView TV_Pl_Cv;
        TextView TV_Pl_Cv_Srn;
        LinearLayout LL_Pl_Cv;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            TV_Pl_Cv = itemView.findViewById(R.id.tv_pl_cv);
            TV_Pl_Cv_Srn = itemView.findViewById(R.id.tv_pl_cv_srn);
            LL_Pl_Cv = itemView.findViewById(R.id.ll_pl_cv);
        }
    }
}
