/*
 * The rows of LayoutDialogUtil.choseAutoList: icon, name and a check box per automation; a tap
 * ticks or unticks the row. getSet returns the ticked automation IDs. notShowID 1 means a single
 * choice (ticking a row unticks the others), as the callers that want one automation pass it;
 * any other value allows several.
 */
package com.velmetia.kyauto.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ImgUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChoseAutoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AutoBean> mList;
    private final boolean mSingle;
    private final Set<String> mSet = new LinkedHashSet<>();

    public ChoseAutoAdapter(Context context, List<AutoBean> list, int notShowID) {
        mContext = context;
        mList = list;
        mSingle = notShowID == 1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.new_screen_item_chose, null);
        final AutoBean autoBean = mList.get(position);
        ImgUtil.setAutoIcon((ImageView) view.findViewById(R.id.id_icon), autoBean.getAutoIcon());
        ((TextView) view.findViewById(R.id.id_name)).setText(autoBean.getAutoName());
        ((CheckBox) view.findViewById(R.id.id_check)).setChecked(mSet.contains(autoBean.getAutoID()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = autoBean.getAutoID();
                if (!mSet.remove(id)) {
                    if (mSingle) {
                        mSet.clear();
                    }
                    mSet.add(id);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * The ticked automation IDs, in the order they were ticked.
     */
    public Set<String> getSet() {
        return mSet;
    }
}
