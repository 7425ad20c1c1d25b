/*
 * Collects a problem description and up to three pictures, uploads each picture, then submits the
 * text with the returned picture URLs. mList feeds the picture grid and keeps a null entry at its
 * end, which the grid treats as the add tile. rankList holds only the chosen pictures, and imgList
 * gathers the URLs from upload replies. commitFeed starts one upload per picture through
 * urlListener. Each successful 9999 reply adds a URL, and once the URL count equals the picture
 * count, add() sends the feedback. The 1073 reply hides the dialog and closes the page on code 0.
 * A GoodsDetailsData extra turns the page into a goods correction form with a fixed type and a
 * goods card.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zx.basecore.bean.Attachment;
import com.zx.basecore.bean.FeedGoodsBean;
import com.zx.basecore.bean.GoodsDetailsData;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.bean.StatusSuccessData;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.common.GridDraftsInterface;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.common.adapter.GridPhotoAdapter;
import com.evrinix.zxautopart.utils.ImageUtil;
import com.evrinix.zxautopart.utils.Md5Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见问题反馈
 */
public class FeedbackAddActivity extends BaseTitleActivity implements
        GridDraftsInterface {
    private TextView tvTitleFeedback;
    private NoScroolGridView noGridView;
    private RelativeLayout commit_feedback;
    private EditText edit_feedback;
    private GridPhotoAdapter picAdapter;
    /**
     * Backs the grid adapter; the trailing null is the add tile that the item click listener
     * reacts to.
     */
    private List<Attachment> mList = new ArrayList<>();
    /**
     * The chosen pictures without the null, in the order ImageUtil.rankList returns; its size
     * tells OnProtocalSuccess when every upload has come back.
     */
    private List<Attachment> rankList = new ArrayList<>();
    /**
     * Upload result URLs in the order replies arrive; sent with the feedback in add().
     */
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * Sent with every commit; taken from the intent, or replaced by a fixed value for goods
     * corrections.
     */
    private String feedbackType;
    private GoodsDetailsData goodsDetailsData;
    private RelativeLayout goods_feed;
    private ImageView img_good_feedback;
    private TextView name_feed_good;
    private TextView shop_feed_name;
    /**
     * Gives the current time to the second, which goes into each uploaded file's MD5 name.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");


    @Override
    public int getConView() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected String setPublicTitle() {
        return "意见反馈";
    }

    @Override
    public void initView() {
        tvTitleFeedback = findViewById(R.id.tv_title_feedback);
        noGridView = findViewById(R.id.gridview_feedback);
        commit_feedback = findViewById(R.id.commit_feedback);
        edit_feedback = findViewById(R.id.edit_feedback);
        goods_feed = findViewById(R.id.goods_feed);
        img_good_feedback = findViewById(R.id.img_good_feedback);
        name_feed_good = findViewById(R.id.name_feed_good);
        shop_feed_name = findViewById(R.id.shop_feed_name);
        commit_feedback.setOnClickListener(this);

    }

    @Override
    public void initData() {
        tvTitleFeedback.setText(getIntent().getStringExtra("extra_string"));
        feedbackType = getIntent().getStringExtra("extra_type");

        // When present, this extra overrides the title and type taken above and fills the goods
        // card shown at the top.
        goodsDetailsData = (GoodsDetailsData) getIntent()
                .getSerializableExtra("goodCategoryKey");
        if (goodsDetailsData != null) {
            tvTitleFeedback.setText("商品信息纠错");
            feedbackType = "1372828995249922151";
            if (goodsDetailsData.getBanner() != null && !goodsDetailsData.getBanner().isEmpty()) {
                Glide.with(FeedbackAddActivity.this)
                        .load(goodsDetailsData.getBanner().get(0).getUrl())
                        .centerCrop().into(img_good_feedback);
            }
            name_feed_good.setText(goodsDetailsData.getName());
            shop_feed_name.setText(goodsDetailsData.getPartyName());
            goods_feed.setVisibility(View.VISIBLE);
        }

        // Starts with a lone null so the grid shows only the add tile.
        mList = new ArrayList<>();
        mList.add(null);
        picAdapter = new GridPhotoAdapter(this, mList);
        picAdapter.setGridInterface(this);
        noGridView.setAdapter(picAdapter);
        noGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile opens the picker; taps on pictures do nothing here.
                if (mList.get(position) == null) {
                    // The null is dropped first so size counts pictures only: with two pictures,
                    // size is 2, so the picker opens allowing 1 more.
                    mList.remove(null);

                    if (mList.size() >= 3) {
                        ToastUtils.showToast(FeedbackAddActivity.this, "最多只能选择3个图片");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FeedbackAddActivity.this, SelectPictureActivity.class);
                        // The room left under the limit of 3 and request code 5 go to the picker;
                        // code 5 is the case handled in onActivityResult.
                        intent.putExtra("intent_max_num", 3 - mList.size());
                        startActivityForResult(intent, 5);
                    }
                    // Re-added whether or not the picker opened, so the add tile stays last.
                    mList.add(null);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // An empty description shows a hint; anything else goes on to commitFeed.
        if (v.getId() == R.id.commit_feedback) {
            if (edit_feedback.getText().toString() == null || edit_feedback.getText().toString().equals("")) {
                ToastUtils.showToast(this, "请填写问题描述");
            } else {
                commitFeed();
            }
        }
    }

    public void commitFeed() {
        // The dialog shown here is hidden when the 1073 reply arrives.
        urlListener.showDialog();
        // Clears URLs from an earlier attempt so the count compared with rankList starts at zero.
        imgList.clear();
        if (rankList.size() > 0) {
            for (int i = 0; i < rankList.size(); i++) {
                File file = new File(rankList.get(i).getAttach_url());// 获取原始文件
                String dateStr = sdf.format(new Date());
                // The name joins a fixed prefix, the current second and the index i, so pictures
                // sent in the same call differ by index.
                String md5String = Md5Utils.getMD5String("hs_android" + dateStr + i);
                urlListener.setUpImage(file, md5String + ".jpg");
            }
        } else {
            // With no pictures there is nothing to wait for, so the feedback is sent at once with
            // an empty imgList.
            add();
        }
    }

    /**
     * Builds the content JSON: goods corrections carry id, name, first banner URL, party name and
     * type "1"; plain feedback carries only the text and type "0".
     */
    private void add() {
        FeedGoodsBean feedGoodsBean = new FeedGoodsBean();
        feedGoodsBean.setContent(edit_feedback.getText().toString());
        if (goodsDetailsData != null) {
            feedGoodsBean.setId(goodsDetailsData.getId());
            feedGoodsBean.setName(goodsDetailsData.getName());
            if (goodsDetailsData.getBanner() != null && !goodsDetailsData.getBanner().isEmpty()) {
                feedGoodsBean.setImgUrl(goodsDetailsData.getBanner().get(0).getUrl());
            }
            feedGoodsBean.setType("1");
            feedGoodsBean.setPartyName(goodsDetailsData.getPartyName());

            Gson gson = new Gson();
            String content = gson.toJson(feedGoodsBean);
            urlListener.getCommitFeed(imgList, feedbackType, content);
        } else {
            feedGoodsBean.setType("0");
            Gson gson = new Gson();
            String content = gson.toJson(feedGoodsBean);
            urlListener.getCommitFeed(imgList, feedbackType, content);
        }
    }

    /**
     * Returns the text between the last '/' and the last '.', e.g. "/sdcard/a/pic.jpg" gives
     * "pic"; returns null when either character is absent.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 本地图片
                case 5:
                    // The null is removed so the new pictures are appended after the existing ones
                    // and before the add tile.
                    mList.remove(null);

                    @SuppressWarnings("unchecked")
                    List<String> imageIds = (ArrayList<String>) data
                            .getSerializableExtra("intent_selected_picture");

                    for (int i = 0; imageIds.size() > i; i++) {
                        Attachment attachment = new Attachment();
                        attachment.setAttach_url(imageIds.get(i));

                        mList.add(attachment);
                    }
                    // rankList is replaced by the ordered list, then mList is rebuilt from it with
                    // the null put back at the end.
                    rankList.clear();
                    rankList = ImageUtil.rankList(mList);
                    mList.clear();
                    mList.addAll(rankList);
                    mList.add(null);
                    picAdapter.setData(mList);
                    break;
            }
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 9999:
                // Each picture upload gets its own reply here.
                ImageFileEntity imageFileEntity = new Gson().fromJson(obj.toString(), ImageFileEntity.class);
                if (imageFileEntity.getCode() == 0) {
                    imgList.add(imageFileEntity.getData().getUrl());
                    // Only after the last picture's URL arrives is the feedback itself sent; a
                    // failed upload shows its message and add() is not called.
                    if (imgList.size() == rankList.size()) {
                        add();
                    }
                } else {
                    ToastUtils.showToast(this, imageFileEntity.getMsg());
                }
                break;
            case 1073:
                // Hides the dialog from commitFeed whatever the result code; the server message is
                // shown in both cases.
                urlListener.hintDialog();

                StatusSuccessData statusSuccessData = new Gson().fromJson(obj.toString(), StatusSuccessData.class);
                if (statusSuccessData.getCode() == 0) {
                    finish();
                }
                ToastUtils.showToast(this, statusSuccessData.getMsg());
                break;
        }
    }

    @Override
    public void delPhoto(int position) {
        // Removes the same Attachment object from both lists so rankList matches the pictures in
        // the grid.
        rankList.remove(mList.remove(position));

        // If the removal left a picture in last place, a null is appended so the add tile stays.
        if (mList.get(mList.size() - 1) != null) {
            mList.add(null);
        }
        picAdapter.notifyDataSetChanged();

    }

}
