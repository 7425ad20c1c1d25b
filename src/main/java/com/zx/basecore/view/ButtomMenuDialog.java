/*
 * Menu dialog with three text buttons: one hides the dialog, and the other two call the subclass
 * hooks getPaiZhao and getXiangCe. onCreate builds the menu through initView and adds it as
 * content at full screen width and wrapped height, so the button fields are set only once the
 * dialog has been created. The Back key and any touch the dialog itself receives hide it, and
 * touches outside also cancel it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.R;

public abstract class ButtomMenuDialog extends Dialog {
	private TextView itemBack; 
	private TextView itemBtnXiangce; 
	private TextView itemPaiZhao; 
	private Context context;
	private View view;
	public ButtomMenuDialog(Context context) {
		super(context, R.style.HKDialogLoading);
		this.context = context;
	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		this.requestWindowFeature(0xfffffffd);
		super.onCreate(savedInstanceState);
		// The display metrics supply widthPixels, so the content spans the whole screen width.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机屏幕分辨率
		getWindow().setWindowAnimations(R.style.HKDialogLoading); // 设置窗口弹出动画
		view = initView();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		addContentView(view, lp); 
		setCanceledOnTouchOutside(true);
	}

	private View initView() {
		// Inflated with no parent, so the layout params passed to addContentView decide its size.
		View myView = LayoutInflater.from(context).inflate(R.layout.menu_button, null);
		itemBtnXiangce = myView.findViewById(R.id.item_btn_xiangce);
		itemPaiZhao = myView.findViewById(R.id.item_btn_paizhao);
		itemBack = myView.findViewById(R.id.item_btn_back);
 		itemBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
 				hide();
			}
		});
		itemPaiZhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getPaiZhao();
			}
		});
		
		itemBtnXiangce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
 				getXiangCe();
			}
		}); 
 		return myView;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and only hides the dialog; every other key returns false without the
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
	public abstract void getPaiZhao();
	public abstract void getXiangCe();

}
