/*
 * Shows one MarketEnum category of shared files as a two-column grid with pull-to-refresh,
 * load-more and an empty placeholder. onCreateView binds the views, sets up the grid and refresh
 * listeners, then calls getData. getData merges the server results into mShareList, skipping file
 * ids it already holds, and showListView sorts the list by download count and attaches a new
 * adapter. mShareList lives across refreshes and is only cleared by a pull-to-refresh.
 */
package com.velmetia.kyauto.ShareAuto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.kyauto.Auto.Enum.MarketEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.XyProBean.Upload.FileBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.ShareAuto.Adapter.ShareAdapter;
import com.velmetia.kyauto.Util.DpUtil;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Market_Detail extends Fragment {

    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_netscrollview)
    NestedScrollView mIdNetscrollview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ShareAdapter mShareAdapter;
    /**
     * The page getData asks for: 1 at first and on refresh, increased each time a full batch arrives.
     */
    private int mPagerNUm = 1;
    private Context myContext;

    /**
     * The category chosen here decides which files searchByType returns. It is kept in the
     * arguments too, so a fragment the system re-creates through the no-argument constructor gets
     * it back in onCreateView, with the attached Activity as its context.
     */
    @SuppressLint("ValidFragment")
    public Market_Detail(Context context, MarketEnum _enum) {
        super();
        myContext = context;
        mMarketEnum = _enum;
        Bundle arguments = new Bundle();
        arguments.putSerializable("marketEnum", _enum);
        setArguments(arguments);

    }

    public Market_Detail() {
    }

    Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    private MarketEnum mMarketEnum;

    public Activity getMyActivity() {
        return this.mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (myContext == null) {
            myContext = getMyActivity();
        }
        if (mMarketEnum == null) {
            mMarketEnum = (MarketEnum) getArguments().getSerializable("marketEnum");
        }
        // The 10 dp spacing decoration is added before the two-column manager is set.
        View view = inflater.inflate(R.layout.fragment_market_detail, null);
        ButterKnife.bind(this, view);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), DpUtil.dip2px(MyApp.getContext(), 10f), DpUtil.dip2px(MyApp.getContext(), 10f), 99);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(myContext, 2));
        // Setting focusable to false keeps the grid from taking focus and scrolling the outer
        // NestedScrollView by itself.
        mRecyclerView.setFocusable(false);
        setRresh();
        getData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A pull-to-refresh resets the page counter and empties mShareList, so every result that comes
     * back counts as new. Load-more keeps the list and lets the id check drop repeats. Both close
     * their animation after a fixed 1000 ms, whether or not the request has finished.
     */
    private void setRresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh(1000);
                mPagerNUm = 1;
                mShareList.clear();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1000);
                getData();
            }
        });
    }

    private void getData() {
        HttpUtilXYPro.getInstance().searchByType(mMarketEnum, mPagerNUm, new HttpUtilXYPro.OnFileListener() {
            @Override
            public void result(boolean b, String msg, List<FileBean> list) {
                // mRefreshLayout is null once onDestroyView has unbound the views, so a response
                // that arrives after the view is gone is ignored.
                if (mRefreshLayout != null) {
                    if (list == null)
                        list = new ArrayList<>();
                    // A batch of 10 or more counts as full and keeps load-more enabled; for
                    // example 10 items turn it on and raise the page counter, while 9 turn it off.
                    if (list.size() >= 10) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mPagerNUm++;
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Skip files that are already in the list
                    Set<String> set = new HashSet<>();
                    for (FileBean sfa1 : mShareList) {
                        set.add(sfa1.getFile_id());
                    }
                    // For example, with ids A and B already shown and a response of B and C, only
                    // C is added.
                    for (FileBean sfa : list) {
                        if (!set.contains(sfa.getFile_id())) {
                            mShareList.add(sfa);
                        }
                    }
                    showListView();
                }
            }
        });
    }

    /**
     * Rebuilds the grid from the whole list each time, not only the new items, and toggles the
     * empty placeholder. Any exception is printed and the screen stays as it was.
     */
    private void showListView() {
        try {
            if (mShareList.size() == 0) {
                // show empty view
                mIdEmpty.setVisibility(View.VISIBLE);
            } else {
                // hide empty view
                mIdEmpty.setVisibility(View.GONE);
            }
            // Sort by the number of downloads
            sortList(mShareList);
            // Create an adapter to set the data source
            mShareAdapter = new ShareAdapter(myContext,false, mShareList);
            mRecyclerView.setAdapter(mShareAdapter);
            // Fix the problem of ScrollView nested with RecyclerView not smooth swiping
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by getFile_down_num, highest first; counts 5, 12, 7 become 12, 7, 5.
     * Collections.sort is stable, so files with equal counts keep the order in which they were
     * added.
     */
    private static void sortList(List<FileBean> list) {

        Collections.sort(list, new Comparator<FileBean>() {

            @Override
            public int compare(FileBean o1, FileBean o2) {
                long i1 = o1.getFile_down_num();
                long i2 = o2.getFile_down_num();
                if (i1 > i2)
                    return -1;
                else if (i1 == i2)
                    return 0;
                else
                    return 1;
            }

        });
    }

    @OnClick(R.id.id_empty)
    public void onViewClicked() {
        mIdEmpty.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Kept across calls; getData only adds to it, and a pull-to-refresh is the only thing that
     * clears it.
     */
    private List<FileBean> mShareList = new ArrayList<>();

}
