/*
 * Lets the user pick images, up to a given limit, from a grid filled by a MediaStore query or
 * through the system content picker, and finishes with the chosen files' paths. initView reads and
 * normalises the limit and creates the adapter that loadImages needs. initData loads images at
 * once when the read permission is granted, or later from onRequestPermissionsResult. Grid picks
 * are kept as positions in selected, parallel to imageUris and imagePaths, and turned into
 * readable paths only on confirm, while picker results are copied into the cache. Each successful
 * route ends in returnPictures, which sets RESULT_OK and finishes.
 */
package com.evrinix.zxautopart.ui.common;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：the phone's images (MediaStore) in a grid, or the system picker. Takes the limit in
 * "intent_max_num" and returns the chosen files' paths (ArrayList&lt;String&gt;) in
 * "intent_selected_picture" with RESULT_OK.
 */
public class SelectPictureActivity extends BaseTitleActivity {

    /**
     * Callers must use these same keys to pass the limit and to read the result.
     */
    public static final String INTENT_MAX_NUM = "intent_max_num";
    public static final String INTENT_SELECTED_PICTURE = "intent_selected_picture";

    /**
     * The two request codes differ, so the permission callback and the picker callback can each
     * recognise their own reply.
     */
    private static final int REQUEST_READ_IMAGES = 0x31;
    private static final int REQUEST_SYSTEM_PICKER = 0x32;

    private GridView gvPicture;
    private TextView tvEmpty;
    private TextView tvSystemPicker;
    /**
     * Never below 1 after initView. A value of 1 switches the grid to tap-to-return mode.
     */
    private int maxNum = 1;
    /**
     * imageUris and imagePaths are parallel: index i in both lists describes the same MediaStore
     * row.
     */
    private final List<Uri> imageUris = new ArrayList<>();
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Positions in imageUris, in the order they were picked.
     */
    private final List<Integer> selected = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    public int getConView() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected String setPublicTitle() {
        return "选择图片";
    }

    @Override
    public void initView() {
        maxNum = getIntent().getIntExtra(INTENT_MAX_NUM, 1);
        // A missing extra falls back to 1, and a zero or negative limit is raised to 1, so either
        // case gives single-tap mode.
        if (maxNum < 1) {
            maxNum = 1;
        }
        gvPicture = findViewById(R.id.gv_select_picture);
        tvEmpty = findViewById(R.id.tv_select_picture_empty);
        tvSystemPicker = findViewById(R.id.tv_system_picker);
        tvSystemPicker.setOnClickListener(this);
        pictureAdapter = new PictureAdapter();
        gvPicture.setAdapter(pictureAdapter);
        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                togglePicture(position);
            }
        });
        showSelectedCount();
    }

    @Override
    public void initData() {
        String permission = readImagesPermission();
        // If the permission is not yet granted, loading waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    private String readImagesPermission() {
        // API 33 and later use the image-specific media permission; older versions need the
        // storage read permission.
        if (Build.VERSION.SDK_INT >= 33) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // Only the first result is checked because exactly one permission was requested. A
            // denial leaves the grid empty, and the system picker remains the way to choose.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                ToastUtils.showToast(this, "未开启读取图片权限,请从系统相册选择");
                showEmpty();
            }
        }
    }

    private void loadImages() {
        // selected is cleared too because its positions index these lists; stale positions would
        // point at other images or past the end.
        imageUris.clear();
        imagePaths.clear();
        selected.clear();
        Cursor cursor = null;
        try {
            // Only the id and file path columns are read. Each id becomes a content URI, which the
            // grid passes to Glide.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    imageUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                    // getColumnIndex returns -1 when the column is absent, so imagePaths still
                    // gets one entry per row, here null, and stays aligned with imageUris.
                    imagePaths.add(dataColumn >= 0 ? cursor.getString(dataColumn) : null);
                }
            }
        } catch (Exception e) {
            // An exception can stop a row between the two adds, so both lists are cleared to keep
            // them the same length.
            imageUris.clear();
            imagePaths.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        pictureAdapter.notifyDataSetChanged();
        showSelectedCount();
        showEmpty();
    }

    private void showEmpty() {
        tvEmpty.setVisibility(imageUris.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void togglePicture(int position) {
        // Single mode keeps no selection state. A path that can be neither read nor copied gives
        // an empty list, which is still returned with RESULT_OK.
        if (maxNum == 1) {
            // One picture only: the tap is the choice.
            ArrayList<String> result = new ArrayList<>();
            String path = localPath(position);
            if (path != null) {
                result.add(path);
            }
            returnPictures(result);
            return;
        }
        // Boxed so that remove(Object) removes this value; remove(int) would remove the entry at
        // that index of selected.
        Integer key = position;
        if (selected.contains(key)) {
            selected.remove(key);
        } else if (selected.size() >= maxNum) {
            ToastUtils.showToast(this, "最多只能选择" + maxNum + "张图片");
            return;
        } else {
            selected.add(key);
        }
        pictureAdapter.notifyDataSetChanged();
        showSelectedCount();
    }

    private void showSelectedCount() {
        // tvSend is not declared in this class, so it is inherited. It shows the pick count
        // against the limit.
        tvSend.setText("完成(" + selected.size() + "/" + maxNum + ")");
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for the base class's own handling. This switch then serves the
        // send button and the system picker button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_public_send:
                if (selected.isEmpty()) {
                    ToastUtils.showToast(this, "请选择图片");
                    return;
                }
                ArrayList<String> result = new ArrayList<>();
                // Positions are walked in pick order, so the result keeps the user's order.
                // Unresolvable images are skipped, so the result may be shorter than selected, or
                // empty, and is returned anyway.
                for (Integer position : selected) {
                    String path = localPath(position);
                    if (path != null) {
                        result.add(path);
                    }
                }
                returnPictures(result);
                break;
            case R.id.tv_system_picker:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The multiple-choice extra is sent only when more than one picture is allowed.
                // onActivityResult trims any result to maxNum whatever the picker returns.
                if (maxNum > 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                try {
                    // Caught so that a device with no app for ACTION_GET_CONTENT shows a toast
                    // instead of crashing.
                    startActivityForResult(intent, REQUEST_SYSTEM_PICKER);
                } catch (Exception e) {
                    ToastUtils.showToast(this, "没有可用的相册");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_PICKER && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multiple picks arrive as ClipData, while a single pick may come only through
            // getData(). ClipData is read first.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.size() > maxNum) {
                ToastUtils.showToast(this, "最多只能选择" + maxNum + "张图片");
                // Picks beyond the limit are dropped from the end. For example, five picks with
                // maxNum 3 keep the first three.
                uris = uris.subList(0, maxNum);
            }
            ArrayList<String> result = new ArrayList<>();
            for (Uri uri : uris) {
                // Picker URIs are always copied to the cache, and failed copies are skipped.
                String path = copyToCache(uri);
                if (path != null) {
                    result.add(path);
                }
            }
            // Unlike the grid routes, an empty result here keeps the activity open.
            if (result.isEmpty()) {
                ToastUtils.showToast(this, "图片读取失败");
            } else {
                returnPictures(result);
            }
        }
    }

    private void returnPictures(ArrayList<String> paths) {
        Intent intent = new Intent();
        // The paths go in as an ArrayList of String extra under the result key.
        intent.putExtra(INTENT_SELECTED_PICTURE, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A readable file path for the grid entry; where the file itself cannot be read (scoped
     * storage) the image is copied into the cache first.
     */
    private String localPath(int position) {
        String path = imagePaths.get(position);
        // Uses the MediaStore path directly when that file can be read. If the path is null or
        // unreadable, the content URI is copied instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(imageUris.get(position));
    }

    private String copyToCache(Uri uri) {
        // getType or the extension lookup may give null, in which case jpg is used.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (extension == null) {
            extension = "jpg";
        }
        // The external cache is preferred, and getCacheDir is used when getExternalCacheDir
        // returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // Adding the absolute URI hash to the time keeps names apart for copies made in the same
        // millisecond, unless the hashes collide.
        File file = new File(dir, "picture_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8192-byte chunks, writing only the bytes read on each pass.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // The partial file is deleted and null tells the caller to skip this image.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from imageUris, so the grid size follows loadImages.
            return imageUris.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUris.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, matching how selected stores positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are reused through ViewHolder, so the image, the check box visibility and
                // the checked state are all set on every call to clear a recycled row's old state.
                convertView = View.inflate(SelectPictureActivity.this, R.layout.item_select_picture, null);
                holder = new ViewHolder();
                holder.imgPicture = convertView.findViewById(R.id.img_select_picture);
                holder.cbPicture = convertView.findViewById(R.id.cb_select_picture);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Loading by content URI works even where the file path cannot be read.
            Glide.with(SelectPictureActivity.this).load(imageUris.get(position)).centerCrop().into(holder.imgPicture);
            // No check box when a single tap already returns the picture.
            holder.cbPicture.setVisibility(maxNum == 1 ? View.GONE : View.VISIBLE);
            // The int position autoboxes to Integer, so contains compares it by value with the
            // stored positions.
            holder.cbPicture.setChecked(selected.contains(position));
            return convertView;
        }
    }

    private static class ViewHolder {
        ImageView imgPicture;
        CheckBox cbPicture;
    }
}
