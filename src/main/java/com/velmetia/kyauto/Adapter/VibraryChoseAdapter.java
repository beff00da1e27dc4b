/*
 * Lists the stored variables and lets the user pick exactly one of them. Each row shows the name,
 * type and value plus a checked or unchecked icon. Tapping a row stores its ID in choseID and
 * redraws the whole list, so the marks always follow that single ID. The owner reads the pick back
 * with getChoseID.
 */
package com.velmetia.kyauto.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetia.kyauto.Bean.SQL.VibraryBean;
import com.velmetia.kyauto.R;

import java.util.List;

public class VibraryChoseAdapter extends BaseAdapter {
    private Context mContext;
    private List<VibraryBean> mList;
    /**
     * ID of the picked variable; it is null until a row is tapped, and getChoseID returns it as
     * is.
     */
    private String choseID;
    public OnDataListener mOnDataListener;

    public void setOnDataListener(OnDataListener mOnDataListener) {
        this.mOnDataListener = mOnDataListener;
    }

    public VibraryChoseAdapter(Context mContext, List<VibraryBean> VibraryBeanList) {
        this.mContext = mContext;
        this.mList = VibraryBeanList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.skv_vibrary_chose, null);
        TextView name = (TextView) view.findViewById(R.id.id_name);
        TextView detail = (TextView) view.findViewById(R.id.id_detail);
        ImageView ivChose = (ImageView) view.findViewById(R.id.id_checked);
        ImageView ivCancle = (ImageView) view.findViewById(R.id.id_unchecked);
        final VibraryBean vibraryBean = mList.get(position);
        name.setText(vibraryBean.getVibraryName());
        detail.setText("类型：" + vibraryBean.getVibraryType() + "，\r当前值：" + vibraryBean.getVibraryValue());

        final String vibraryID = vibraryBean.getVibraryID();
        // With nothing picked, every row shows unchecked; otherwise only the row whose ID equals
        // choseID shows checked.
        if (TextUtils.isEmpty(choseID)) {
            ivChose.setVisibility(View.GONE);
            ivCancle.setVisibility(View.VISIBLE);
        } else {
            if (vibraryID.equals(choseID)) {
                ivChose.setVisibility(View.VISIBLE);
                ivCancle.setVisibility(View.GONE);
            } else {
                ivChose.setVisibility(View.GONE);
                ivCancle.setVisibility(View.VISIBLE);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with the row of ID a checked, tapping the row of ID b sets choseID to
                // b, and the redraw unchecks a and checks b.
                choseID = vibraryID;
                VibraryChoseAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    public List<VibraryBean> getList() {
        return mList;
    }

    /**
     * choseID is kept across a list swap; if no row in the new list has that ID, none is shown
     * checked, but getChoseID still returns it.
     */
    public void setList(List<VibraryBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public String getChoseID() {
        return choseID;
    }

    public interface OnDataListener {
        void result(List<VibraryBean> VibraryBeanList);
    }
}
