/*
 * Collects a return request for an order. The user checks one of four reasons, can type a reason
 * only when the last option is checked, and picks pictures into a grid whose list always ends with
 * a null add cell. Submitting removes that cell and uploads the pictures one at a time through
 * urlListener. Each upload reply reaches OnProtocalSuccess, which keeps the returned URL and
 * starts the next upload; after the last one, setReturnSubmit builds and sends the JSON request. A
 * failed upload or submit reply puts the add cell back so the grid can be edited again.
 */
package com.evrinix.zxautopart.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zx.basecore.bean.Attachment;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.bean.OrderListBEntity;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.common.GridDraftsInterface;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.common.adapter.GridPhotoAdapter;
import com.evrinix.zxautopart.utils.AttachmentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReturnSubmitActivity extends BaseTitleActivity implements GridDraftsInterface {

    private RadioGroup rgSelecter;
    private RadioButton rbError;
    private RadioButton rbPackingDamage;
    private RadioButton rbTimeLong;
    private RadioButton rbOther;
    private EditText etReturnReason;
    private NoScroolGridView attachGrid;
    private RelativeLayout rlReturnSubmit;

    private OrderListBEntity orderEny;
    private long startTime;
    private GridPhotoAdapter picAdapter;
    /**
     * Picked pictures in grid order, plus a trailing null that the adapter shows as the add cell;
     * the null is absent only while uploads and the submit are running.
     */
    private List<Attachment> mList = new ArrayList<>();
    private Uri imageUri;
    private File fileUri;
    /**
     * Index into mList of the picture whose upload reply is awaited; the upload reply handler
     * compares it with the last index to decide whether to submit.
     */
    private int intIndex;
    /**
     * Server-side results of the uploads in upload order; cleared at each submit so a retry does
     * not duplicate URLs.
     */
    private List<Attachment> imgUrls = new ArrayList<>();
    private List<Attachment> rankList = new ArrayList<>();
    /**
     * Reason code sent as returnType: 1 to 3 for the fixed reasons, 4 for the free-text option.
     */
    private int radioType = 4;
    /**
     * Set only by the radio listener, so it guards submitting until a reason has been checked.
     */
    private boolean isSelecte = false;

    @Override
    public int getConView() {
        return R.layout.activity_return_submit;
    }

    @Override
    protected String setPublicTitle() {
        return "申请退货";
    }

    @Override
    public void initView() {
        rbError = (RadioButton) findViewById(R.id.rb_order_error);
        rbPackingDamage = (RadioButton) findViewById(R.id.rb_packing_damage);
        rbTimeLong = (RadioButton) findViewById(R.id.rb_time_long);
        rbOther = (RadioButton) findViewById(R.id.rb_order_other);
        etReturnReason = (EditText) findViewById(R.id.et_return_reason);
        attachGrid = (NoScroolGridView) findViewById(R.id.attach_grid);
        rlReturnSubmit = (RelativeLayout) findViewById(R.id.rl_return_submit);
        rlReturnSubmit.setOnClickListener(this);
        rgSelecter = (RadioGroup) findViewById(R.id.rg_return_selecter);
        // Each check change rewrites radioType and locks the text field, then unlocks it again in
        // the final branch.
        rgSelecter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isSelecte = true;
                etReturnReason.setEnabled(false);
                if (checkedId == rbError.getId()) {
                    radioType = 1;
                } else if (checkedId == rbPackingDamage.getId()) {
                    radioType = 2;
                } else if (checkedId == rbTimeLong.getId()) {
                    radioType = 3;
                } else {
                    // only "other" allows a free-text reason
                    etReturnReason.setEnabled(true);
                    radioType = 4;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Must be present, since setReturnSubmit reads the seller and the sales order lines from
        // it.
        orderEny = (OrderListBEntity) getIntent().getSerializableExtra("extra_pos");
        startTime = System.currentTimeMillis();

        // null entry is the "add picture" cell of the grid
        mList.add(null);
        picAdapter = new GridPhotoAdapter(this, mList);
        picAdapter.setGridInterface(this);
        attachGrid.setAdapter(picAdapter);
        attachGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Counts the pictures, excluding the add cell, then turns that count into free
                // slots. With 2 pictures the size is 3, i is 2, and the picker may return 5 - 2 =
                // 3 more.
                int i = mList.size() - 1;
                if (i < 10) {
                    i = 5 - i;
                }else {
                    ToastUtils.showToast(ReturnSubmitActivity.this,"您选择的文件太多了");
                    return;
                }

                // Only the add cell opens the picker; tapping a picture does nothing here.
                if (mList.get(position) == null) {

                    // A size above 5 means five pictures plus the add cell, so no slot is left.
                    if (mList.size() > 5) {
                        ToastUtils.showToast(ReturnSubmitActivity.this, "最多只能选择5个附件");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ReturnSubmitActivity.this, SelectPictureActivity.class);
                        intent.putExtra("intent_max_num", i);
                        // Request code 5 is the one onActivityResult accepts.
                        startActivityForResult(intent, 5);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.rl_return_submit) {
            if (!isSelecte) {
                Toast.makeText(this, "请至少选择一个退货理由", Toast.LENGTH_LONG).show();
            } else {
                intIndex = 0;
                imgUrls.clear();
                // Without the null, indexes 0 to size-1 are all pictures, which the intIndex ==
                // size-1 check in the upload reply relies on.
                mList.remove(null);
                if (mList.size() != 0) {
                    // Only the first upload starts here; the others are chained from the upload
                    // reply, so the submit goes out after every picture is stored.
                    uploadImage(mList.get(0), 0);
                } else {
                    setReturnSubmit();
                }
            }
        }
    }

    private void setReturnSubmit() {
        urlListener.showDialog();

        //创建对象
        JSONObject jsonObj = new JSONObject();

        jsonObj.put("partyId", orderEny.getSellerPartyId());
        jsonObj.put("remarkReturn", etReturnReason.getText().toString());

        // Pictures map by position to returnPicture1 to returnPicture5; any index above 4 matches
        // no case and is left out.
        for (int i = 0; i < imgUrls.size(); i++) {
            switch (i) {
                case 0:
                    jsonObj.put("returnPicture1", imgUrls.get(i).getAttach_url());
                    break;
                case 1:
                    jsonObj.put("returnPicture2", imgUrls.get(i).getAttach_url());
                    break;
                case 2:
                    jsonObj.put("returnPicture3", imgUrls.get(i).getAttach_url());
                    break;
                case 3:
                    jsonObj.put("returnPicture4", imgUrls.get(i).getAttach_url());
                    break;
                case 4:
                    jsonObj.put("returnPicture5", imgUrls.get(i).getAttach_url());
                    break;
            }
        }

        JSONArray jsons = new JSONArray();
        //创建对象
        for (int i = 0; i < orderEny.getSalesOrder().size(); i++) {
            JSONObject jsonGoods = new JSONObject();
            jsonGoods.put("goodsId", orderEny.getSalesOrder().get(i).getGoodsId());
            jsonGoods.put("orderId", orderEny.getSalesOrder().get(i).getId());
            jsonGoods.put("quantity", orderEny.getSalesOrder().get(i).getFinalQuantity());
            jsons.add(jsonGoods);
        }

        jsonObj.put("returnGoodsObjList", jsons);
        jsonObj.put("returnType", radioType);
        urlListener.setReturnApplyGoods(jsonObj);
    }

    private void uploadImage(Attachment s, int index) {
        intIndex = index;
        urlListener.showDialog();
        // The attach_url still holds the local path set in onActivityResult; the server URL is
        // kept only in imgUrls.
        File attach = new File(s.getAttach_url());
        urlListener.setUpImage(attach, s.getAttach_name());
    }

    @Override
    public void OnProtocalSuccess(Object returnObject, int schema) {
        super.OnProtocalSuccess(returnObject, schema);
        switch (schema) {
            // Submit reply: code 0 shows success and closes the screen. Any other code shows the
            // message and restores the add cell so the user can retry.
            case 1075:
                urlListener.hintDialog();
                Log.e("", "");
                PublicEntity pubEny = new Gson().fromJson(returnObject.toString(), PublicEntity.class);
                if (pubEny.getCode() == 0) {
                    ToastUtils.showSuccess(this, "申请提交成功,等待商家确认", true);
                    finish();
                } else {
                    ToastUtils.showToast(this, pubEny.getMsg());
                    if (!mList.contains(null)) {
                        mList.add(null);
                    }
                    picAdapter.notifyDataSetChanged();
                }
                break;

            case 9999:
                Log.e("", "");
                ImageFileEntity imgFile = new Gson().fromJson(returnObject.toString(), ImageFileEntity.class);
                // With 3 pictures, replies for index 0 and 1 increment intIndex and upload the
                // next one; the reply at index 2 equals size - 1 and triggers the submit.
                if (imgFile.getCode() == 0) {
                    Attachment attent = new Attachment();
                    attent.setAttach_name(imgFile.getData().getName());
                    attent.setAttach_url(imgFile.getData().getUrl());
                    imgUrls.add(attent);
                    // submit once the last picture is uploaded, otherwise upload the next one
                    if (intIndex == mList.size()-1) {
                        setReturnSubmit();
                    } else {
                        intIndex++;
                        uploadImage(mList.get(intIndex), intIndex);
                    }

                } else {
                    // A failed upload stops the chain; the pictures stay in mList, and the next
                    // submit clears imgUrls and starts again from index 0.
                    ToastUtils.showToast(this, imgFile.getMsg());
                    if (!mList.contains(null)) {
                        mList.add(null);
                    }
                    picAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops the add cell first so the new paths are appended right after the existing
        // pictures.
        if (resultCode == RESULT_OK && requestCode == 5) {
            mList.remove(null);
            List<String> selectedPicture = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            for (int i = 0; i < selectedPicture.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setAttach_url(selectedPicture.get(i));

                // The name is the text after the last slash. A path with no slash keeps
                // its whole text as the name.
                String[] temp=selectedPicture.get(i).split("/");
                String fileNameNow=temp[temp.length-1];
                attachment.setAttach_name(fileNameNow);

                mList.add(attachment);
            }
            rankList.clear();
            // The combined list is passed through AttachmentUtils.rankList, and its result
            // replaces mList before the add cell is appended at the end again.
            rankList = AttachmentUtils.rankList(mList);
            mList.clear();
            mList.addAll(rankList);
            mList.add(null);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delPhoto(int pos) {
        mList.remove(pos);
        // Keeps the add cell last. If the removed item was the add cell itself, a new one is
        // appended.
        if (mList.get(mList.size() - 1) != null) {
            mList.add(null);
        }
        picAdapter.notifyDataSetChanged();
    }

}
