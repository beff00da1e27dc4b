/*
 * Shows each stored variable as a list row with its name, type and current value, and lets the
 * user edit or delete it from that row. getView fills a freshly inflated row from mList. The edit
 * icon opens a two-field dialog whose value keyboard depends on the variable type, then saves the
 * result through VibraryBeanSqlUtil. The delete icon removes the record by ID and then calls the
 * OnDataListener set through setOnDataListener, which is the only way the owner learns of a
 * deletion.
 */
package com.velmetia.kyauto.Adapter;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.VibraryBean;
import com.velmetia.kyauto.Bean.SQL.VibraryBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.LayoutDialogUtil;

import java.util.List;

public class VibraryAdapter extends BaseAdapter {
    private Context mContext;
    private List<VibraryBean> mList;
    /**
     * Optional; while it is null, deletions are not reported to anyone.
     */
    public VibraryAdapter.OnDataListener mOnDataListener;

    public void setOnDataListener(VibraryAdapter.OnDataListener mOnDataListener) {
        this.mOnDataListener = mOnDataListener;
    }

    public VibraryAdapter(Context mContext, List<VibraryBean> VibraryBeanList) {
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
        // A new row is inflated on every call, so convertView is never reused and no per-row state
        // carries between calls.
        View view = View.inflate(mContext, R.layout.skv_vibrary, null);
        TextView name = (TextView) view.findViewById(R.id.id_name);
        TextView detail = (TextView) view.findViewById(R.id.id_detail);
        ImageView ivEdit = (ImageView) view.findViewById(R.id.id_edit);
        ImageView ivDel = (ImageView) view.findViewById(R.id.id_del);
        final VibraryBean vibraryBean = mList.get(position);
        name.setText(vibraryBean.getVibraryName());
        detail.setText("类型：" + vibraryBean.getVibraryType() + "，\r当前值：" + vibraryBean.getVibraryValue());
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the variable type to the value field's keyboard: float allows decimals, int
                // allows digits only, and boolean and any other type get free text.
                int inputType;
                String hintString = "请输入默认值";
                switch (vibraryBean.getVibraryType()) {
                    case ActionData.VibraryType_FLOAT:
                        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        break;
                    case ActionData.VibraryType_INT:
                        inputType = InputType.TYPE_CLASS_NUMBER;
                        break;
                    case ActionData.VibraryType_BOOLEAN:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        hintString = "只能输入true或false";
                        break;
                    default:
                        inputType = InputType.TYPE_CLASS_TEXT;
                        break;
                }
                // The name field always uses plain text; both fields start out holding the bean's
                // current name and value.
                LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "修改变量", "请输入变量名称", hintString, vibraryBean.getVibraryName(), vibraryBean.getVibraryValue(), InputType.TYPE_CLASS_TEXT, inputType, new LayoutDialogUtil.EditUserNameMethod() {
                    @Override
                    public void edit(String vibraryName, String vibraryValue) {
                        vibraryBean.setVibraryName(vibraryName);
                        // The row's own views are updated in place, so the list is not redrawn
                        // after an edit.
                        name.setText(vibraryName);
                        String newValue = vibraryValue;
                        if (vibraryBean.getVibraryType().equals(ActionData.VibraryType_BOOLEAN)) {
                            // The check is case-sensitive: entering True or yes stores false, and
                            // only the exact strings true and false are kept.
                            if (!vibraryValue.equals("true") && !vibraryValue.equals("false")) {
                                newValue = "false";
                            }
                        }
                        vibraryBean.setVibraryValue(newValue);
                        detail.setText("类型：" + vibraryBean.getVibraryType() + "，\r当前值：" + vibraryBean.getVibraryValue());
                        // Persists the edited bean, which is the same object held in mList, so the
                        // shown list and the stored record match.
                        VibraryBeanSqlUtil.getInstance().add(vibraryBean);
                    }
                });
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the database record is removed; mList is handed to the listener unchanged.
                VibraryBeanSqlUtil.getInstance().delByID(vibraryBean.getVibraryID());
                if (mOnDataListener != null) {
                    mOnDataListener.result(mList);
                }
            }
        });
        return view;
    }

    public List<VibraryBean> getList() {
        return mList;
    }

    public void setList(List<VibraryBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface OnDataListener {
        void result(List<VibraryBean> VibraryBeanList);
    }
}
