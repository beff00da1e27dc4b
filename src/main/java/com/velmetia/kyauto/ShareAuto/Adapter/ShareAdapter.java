/*
 * Cards of shared files (FileBean): icon, name, description, points, downloads. In the market
 * (isSelf false) a tap offers the import: after the password, if the file has one, the server
 * hands out the automation (charging its points), which is stored and announced with
 * ChangeAutoBean. For the user's own uploads (isSelf true) each card has edit, which opens
 * DesignUploadActivity with DataUtil.scriptBean set, and delete, which removes it on the server.
 */
package com.velmetia.kyauto.ShareAuto.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmetia.kyauto.Bean.ChangeAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.ShareAuto.DesignUploadActivity;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.FileUtils;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Binds FileBean cards. mIsSelf is fixed for the adapter's life, so every card shows either the
 * import tap or the edit and delete buttons, never both.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> {

    private final Context mContext;
    private final boolean mIsSelf;
    /**
     * The caller's list is kept as is; delete removes entries from this same list.
     */
    private final List<FileBean> mList;

    public ShareAdapter(Context context, boolean isSelf, List<FileBean> list) {
        mContext = context;
        mIsSelf = isSelf;
        mList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.new_market_item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final FileBean fileBean = mList.get(position);
        ImgUtil.setAutoIcon(holder.mImg, fileBean.getFile_img());
        holder.mName.setText(fileBean.getFile_name());
        holder.mDetail.setText(fileBean.getFile_detail());
        // For example, 5 points, 12 downloads and a password give "积分:5  下载:12  有密码". A null or
        // empty password adds nothing.
        holder.mInfo.setText("积分:" + fileBean.getFile_point() + "  下载:" + fileBean.getFile_down_num()
                + (TextUtils.isEmpty(fileBean.getFile_password()) ? "" : "  有密码"));
        holder.mSelfLayout.setVisibility(mIsSelf ? View.VISIBLE : View.GONE);
        if (mIsSelf) {
            // Own uploads cannot be imported from here: the card itself gets no tap action, only
            // the edit and delete buttons.
            holder.itemView.setOnClickListener(null);
            holder.mEdit.setOnClickListener(v -> {
                // The FileBean is handed over through the static DataUtil.scriptBean, and its file
                // ID also goes into the intent under "autoID".
                DataUtil.scriptBean = fileBean;
                Intent intent = new Intent(mContext, DesignUploadActivity.class);
                intent.putExtra("autoID", fileBean.getFile_id());
                mContext.startActivity(intent);
            });
            holder.mDel.setOnClickListener(v -> delete(fileBean));
        } else {
            holder.itemView.setOnClickListener(v -> importFile(fileBean));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Asks for confirmation, then deletes on the server. The card leaves the list only if the
     * server reports success, so a failed request leaves the list unchanged.
     */
    private void delete(final FileBean fileBean) {
        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您确定要删除分享的“" + fileBean.getFile_name() + "”吗？",
                true, true, "取消", "删除", isChose -> {
                    if (isChose) {
                        HttpUtilXYPro.getInstance().deleteShareFile(mContext, fileBean.getFile_id(), (isOk, msg) -> {
                            if (isOk) {
                                // FileBean does not override equals, so this removes this exact
                                // object. notifyDataSetChanged then also tells any registered
                                // observers, such as ShareSelfActivity's empty-view check.
                                mList.remove(fileBean);
                                notifyDataSetChanged();
                                ToastUtil.success("删除成功！");
                            } else {
                                ToastUtil.err(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Import flow: confirm in a dialog, then ask for the password if the file has one, then
     * download.
     */
    private void importFile(final FileBean fileBean) {
        String detail = fileBean.getFile_detail() + "\n\n所需积分：" + fileBean.getFile_point() + "\n下载次数：" + fileBean.getFile_down_num();
        LayoutDialogUtil.showSureDialog(mContext, true, fileBean.getFile_name(), detail, false, false, "取消", "导入", isChose -> {
            if (!isChose) {
                return;
            }
            // A null or empty password skips the prompt and downloads at once.
            if (TextUtils.isEmpty(fileBean.getFile_password())) {
                down(fileBean);
                return;
            }
            LayoutDialogUtil.getInstance().edit(mContext, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    "请输入下载密码", "密码", "", text -> {
                        // The typed text is encoded with FileUtils.encode and compared with the
                        // stored encoded password on the device. Only a match leads to the
                        // download request.
                        if (FileUtils.encode(text).equals(fileBean.getFile_password())) {
                            down(fileBean);
                        } else {
                            ToastUtil.err("密码错误！");
                        }
                    });
        });
    }

    private void down(final FileBean fileBean) {
        HttpUtilXYPro.getInstance().downShareFile(fileBean.getFile_id(), (success, msg, data) -> {
            if (success) {
                // The server's data string is parsed as an AutoBean and stored through
                // AutoBeanSqlUtil.add.
                AutoBeanSqlUtil.getInstance().add(new Gson().fromJson(data, AutoBean.class));
                // Raises the shown download count by one locally instead of reloading, for example
                // from 12 to 13.
                fileBean.setFile_down_num(fileBean.getFile_down_num() + 1);
                notifyDataSetChanged();
                // Tells ChangeAutoBean subscribers that an automation was added.
                EventBus.getDefault().post(new ChangeAutoBean(true));
                ToastUtil.success("导入成功！");
            } else {
                ToastUtil.err(msg);
            }
        });
    }

    /**
     * Looks every view up once per holder. The edit and delete views exist in both modes but are
     * hidden in market mode.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final TextView mName;
        final TextView mDetail;
        final TextView mInfo;
        final View mSelfLayout;
        final View mEdit;
        final View mDel;

        Holder(View view) {
            super(view);
            mImg = view.findViewById(R.id.id_img);
            mName = view.findViewById(R.id.id_name);
            mDetail = view.findViewById(R.id.id_detail);
            mInfo = view.findViewById(R.id.id_info);
            mSelfLayout = view.findViewById(R.id.id_self_layout);
            mEdit = view.findViewById(R.id.id_edit);
            mDel = view.findViewById(R.id.id_del);
        }
    }
}
