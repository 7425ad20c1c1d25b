/*
 * Menu dialog that lists the given strings in a NoScroolListView through MenuAdapter and passes a
 * tapped row's position and string to the abstract setSelectItem. onCreate builds the view with
 * initView and adds it at full screen width and wrapped height, so the list, adapter and back
 * button exist only after creation. A back button, the Back key and any touch the dialog receives
 * hide it, and touches outside also cancel it.
 */
package com.zx.basecore.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.R;
import com.zx.basecore.view.adapter.MenuAdapter;

import java.util.List;

/**
 * 通用的菜单对话框
 *
 */
public abstract class PublicMenuDialog extends Dialog {
	private TextView itemBack;
	private Context context;
	private MenuAdapter adapter;
	private View view;
	private List<String> strs;
	private NoScroolListView noListView;
	/**
	 * strs is kept by reference; the adapter shows it and row taps read from it, so both stay in
	 * step.
	 */
	public PublicMenuDialog(Context context,List<String> strs) {
		super(context, R.style.HKDialogLoading);
		this.context = context;
		this.strs = strs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		this.requestWindowFeature(0xfffffffd);
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		// widthPixels from these metrics sets the content to the full screen width.
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机屏幕分辨率
		getWindow().setWindowAnimations(R.style.HKDialogLoading); // 设置窗口弹出动画
		view = initView();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		addContentView(view, lp);
		setCanceledOnTouchOutside(true);
	}

	private View initView() {
		View myView = LayoutInflater.from(context).inflate(R.layout.public_menu_button, null);
		noListView = myView.findViewById(R.id.list_menu_item);
		adapter = new MenuAdapter(context,strs);
		noListView.setAdapter(adapter);
		noListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// The row position indexes strs directly, e.g. tapping the third row passes 2 and
				// strs.get(2).
				setSelectItem( position,strs.get(position));

			}
		});
		itemBack = myView.findViewById(R.id.item_btn_back);
 		itemBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
 				hide();
			}
		});

		return myView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only hides the dialog and is consumed; other keys return false and skip the
		// Dialog's default handling.
		if(keyCode== KeyEvent.KEYCODE_BACK){
 			hide();
			return true;
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hide();
		dismiss();
 		return super.onTouchEvent(event);
	}
	public abstract void setSelectItem(int position,String item);
}
