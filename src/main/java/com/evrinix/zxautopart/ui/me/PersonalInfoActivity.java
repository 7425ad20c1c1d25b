/*
 * Lets the user edit the nickname and avatar, and keeps the app's cached user in step once the
 * server accepts a change. Every edit goes through sendUpdate, which queues the pair in
 * pendingUpdates before calling updateUserInfo. Each 10007 answer, whether it succeeds or fails,
 * takes the oldest queued entry, so answers are paired with requests by their order. An avatar is
 * first picked, shown and uploaded, and the url returned by that upload is then sent the same way.
 * Only an answer with code 0 reaches applyUpdate.
 */
package com.evrinix.zxautopart.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zx.basecore.bean.ImageFileEntity;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.zx.webcode.bean.PublicEntity;
import com.zx.webcode.bean.UserInfoBean;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 个人信息：nickname and avatar. A new avatar is uploaded first (9999) and its url then saved
 * with updateUserInfo type "2"; the nickname is saved with type "1" (both answer 10007).
 */
public class PersonalInfoActivity extends BaseTitleActivity {

    /**
     * Request code for the picture picker, checked in onActivityResult before the chosen path is
     * read.
     */
    private static final int REQUEST_PICTURE = 5;
    /**
     * Type codes sent to updateUserInfo and kept with each pending entry, so applyUpdate knows
     * which field changed.
     */
    private static final String TYPE_NICKNAME = "1";
    private static final String TYPE_HEAD_IMAGE = "2";

    private RelativeLayout rlHead;
    private ImageView imgHead;
    private EditText etNickname;
    private TextView tvPhone;
    /**
     * Updates sent and not answered yet, oldest first: {type, value}.
     */
    private final LinkedList<String[]> pendingUpdates = new LinkedList<>();

    @Override
    public int getConView() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected String setPublicTitle() {
        return "个人信息";
    }

    @Override
    public void initView() {
        tvSend.setText("保存");
        rlHead = findViewById(R.id.rl_personal_head);
        rlHead.setOnClickListener(this);
        imgHead = findViewById(R.id.img_personal_head);
        etNickname = findViewById(R.id.et_personal_nickname);
        tvPhone = findViewById(R.id.tv_personal_phone);
    }

    @Override
    public void initData() {
        UserInfoBean user = AppLoader.getmUserInfo();
        // With no cached user, the fields keep their layout defaults.
        if (user == null) {
            return;
        }
        etNickname.setText(user.getNickName());
        // The cursor moves to the end only when a nickname exists, so after 张三 it sits at index 2.
        if (user.getNickName() != null) {
            etNickname.setSelection(etNickname.getText().length());
        }
        // Falls back to the user name when no phone number is stored.
        tvPhone.setText(user.getPhone() != null ? user.getPhone() : user.getUserName());
        // A null or empty avatar url leaves the layout's default image in place.
        if (user.getHeadImgUrl() != null && !user.getHeadImgUrl().isEmpty()) {
            Glide.with(this).load(user.getHeadImgUrl()).into(imgHead);
        }
    }

    @Override
    public void onClick(View v) {
        // super handles the shared title bar clicks first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_personal_head:
                Intent intent = new Intent();
                intent.setClass(this, SelectPictureActivity.class);
                // Limits the picker to one picture, which matches the single path read in
                // onActivityResult.
                intent.putExtra("intent_max_num", 1);
                startActivityForResult(intent, REQUEST_PICTURE);
                break;
            case R.id.tv_public_send:
                String nickname = etNickname.getText().toString().trim();
                // A blank or all-space nickname is rejected before any request is queued.
                if (nickname.isEmpty()) {
                    ToastUtils.showToast(this, "请输入昵称");
                    return;
                }
                sendUpdate(TYPE_NICKNAME, nickname);
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data returns without any upload.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            List<String> pictures = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
            if (pictures == null || pictures.isEmpty()) {
                return;
            }
            File file = new File(pictures.get(0));
            // The chosen local file is shown at once, before the upload and the save finish.
            Glide.with(this).load(file).into(imgHead);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // The upload name keeps the original extension, so photo.jpg is sent as the current
            // time in milliseconds plus .jpg; a name without a dot gets .png.
            String suffix = dot >= 0 ? name.substring(dot) : ".png";
            urlListener.showDialog();
            urlListener.setUpImage(file, System.currentTimeMillis() + suffix);
        }
    }

    /**
     * updateUserInfo puts the value into the query string as it is, so it is encoded here.
     */
    private void sendUpdate(String type, String value) {
        // The raw value is queued rather than the encoded one, so applyUpdate stores readable
        // text.
        pendingUpdates.add(new String[]{type, value});
        String encoded;
        try {
            // URLEncoder turns spaces into +, so they are replaced with %20; a b becomes a%20b.
            encoded = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        urlListener.showDialog();
        urlListener.updateUserInfo(encoded, type);
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 9999: {
                // The raw answer is parsed with Gson. Only code 0 with data goes on to the save
                // request; any other answer shows the server's message.
                ImageFileEntity imgFile = new Gson().fromJson(obj.toString(), ImageFileEntity.class);
                if (imgFile.getCode() == 0 && imgFile.getData() != null) {
                    sendUpdate(TYPE_HEAD_IMAGE, imgFile.getData().getUrl());
                } else {
                    ToastUtils.showToast(this, imgFile.getMsg());
                }
            }
            break;
            case 10007: {
                // Polled before parsing, so the entry is used up even when the server rejects the
                // change.
                String[] update = pendingUpdates.poll();
                PublicEntity result = new Gson().fromJson(obj.toString(), PublicEntity.class);
                if (result.getCode() == 0) {
                    // A null entry means nothing was queued; the success toast still shows.
                    if (update != null) {
                        applyUpdate(update[0], update[1]);
                    }
                    ToastUtils.showToast(this, "修改成功");
                } else {
                    ToastUtils.showToast(this, result.getMsg());
                }
            }
            break;
        }
    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        // A failed save drops its queued entry so that later answers stay paired with the right
        // requests.
        if (curSchema == 10007) {
            pendingUpdates.poll();
        }
        super.OnProtocalError(errorCode, curSchema, e);
    }

    /**
     * Mirrors the saved value into AppLoader's user and the prefs AppLoader.initUserInfo reads.
     */
    private void applyUpdate(String type, String value) {
        UserInfoBean user = AppLoader.getmUserInfo();
        if (TYPE_NICKNAME.equals(type)) {
            if (user != null) {
                user.setNickName(value);
            }
            // The preference is written even when no user object is cached.
            SharedPreferencesUtils.saveString(this, "nickName", value);
        } else if (TYPE_HEAD_IMAGE.equals(type)) {
            if (user != null) {
                user.setHeadImgUrl(value);
            }
            SharedPreferencesUtils.saveString(this, "headImgUrl", value);
        }
    }
}
