/*
 * Shows a three-page guide in a ViewPager, with three indicator dots that mark the current page.
 * On the last page the dots are hidden, and the enter button appears about 200 ms later: a Timer
 * thread sends a message to a Handler that changes the view. The guide is left through
 * GetInLoginActivity. That runs when enter is clicked, or when the page scroll state changes while
 * the pager's right overscroll effect is still active. GetInLoginActivity stores "time" as "1",
 * which StartActivity reads on the next launch to skip the guide. It then opens SwitchActivity and
 * finishes this screen. A GestureDetector sees every touch before the pager and cancels the event
 * for a long leftward fling on the last page.
 */
package com.evrinix.zxautopart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zx.basecore.utils.DepthPageTransformer;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.evrinix.zxautopart.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 导航页
 */

public class NavigationActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Page order here sets positions 0 to 2, which the switch cases in onPageSelected depend on.
     */
    List<View> list = new ArrayList<View>();
    private ViewPager viewpager;
    MyPagerAdapter adapter;
    private ImageView dot1, dot2, dot3;
    private RelativeLayout enter;
    /**
     * One tenth of the screen width in pixels; for example, 1080 px gives 108.
     */
    private int flaggingWidth;
    /**
     * Updated in onPageSelected and read by the fling check, which only acts when this is the last
     * index.
     */
    private int currentItem = 0;
    /**
     * Read by reflection in init; stays null if the reflective lookup throws.
     */
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;
    private GestureDetector gestureDetector;
    //handler消息机制
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            enter.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_navigation, null);
    }

    @Override
    public void init() {
        // Must run first, because the lines below use viewpager and enter.
        initView();
        LayoutInflater inflater = getLayoutInflater();
        list.add(inflater.inflate(R.layout.navigation_pager1, null));
        list.add(inflater.inflate(R.layout.navigation_pager2, null));
        list.add(inflater.inflate(R.layout.navigation_pager3, null));
        adapter = new MyPagerAdapter(list);
        viewpager.setAdapter(adapter);

        // 在JAVA里面用代码监听VIEWPAGER的滑动临界事件
        // 我们可以自定义一个GestureDetector类来监听VIEWPAGER是否已经滑动到临界点
        try {
            // getDeclaredField looks only at the runtime class and throws NoSuchFieldException
            // when the field is absent. That is caught below and leaves both edge fields null, so
            // onPageScrollStateChanged never navigates.
            Field leftEdgeField = viewpager.getClass().getDeclaredField(
                    "mLeftEdge");
            Field rightEdgeField = viewpager.getClass().getDeclaredField(
                    "mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffect) leftEdgeField.get(viewpager);
                rightEdge = (EdgeEffect) rightEdgeField.get(viewpager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewpager.setOnPageChangeListener(this);
        // Passing true reverses the drawing order of pages while the transformer animates them.
        viewpager.setPageTransformer(true, new DepthPageTransformer());
        gestureDetector = new GestureDetector(new GuideViewTouch());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: 1080 px wide gives 108, so a fling must cover at least 108 px horizontally to
        // count.
        flaggingWidth = dm.widthPixels / 10;
        enter.setOnClickListener(this);
    }

    /**
     * 初始化页面视图
     */
    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);
        enter = (RelativeLayout) findViewById(R.id.btn_enter);
    }

    /*
     * 进入登录页
     */
    @Override
    public void onClick(View v) {
        // Only the enter button is handled; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.btn_enter:
                GetInLoginActivity();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 左右超过临界点
        if (rightEdge != null && !rightEdge.isFinished()) {
            GetInLoginActivity();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Stored before the switch so the fling check uses the page just selected.
        currentItem = arg0;
        switch (arg0) {
            case 0:
                dot1.setVisibility(View.VISIBLE);
                dot2.setVisibility(View.VISIBLE);
                dot3.setVisibility(View.VISIBLE);
                // On page 0 the first dot gets the filled drawable and the other two get the
                // outlined one.
                dot1.setImageDrawable(getResources().getDrawable(
                        R.drawable.et_red_round));
                dot2.setImageDrawable(getResources().getDrawable(
                        R.drawable.shape_round_red_line));
                dot3.setImageDrawable(getResources().getDrawable(
                        R.drawable.shape_round_red_line));
                // Hidden again in case the user came back from the last page, where it had been
                // shown.
                enter.setVisibility(View.GONE);
                break;
            case 1:
                dot1.setVisibility(View.VISIBLE);
                dot2.setVisibility(View.VISIBLE);
                dot3.setVisibility(View.VISIBLE);
                dot1.setImageDrawable(getResources().getDrawable(
                        R.drawable.shape_round_red_line));
                dot2.setImageDrawable(getResources().getDrawable(
                        R.drawable.et_red_round));
                dot3.setImageDrawable(getResources().getDrawable(
                        R.drawable.shape_round_red_line));
                enter.setVisibility(View.GONE);
                break;
            case 2:
                // On the last page the dots are hidden. The Timer fires on its own thread after
                // 200 ms, so it sends a message to the handler instead of changing the view
                // directly.
                dot1.setVisibility(View.GONE);
                dot2.setVisibility(View.GONE);
                dot3.setVisibility(View.GONE);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessageDelayed(1, 0);
                        // Cancelling inside run ends the Timer's thread after this one task.
                        timer.cancel();
                    }
                }, 200);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector first. When it returns true, the event is changed to
        // ACTION_CANCEL, so the pager gets a cancel instead of the original event.
        if (gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Requires the last page, a mostly horizontal move, and a distance of at least
            // flaggingWidth in either direction.
            if (currentItem == list.size() - 1
                    && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
                    - e2.getY())
                    && (e1.getX() - e2.getX() <= -flaggingWidth || e1.getX()
                    - e2.getX() >= flaggingWidth)) {
                // 向右滑动
                if (e1.getX() - e2.getX() >= flaggingWidth) {
                    // Returns true only when the start x exceeds the end x by at least
                    // flaggingWidth. Example: 800 to 600 with width 108 gives 200, so true; 600 to
                    // 800 gives false.
                    return true;
                }
            }
            return false;
        }
    }

    private void GetInLoginActivity() {
        // StartActivity compares this value with "1" to decide whether to show the guide again.
        SharedPreferencesUtils.saveString(this, "time", "1");
        Intent intent = new Intent();
        intent.setClass(NavigationActivity.this, SwitchActivity.class);
        NavigationActivity.this.startActivity(intent);
        // Removes this activity from AppLoader's list, if present, and finishes it.
        AppLoader.finishActivity(NavigationActivity.this);
    }

    public static class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds the same list passed in, not a copy, so later changes to that list change the
         * pages.
         */
        public List<View> mlistview;

        public MyPagerAdapter(List<View> listview) {
            this.mlistview = listview;
        }

        /**
         * 要显示的视图的个数
         */
        @Override
        public int getCount() {
            // Page count equals the list size, which is 3 here.
            return mlistview.size();
        }

        /**
         * 当前要显示的 View
         *
         * @param container
         * @param position  当前显示 View 的下标
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mlistview.get(position));
            // The view itself is returned as the page key, which isViewFromObject relies on.
            return mlistview.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Compares by identity, matching the key returned by instantiateItem.
            return arg0 == arg1;
        }

        /**
         * 销毁 View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mlistview.get(position));
        }
    }

}
