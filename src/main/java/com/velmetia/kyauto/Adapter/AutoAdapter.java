/*
 * The automation grid of MyDesignFragment. Each cell shows the icon, the name (the search text in
 * red), the number of actions and repeats, and a run button (posts DoAutoBean 101); a tap opens
 * the editor (AddAutoActivity with "autoID"). A long press selects the cell and reports the
 * selection, which puts the fragment into selection mode (setChoseFlag(true)); there a tap
 * toggles a cell and every change of the selected IDs goes to the OnChoseItemListener. Cells are
 * shown in the given order (AutoBeanSqlUtil lists by sortNum).
 */
package com.velmetia.kyauto.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetia.kyauto.Activity.AddAutoActivity;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ImgUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<AutoBean> mList;
    private String mSearchName;
    private boolean mChoseFlag;
    private final Set<String> mChoseSet = new HashSet<>();
    private OnChoseItemListener mOnChoseItemListener;

    /**
     * recyclerView is the grid being filled (the caller sets it up and attaches this adapter).
     */
    public AutoAdapter(Context context, RecyclerView recyclerView, List<AutoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_screen_item_auto, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        final AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon((ImageView) view.findViewById(R.id.id_icon), autoBean.getAutoIcon());
        TextView name = view.findViewById(R.id.id_name);
        String autoName = autoBean.getAutoName();
        if (TextUtils.isEmpty(mSearchName)) {
            name.setText(autoName);
        } else {
            name.setText(Html.fromHtml(autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
        }
        ((TextView) view.findViewById(R.id.id_detail)).setText(autoBean.getActionList().size() + "个动作，重复" + autoBean.getRepeatNum() + "次");
        CheckBox check = view.findViewById(R.id.id_check);
        check.setVisibility(mChoseFlag ? View.VISIBLE : View.GONE);
        check.setChecked(mChoseSet.contains(autoBean.getAutoID()));
        View play = view.findViewById(R.id.id_play);
        play.setVisibility(mChoseFlag ? View.GONE : View.VISIBLE);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoseFlag) {
                    toggle(autoBean.getAutoID());
                } else {
                    Intent intent = new Intent(mContext, AddAutoActivity.class);
                    intent.putExtra("autoID", autoBean.getAutoID());
                    mContext.startActivity(intent);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mChoseSet.contains(autoBean.getAutoID())) {
                    toggle(autoBean.getAutoID());
                }
                return true;
            }
        });
    }

    private void toggle(String autoID) {
        if (!mChoseSet.remove(autoID)) {
            mChoseSet.add(autoID);
        }
        notifyDataSetChanged();
        if (mOnChoseItemListener != null) {
            mOnChoseItemListener.relsult(mChoseSet);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the cells; a non-empty searchName is shown in red in the names.
     */
    public void setData(List<AutoBean> list, String searchName) {
        mList = list;
        mSearchName = searchName;
        notifyDataSetChanged();
    }

    /**
     * Selection mode on or off; leaving it clears the selection.
     */
    public void setChoseFlag(boolean choseFlag) {
        mChoseFlag = choseFlag;
        if (!choseFlag) {
            mChoseSet.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * True when every shown cell is selected.
     */
    public boolean getCheckAll() {
        return mList.size() > 0 && mChoseSet.size() == mList.size();
    }

    /**
     * Selects every shown cell, or none, and reports the selection.
     */
    public void setCheckAll(boolean checkAll) {
        mChoseSet.clear();
        if (checkAll) {
            for (AutoBean autoBean : mList) {
                mChoseSet.add(autoBean.getAutoID());
            }
        }
        notifyDataSetChanged();
        if (mOnChoseItemListener != null) {
            mOnChoseItemListener.relsult(mChoseSet);
        }
    }

    /**
     * The selected automation IDs (the adapter's own set).
     */
    public Set<String> getChoseSet() {
        return mChoseSet;
    }

    public void setOnChoseItemListener(OnChoseItemListener onChoseItemListener) {
        mOnChoseItemListener = onChoseItemListener;
    }

    public interface OnChoseItemListener {
        void relsult(Set<String> set);
    }
}
