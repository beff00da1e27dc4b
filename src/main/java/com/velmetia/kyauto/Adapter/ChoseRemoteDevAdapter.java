/*
 * The rows of LayoutDialogUtil.choseRemoteDevList: name and a check box per remote device; a tap
 * ticks or unticks the row. getSet returns the ticked device IDs. notShowID 1 means a single
 * choice, any other value allows several (as in ChoseAutoAdapter).
 */
package com.velmetia.kyauto.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velmetia.kyauto.Bean.SQL.RemoteDevBean;
import com.velmetia.kyauto.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChoseRemoteDevAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RemoteDevBean> mList;
    private final boolean mSingle;
    private final Set<String> mSet = new LinkedHashSet<>();

    public ChoseRemoteDevAdapter(Context context, List<RemoteDevBean> list, int notShowID) {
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
        final RemoteDevBean devBean = mList.get(position);
        view.findViewById(R.id.id_icon).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.id_name)).setText(devBean.getDevName());
        ((CheckBox) view.findViewById(R.id.id_check)).setChecked(mSet.contains(devBean.getDevID()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = devBean.getDevID();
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
     * The ticked device IDs, in the order they were ticked.
     */
    public Set<String> getSet() {
        return mSet;
    }
}
