/*
 * Lets the user attach up to 3 pictures in a grid. imgList holds the chosen Attachments followed
 * by one null, which GridPhotoAdapter shows as the add cell. Tapping that cell opens
 * SelectPictureActivity for the remaining slots. onActivityResult appends the picked paths, orders
 * the list with ImageUtil.rankList and puts the null back. delPhoto, the GridDraftsInterface
 * callback registered with the adapter, removes an entry. getImageList returns this live list,
 * trailing null included.
 */
package com.evrinix.erp.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zx.basecore.bean.Attachment;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.evrinix.erplibrary.R;
import com.evrinix.zxautopart.base.BaseFragment;
import com.evrinix.zxautopart.ui.common.GridDraftsInterface;
import com.evrinix.zxautopart.ui.common.SelectPictureActivity;
import com.evrinix.zxautopart.ui.common.adapter.GridPhotoAdapter;
import com.evrinix.zxautopart.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseFragment implements GridDraftsInterface {
    private GridPhotoAdapter picAdapter;
    private List<Attachment> imgList = new ArrayList<>();
    /**
     * Holds the ordered result of ImageUtil.rankList and is replaced on every pick.
     */
    private List<Attachment> rankList = new ArrayList<>();
    private NoScroolGridView list_image_erp;

    public List<Attachment> getImageList() {
        return imgList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_image_list, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onCreateView has set v, so the grid lookup finds the inflated
        // layout.
        initView();
    }

    private void initView() {
        list_image_erp = (NoScroolGridView) v.findViewById(R.id.list_image_erp);
        // Seeds the list with the null add cell so an empty grid still shows one tappable cell.
        imgList.add(null);
        picAdapter = new GridPhotoAdapter(getActivity(), imgList);
        picAdapter.setGridInterface(this);
        list_image_erp.setAdapter(picAdapter);
        list_image_erp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imgList.get(position) == null) {
                    // remove(Object) drops only the first null, so the size then counts real
                    // pictures.
                    imgList.remove(null);
                    if (imgList.size() >= 3) {
                        ToastUtils.showToast(getActivity(), "最多只能选择3个图片");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SelectPictureActivity.class);
                        // Asks for the slots left: with 2 pictures chosen, the picker may return 1
                        // more.
                        intent.putExtra("intent_max_num", 3 - imgList.size());
                        startActivityForResult(intent, 5);
                    }
                    // keep the "add" placeholder so the grid stays in sync with the list
                    imgList.add(null);
                }
            }
        });
    }

    @Override
    public void delPhoto(int position) {
        // The int argument picks List.remove by index, not by value.
        imgList.remove(position);
        // The null is added back only when the tail is not already null, which keeps a single add
        // cell at the end.
        if (imgList.get(imgList.size() - 1) != null) {
            imgList.add(null);
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                // Removing the null first lets new pictures go before it and keeps it out of the
                // sort.
                imgList.remove(null);
                List<String> mPhotoPaths = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                for (int i = 0; mPhotoPaths.size() > i; i++) {
                    Attachment attachment = new Attachment();
                    attachment.setAttach_url(mPhotoPaths.get(i));
                    imgList.add(attachment);
                }
                rankList.clear();
                rankList = ImageUtil.rankList(imgList);
                // imgList is refilled in place rather than reassigned, so the object returned by
                // getImageList stays the same.
                imgList.clear();
                imgList.addAll(rankList);
                // The null is re-added after sorting so the add cell stays last.
                imgList.add(null);
                picAdapter.setData(imgList);
            }
        }
    }
}
