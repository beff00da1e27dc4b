/*
 * Shows the automations stored through AutoBeanSqlUtil as a two-column grid that can be searched,
 * reordered by long-press drag and acted on per item. showListView reloads mAutoBeanList from the
 * database, sorts it by sortNum and hands it to a fresh AutoAdapter. The search box hands the
 * adapter a filtered sublist, and the fragment and the adapter share mSearchName, which drives red
 * highlighting of matches. Dragging calls AutoAdapter.sortData, which renumbers and saves the full
 * list. A confirmed tap posts a start request on EventBus, and the item's menu edits, makes a
 * home-screen shortcut or deletes. onResume resets the search bar, reloads the list and, 500 ms
 * later, shows a permission tip bar if any permission check fails.
 */
package com.velmetia.kyauto.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Activity.AddAutoActivity;
import com.velmetia.kyauto.Activity.PermissionActivity;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.ChangeData;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.ExecuteBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.DpUtil;
import com.velmetia.kyauto.Util.FileUtils;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.NoticUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.velmetia.kyauto.Util.ShortCutUtils;
import com.velmetia.kyauto.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class AutoFragment extends Fragment {

	@Bind(R.id.id_title_bar)
	LmiotTitleBar mIdTitleBar;
	@Bind(R.id.id_search_edit)
	EditText mIdSearchEdit;
	@Bind(R.id.id_search_back)
	ImageView mIdSearchBack;

	@Bind(R.id.id_search_clear)
	ImageView mIdSearchClear;
	@Bind(R.id.id_search_layout)
	RelativeLayout mIdSearchLayout;
	@Bind(R.id.id_remain)
	RelativeLayout mIdRemain;
	@Bind(R.id.id_permission_dialog_layout)
	LinearLayout mIdPermissionDialogLayout;
	@Bind(R.id.id_tip_layout)
	LinearLayout mIdTipLayout;
	@Bind(R.id.id_add)
	TextView mIdAdd;
	@Bind(R.id.id_empty)
	LinearLayout mIdEmpty;
	@Bind(R.id.id_gridview)
	SwipeMenuRecyclerView mIdGridview;
	@Bind(R.id.id_zan)
	ImageView mIdZan;

	/**
	 * The full, sorted list from the database. The adapter holds either this same list object or a
	 * filtered sublist of it, and sortData relies on that identity to tell the two cases apart.
	 */
	private List<AutoBean> mAutoBeanList;
	/**
	 * Shared with AutoAdapter. The text watcher sets it, AutoAdapter.setData overwrites it (null
	 * when not searching), and bingView reads it to highlight matches.
	 */
	private String mSearchName;
	private Context mContext;
	private AutoAdapter mAutoAdapter;
	/**
	 * Reused for each navigation in onViewClicked; it holds no state between clicks.
	 */
	private Intent mIntent;
	private Activity mActivity;


	/**
	 * Sets mContext, which navigation, dialogs, the keyboard and the adapter all use. A fragment
	 * re-created through the no-arg constructor takes its Activity in onCreateView.
	 */
	@SuppressLint("ValidFragment")
	public AutoFragment(Context context){
		mContext = context;
	}

	@SuppressLint("ValidFragment")
	public AutoFragment(){
	}

	/**
	 * Keeps the activity so onCreateView can use it as mContext when the no-arg constructor was
	 * used.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	public Activity getMyActivity(){
		return mActivity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (mContext == null) {
			mContext = getMyActivity();
		}
		// With a null parent the layout's root layout_* attributes are not applied against a
		// container.
		View view = inflater.inflate(R.layout.fragment_auto, null);
		// Must run before setTitle, setDrag and setEdit, which all use the bound views.
		ButterKnife.bind(this, view);

		//高度设置
		StateBarUtil.setPadding(MyApp.getContext(), mIdRemain);

		setTitle();
		setDrag();
		setEdit();

		// Registered while the view exists: onDestroyView unregisters. EventBus throws if the
		// same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {//加上判断
			EventBus.getDefault().register(this);
		}
		// The like button is hidden when ADSDK.mIsGDT is set.
		if (ADSDK.mIsGDT){
			mIdZan.setVisibility(View.GONE);
		}else {
			mIdZan.setVisibility(View.VISIBLE);
		}

		return view;
	}


	//消息传递
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ChangeData changeData) {
		showListView();
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		// The back slot opens the editor with an empty autoID (the same as the add button), the
		// menu slot swaps the title bar for the search bar and raises the keyboard, and the title
		// slot calls MyApp.showQuickList.
		mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
			@Override
			public void onBackClick(View view) {
				Intent intent = new Intent(mContext,AddAutoActivity.class);
				intent.putExtra("autoID","");
				mContext.startActivity(intent);
			}
			@Override
			public void onMenuClick(View view) {
				mIdTitleBar.setVisibility(View.GONE);
				mIdSearchLayout.setVisibility(View.VISIBLE);
				showInput(mIdSearchEdit);
			}
			@Override
			public void onTitleClick(View view) {
				MyApp.getInstance().showQuickList();
			}
		});
	}



	@Override
	public void onResume() {
		super.onResume();
		mIdSearchLayout.setVisibility(View.GONE);
		mIdTitleBar.setVisibility(View.VISIBLE);
		hideInput(mIdSearchEdit);
		//刷新
		showListView();

		//检测一下权限
		checkMethod();
	}


	/**
	 * A Handler created here uses the looper of the calling thread, which is the main thread when
	 * called from onResume, so the runnable may touch views. The try covers only scheduling; an
	 * exception thrown inside run is not caught here. The tip layout is shown when any check
	 * returns false and hidden when all pass, and it is left as is if the view was already
	 * unbound.
	 */
	public void checkMethod(){
		try {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Exact, case-sensitive match on "xiaomi". Only that value adds the fourth
					// check, checkXiaoMiOP.
					if (PhoneUtil.getPhoneCompany().equals("xiaomi")){
						boolean asCheck = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
						boolean opCheck = CheckUtil.checkOp(mContext);

						boolean opXiaoMi = CheckUtil.checkXiaoMiOP(mContext);

						boolean notciCheck = NoticUtil.notificationListenerEnable(MyApp.getContext());
						if (!asCheck || !opCheck || !notciCheck || !opXiaoMi){
							if (mIdTipLayout != null)
								mIdTipLayout.setVisibility(View.VISIBLE);
						}else {
							if (mIdTipLayout != null)
								mIdTipLayout.setVisibility(View.GONE);
						}
					}else {
						boolean asCheck = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
						boolean opCheck = CheckUtil.checkOp(mContext);
						boolean notciCheck = NoticUtil.notificationListenerEnable(MyApp.getContext());
						if (!asCheck || !opCheck || !notciCheck){
							if (mIdTipLayout != null)
								mIdTipLayout.setVisibility(View.VISIBLE);
						}else {
							if (mIdTipLayout != null)
								mIdTipLayout.setVisibility(View.GONE);
						}
					}
				}
			},500);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Empty text gives the adapter the full list and a null search name. Other text keeps beans
	 * whose name contains it, case-sensitively: "Wi" keeps "WiFi on" but not "wifi off". If
	 * mAutoBeanList is null or empty, the adapter is not updated for non-empty text.
	 */
	private void setEdit() {
		mIdSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSearchName = s.toString();
				if (TextUtils.isEmpty(mSearchName)){
					mIdSearchClear.setVisibility(View.GONE);
					if (mAutoAdapter != null){
						mAutoAdapter.setData(mAutoBeanList, null);
					}
				}else {
					mIdSearchClear.setVisibility(View.VISIBLE);

					List<AutoBean> list = new ArrayList<>();
					if (mAutoBeanList != null && mAutoBeanList.size() > 0){
						for (AutoBean autoBean : mAutoBeanList){
							if (autoBean.getAutoName().contains(mSearchName)){
								list.add(autoBean);
							}
						}
						if (mAutoAdapter != null){
							mAutoAdapter.setData(list, mSearchName);
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Adds 10 dp item spacing, turns off swipe-to-dismiss and turns on long-press drag. Each drag
	 * step is routed to AutoAdapter.sortData, which keeps the shown order and the stored sortNum
	 * in step.
	 */
	private void setDrag() {
		// 设置Item的间距样式。
		DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(), 10f), DpUtil.dip2px(MyApp.getContext(), 10f), 99);
		mIdGridview.addItemDecoration(defaultItemDecoration);

		 SwipeMenuItemClickListener mMenuLJ = new SwipeMenuItemClickListener() {
			@Override
			 public void onItemClick(SwipeMenuBridge menuBridge) {
				menuBridge.closeMenu();
				int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
				int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
				int menuPosition = menuBridge.getPosition(); // 菜单的不同的Position。
			}
		};

		mIdGridview.setItemViewSwipeEnabled(false);
		mIdGridview.setLongPressDragEnabled(true);
		mIdGridview.setSwipeMenuItemClickListener(mMenuLJ);
		OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
			@Override
			public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
				// Adapter positions are read from the holders at the moment of the move. One long
				// drag arrives as a series of adjacent moves, each of which saves the list.
				int fromPosition = srcHolder.getAdapterPosition();
				int toPosition = targetHolder.getAdapterPosition();
				mAutoAdapter.sortData(fromPosition,toPosition);
				return true;// 返回ture，表示处理了并可以换位置，返回false表示你没有处理并不接受换位置。
			}
			// 当Item滑动删除掉时，在这个方法继续，咱们在这里不使用。
			@Override
			public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
				int position = srcHolder.getAdapterPosition();
			}
		};

		mIdGridview.setLongPressDragEnabled(true);
		mIdGridview.setOnItemMoveListener(mOnItemMoveListener);

		mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

			}
		});

	}

	/**
	 * 刷新页面
	 */
	private void showListView(){
		// Reloads from the database and sorts by sortNum on every call. An empty list hides the
		// grid; otherwise a new adapter and layout manager replace the old ones.
		mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
		// Sorts in place, so mAutoBeanList itself is in sortNum order before it reaches the
		// adapter.
		sortList(mAutoBeanList);
		for (AutoBean autoBean : mAutoBeanList){
			LogUtil.d("AutoFragment", autoBean.getAutoName() + ":" +autoBean.getSortNum());
		}

		// An empty result shows the empty view and hides the grid. In that case the previous
		// adapter, if any, is kept.
		if (mAutoBeanList.size() == 0 ){
			mIdEmpty.setVisibility(View.VISIBLE);
			mIdGridview.setVisibility(View.GONE);
		}else {
			mIdEmpty.setVisibility(View.GONE);
			mIdGridview.setVisibility(View.VISIBLE);

			// A new adapter over the full list replaces any filtered list the old adapter was
			// showing.
			mAutoAdapter = new AutoAdapter(mAutoBeanList);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

			mIdGridview.setLayoutManager(gridLayoutManager);
			mIdGridview.setLayoutManager(gridLayoutManager);
			mIdGridview.setAdapter(mAutoAdapter);
		}
	}

	/**
	 * Ascending by sortNum. Collections.sort is stable, so beans with equal sortNum keep the order
	 * searchAll returned.
	 */
	private void sortList(List<AutoBean> list){
		Collections.sort(list, new Comparator<AutoBean>() {
			@Override
			public int compare(AutoBean o1, AutoBean o2) {
				if (o1.getSortNum() > o2.getSortNum()){
					return 1;
				}else if (o1.getSortNum() == o2.getSortNum()){
					return 0;
				}else {
					return -1;
				}
			}
		});
	}

	/**
	 * Reached through the click listeners set on the five views and split by view id. The search
	 * back button and the clear button both set the text to "", which fires the watcher in
	 * setEdit, hiding the clear icon and restoring the full list. Back also swaps the search bar
	 * for the title bar and hides the keyboard. The like button shows an ad and toasts only when
	 * the result is true.
	 */
	@OnClick({R.id.id_search_back, R.id.id_search_clear, R.id.id_tip_layout, R.id.id_add, R.id.id_zan})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.id_search_back:
				mSearchName = "";
				mIdSearchEdit.setText("");
				mIdSearchLayout.setVisibility(View.GONE);
				mIdTitleBar.setVisibility(View.VISIBLE);
				hideInput(mIdSearchEdit);
				break;
			case R.id.id_search_clear:
				mSearchName = "";
				mIdSearchEdit.setText("");
				break;
			case R.id.id_tip_layout:
				mIntent = new Intent(mContext, PermissionActivity.class);
				// Started through the fragment's startActivity, unlike the other branches, which
				// go through mContext.
				startActivity(mIntent);
				break;
			case R.id.id_add:
				mIntent = new Intent(mContext, AddAutoActivity.class);
				mIntent.putExtra("autoID","");
				mContext.startActivity(mIntent);
				break;
			case R.id.id_zan:
				ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
					@Override
					public void result(boolean isSuccess) {
						if (isSuccess){
							ToastUtil.success("感谢支持！");
						}
					}
				});
				break;
		}
	}

	/**
	 * An inner class, so it reads and writes the fragment's mContext, mSearchName and
	 * mAutoBeanList directly. It has one view type.
	 */
	public class AutoAdapter extends RecyclerView.Adapter{

		/**
		 * Either mAutoBeanList itself or a filtered sublist built in setEdit.
		 */
		private List<AutoBean> mList;
		private static final int NORMAL = 0;

		public AutoAdapter(List<AutoBean> list){
			mList = list;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v;
			v = View.inflate(mContext, R.layout.item_auto, null);
			return new AutoViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bingView(holder, position);
		}

		/**
		 * Binds one row: icon, name (with search highlight), repeat and action counts, trigger
		 * type with its switch, and the listeners for tap, switch, and tap or long-press on the
		 * more icon. Each listener captures this row's autoBean, so it acts on the bean that was
		 * bound, not on a position.
		 */
		private void bingView(RecyclerView.ViewHolder holder, int position) {
			final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
			final AutoBean autoBean = mList.get(position);

			//设置图标
			String iconPath = FileUtils.getAutoIconPath(autoBean);
			if (!TextUtils.isEmpty(iconPath)) {
  				// A random UUID signature makes every bind a new cache key for Glide, so an icon
  				// file changed at the same path is reloaded instead of served from cache. The cost
  				// is that the cache never helps.
  				RequestOptions options = new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()));
				Glide.with(mContext).load(iconPath).apply(options).into(autoViewHolder.autoIcon);
			}else {
				RequestOptions options = new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()));
				Glide.with(mContext).load(R.drawable.icon).apply(options).into(autoViewHolder.autoIcon);
			}

			//设置名字
			final String autoName = autoBean.getAutoName();
			if (TextUtils.isEmpty(mSearchName)){
				autoViewHolder.name.setText(autoName);
			}else {
				// Every occurrence of the search text is wrapped in a red font tag and rendered
				// with Html.fromHtml. For example, name "Open app" with search "app" becomes "Open
				// <font color='#FF0000'>app</font>".
				String tempName = autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
				autoViewHolder.name.setText(Html.fromHtml(tempName));
			}

			//设置重复次数
			autoViewHolder.repeat.setText("重复次数：" + autoBean.getRepeatNum() + "次");
			//设置包含次数
			autoViewHolder.detail.setText("包含动作：" + autoBean.getActionList().size() + "个");


			//设置点击事件
			autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Nothing runs until the dialog is confirmed. A true result posts a DoAutoBean
					// of type DOAUTO_TYPE_START carrying this bean.
					LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "您是否要执行：" + autoName + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
						@Override
						public void result(boolean isSuccess) {
							if (isSuccess){
								DoAutoBean doAutoBean = new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean);
								EventBus.getDefault().post(doAutoBean);
							}
						}
					});
				}
			});


			//类型实现
			ExecuteBean executeBean = autoBean.getExecuteBean();
			// The trigger type is a string code. "0" (manual) hides the enable switch, while "1"
			// to "3" show it, set from getIsEnable, with the ExecuteBean detail appended to the
			// label.
			switch (executeBean.getType()){
				case "0"://手动点击
					Glide.with(mContext).load(R.drawable.execute_hand).into(autoViewHolder.typwImg);
					autoViewHolder.typeVlaue.setText("手动触发");
					autoViewHolder.typeSwitch.setVisibility(View.GONE);
					break;
				case "1"://定时触发
					Glide.with(mContext).load(R.drawable.execute_time).into(autoViewHolder.typwImg);
					autoViewHolder.typeVlaue.setText("时间触发:" + executeBean.getDetail());
					autoViewHolder.typeSwitch.setVisibility(View.VISIBLE);
					autoViewHolder.typeSwitch.setChecked(autoBean.getIsEnable());
					break;
				case "2"://通知触发
					Glide.with(mContext).load(R.drawable.execute_notic).into(autoViewHolder.typwImg);
					autoViewHolder.typeVlaue.setText("通知触发:" + executeBean.getDetail());
					autoViewHolder.typeSwitch.setVisibility(View.VISIBLE);
					autoViewHolder.typeSwitch.setChecked(autoBean.getIsEnable());
					break;
				case "3"://屏幕触发
					Glide.with(mContext).load(R.drawable.execute_screen).into(autoViewHolder.typwImg);
					autoViewHolder.typeVlaue.setText("屏幕触发:" + executeBean.getDetail());
					autoViewHolder.typeSwitch.setVisibility(View.VISIBLE);
					autoViewHolder.typeSwitch.setChecked(autoBean.getIsEnable());
					break;
				default:
					break;
			}


			//开关实现
			autoViewHolder.typeSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					autoBean.setIsEnable(autoViewHolder.typeSwitch.isChecked());
					AutoBeanSqlUtil.getInstance().add(autoBean);
				}
			});


			//设置长按事件
			autoViewHolder.more.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Intent intent = new Intent(mContext,AddAutoActivity.class);
					intent.putExtra("autoID",autoBean.getAutoID());
					mContext.startActivity(intent);
					return true;
				}
			});

			//设置按钮
			autoViewHolder.more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showMoreDialog(autoBean);
				}
			});
		}

		@Override
		public int getItemCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public int getItemViewType(int position) {
			return NORMAL;
		}


		/**
		 * Swaps the two rows, also in the full list while a search shows a part of it, then
		 * renumbers sortNum as 0..n-1 across the full list and saves it all. This makes the stored
		 * order equal the shown order. For example, A(0),B(1),C(2) with a move from 0 to 1 becomes
		 * B(0),A(1),C(2). Any exception is only printed.
		 */
		public void sortData(int fromPosition, int toPosition) {
			try {
				if (mList != mAutoBeanList) {
					// While filtered, the two beans are located in the full list with indexOf and
					// swapped there too. For example, full A,B,C filtered to A,C: moving 0 to 1
					// swaps A and C in both lists.
					Collections.swap(mAutoBeanList, mAutoBeanList.indexOf(mList.get(fromPosition)), mAutoBeanList.indexOf(mList.get(toPosition)));
				}
				Collections.swap(mList, fromPosition, toPosition);

				// The move is reported right after the swap, so the grid animates it while the
				// renumbering below touches only data.
				this.notifyItemMoved(fromPosition, toPosition);


				// sortNum is rewritten from the full list's order, not the shown one, so hidden
				// items keep their relative places.
				for (int i = 0; i < mAutoBeanList.size(); i++){
					AutoBean autoBean = mAutoBeanList.get(i);
					autoBean.setSortNum(i);
				}


				for (AutoBean autoBean : mAutoBeanList){
					LogUtil.d("AutoFragment0001", autoBean.getAutoName() + ":" +autoBean.getSortNum());
				}

				AutoBeanSqlUtil.getInstance().addList(mAutoBeanList);

			}catch (Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * Replaces the shown list and sets the fragment's mSearchName, then rebinds every row so
		 * highlights match the new text.
		 */
		public void setData(List<AutoBean> list, String searchName){
			mList = list;
			mSearchName = searchName;
			notifyDataSetChanged();
		}

		private class AutoViewHolder extends RecyclerView.ViewHolder{
			RoundedImageView autoIcon;
			LinearLayout bg;
			TextView name, repeat, detail, typeVlaue;
			ImageView more, typwImg;
			SwitchCompat typeSwitch;

			public AutoViewHolder(View itemView) {
				super(itemView);
				autoIcon = (RoundedImageView) itemView.findViewById(R.id.auto_icon);
				bg = (LinearLayout) itemView.findViewById(R.id.id_bg);
				name = (TextView) itemView.findViewById(R.id.id_name);
				repeat = (TextView) itemView.findViewById(R.id.id_repeat);
				detail = (TextView) itemView.findViewById(R.id.id_detail);
				more = (ImageView) itemView.findViewById(R.id.id_more);

				typwImg = (ImageView) itemView.findViewById(R.id.id_type_img);
				typeVlaue = (TextView) itemView.findViewById(R.id.id_type_value);
				typeSwitch = (SwitchCompat) itemView.findViewById(R.id.id_type_switch);
			}
		}
	}


	/**
	 * The menu positions 0, 1 and 2 follow the order of the three adds below: edit, shortcut,
	 * delete. For the shortcut, a true result casts mContext to Activity and adds the shortcut,
	 * and a false result opens the app's system settings. Deletion happens only after its own
	 * confirmation, and then the list is reloaded.
	 */
	private void showMoreDialog(final AutoBean autoBean){
		List<LayoutDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
		menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "重新编辑", null));
		menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
		menuBeanList.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除该动作", null));

		LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeanList, new LayoutDialogUtil.OnMenuClickListener() {
			@Override
			public void click(int position) {
				switch (position){
					case 0:
						Intent intent = new Intent(mContext,AddAutoActivity.class);
						intent.putExtra("autoID",autoBean.getAutoID());
						mContext.startActivity(intent);
						break;
					case 1:
						LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
							@Override
							public void result(boolean isSuccess) {
								if (isSuccess){
									ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID());
									ToastUtil.success("发送成功！");
								}else{
									ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
								}
							}
						});

						break;
					case 2:
						LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
							@Override
							public void result(boolean isSuccess) {
								if (isSuccess){
									AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
									ToastUtil.success("删除成功！");
									showListView();
								}
							}
						});
						break;
				}
			}
		},false);


	}



    /**
     * Pairs with the guarded register in onCreateView, then clears the bound views. A delayed
     * checkMethod runnable that fires after this finds mIdTipLayout null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


	//显示软键盘的方法
	public void showInput(final EditText et) {
		et.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	}

	//隐藏软键盘的方法
	protected void hideInput(EditText et) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}


}
