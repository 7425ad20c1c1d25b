/*
 * Shows a full-screen, swipeable gallery of image URLs from the launching intent, with a counter
 * such as 3/5. init calls initView before initData, because initData needs the pager and the
 * counter views. The inner PagerAdapter reads the shared images list and creates one ImageView per
 * page that loads its URL and closes the screen on tap. The page-change listener and initData both
 * update the counter through showIndex, and the overridden finish makes every exit fade.
 */
package com.evrinix.zxautopart.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品大图：pages through the image URLs in "postList", starting at "position"; a tap closes it.
 */
public class FullImageActivity extends BaseActivity {

    private ViewPager vpFullImage;
    private TextView tvIndex;
    /**
     * Starts empty, so a missing or non-list postList extra gives zero pages and an empty counter
     * rather than a null list.
     */
    private List<String> images = new ArrayList<>();

    @Override
    public View getContentView() {
        return View.inflate(bc, R.layout.activity_full_image, null);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        vpFullImage = findViewById(R.id.vp_full_image);
        tvIndex = findViewById(R.id.tv_full_image_index);
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // Only the raw extra is checked to be a List; the element type is not checked, and the
        // cast assumes the sender put strings.
        Object list = getIntent().getSerializableExtra("postList");
        if (list instanceof List) {
            images = (List<String>) list;
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start index falls back to the first page, so position 7 with 5 images
        // shows 1/5.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        // The adapter is set before setCurrentItem, because the pager can only move to a page its
        // adapter reports.
        vpFullImage.setAdapter(new FullImageAdapter());
        vpFullImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps without a scroll animation. The explicit showIndex call follows because
        // selecting the current page may not fire onPageSelected.
        vpFullImage.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        if (images.isEmpty()) {
            tvIndex.setText("");
        } else {
            // The counter is one-based, so page index 2 of 5 images shows 3/5.
            tvIndex.setText((position + 1) + "/" + images.size());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the fade replaces the default exit animation; an image
        // tap reaches this method too.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private class FullImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(FullImageActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER keeps the whole image visible at its own aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(FullImageActivity.this).load(images.get(position)).into(imageView);
            // The page view has to be added to the container here, because the pager does not add
            // it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view the pager no longer keeps near the current page.
            container.removeView((View) object);
        }
    }
}
