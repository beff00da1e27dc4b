/*
 * Reorders the stored automations: a list in sortNum order where a long-pressed row is dragged
 * to its new place (ItemTouchHelper). On drop every automation gets its position as sortNum and
 * the list is stored through AutoBeanSqlUtil.addList, then ChangeAutoBean tells the other lists.
 * Started without extras (LayoutDialogUtil.showAutoList's sort button).
 */
package com.velmetia.kyauto.Auto;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Activity.BaseActivity;
import com.velmetia.kyauto.Bean.ChangeAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ImgUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Holds one list, read once in onCreate, which the drag callback reorders and saveOrder writes
 * back.
 */
public class AutoSortDesignListActivity extends BaseActivity {

    /**
     * Kept in the order shown on screen. onMove reorders it in place and the adapter binds from
     * it, so a row's position and its list index stay the same.
     */
    private List<AutoBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_sort_auto);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        mList = AutoBeanSqlUtil.getInstance().searchAll();
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SortAdapter adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        // The drag directions are UP and DOWN and the swipe flags are 0, so rows can't be swiped
        // away. Dragging starts on a long press, which is ItemTouchHelper's default.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Both positions are read before the list is touched, because moving the item
                // changes them.
                int fromPos = from.getAdapterPosition();
                int toPos = to.getAdapterPosition();
                // Moves one item from fromPos to toPos. For example, fromPos 2 and toPos 0 on [A,
                // B, C] removes C and inserts it first, giving [C, A, B].
                mList.add(toPos, mList.remove(fromPos));
                // The list must already be changed here, since the animation moves the rows
                // without binding them again.
                adapter.notifyItemMoved(fromPos, toPos);
                // True tells ItemTouchHelper the move was done, so it goes on with the drag from
                // the new place.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the dragged row is let go. Saving here writes the order once
                // per drop, not once per step. A row picked up and dropped where it was still
                // rewrites the same order.
                super.clearView(rv, viewHolder);
                saveOrder();
            }
        }).attachToRecyclerView(recyclerView);
    }

    private void saveOrder() {
        // Positions 0 to size-1 replace the old sortNum values, so gaps or duplicates from before
        // disappear after any drop.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSortNum(i);
        }
        // The whole list is stored, not only the rows that moved.
        AutoBeanSqlUtil.getInstance().addList(mList);
        EventBus.getDefault().post(new ChangeAutoBean(true));
    }

    private class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.new_screen_item_chose, parent, false);
            // Uses the same row layout as the pick lists, with the check box hidden because
            // nothing is ticked here.
            view.findViewById(R.id.id_check).setVisibility(View.GONE);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // hold the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AutoBean autoBean = mList.get(position);
            ImgUtil.setAutoIcon((ImageView) holder.itemView.findViewById(R.id.id_icon), autoBean.getAutoIcon());
            ((TextView) holder.itemView.findViewById(R.id.id_name)).setText(autoBean.getAutoName());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
