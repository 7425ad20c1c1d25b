/*
 * Lets the user choose which quick-entry menu items to keep, up to seven, from the full list for
 * the current area. Loading is chained: initData asks for the custom menu; the 1075 branch fills
 * collData, builds the selected grid and then calls getAllMenu; the 1074 branch marks matching
 * entries and builds the full grid. The two adapters share collData and collBeanList, so adding in
 * the full grid appends to collData and removing from the selected grid clears the mark in
 * collBeanList. The complete view submits the ids in collData, and a successful 1076 response ends
 * the screen.
 */
package com.evrinix.zxautopart.ui.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.Menu;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.view.NoScroolGridView;
import com.zx.webcode.bean.PublicEntity;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.index.adapter.CollEditServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditServiceActivity extends BaseActivity implements View.OnClickListener {
    private CollEditServiceAdapter collAdapter;
    private CollEditServiceAdapter collAllAdapter;
    /**
     * Holds the full menu, in which items with coll set to true are the ones already present in
     * collData.
     */
    private List<Menu.DataBean> collBeanList = new ArrayList<>();
    /**
     * Holds the currently chosen entries, which the full-grid adapter caps at seven and the
     * selected-grid adapter never lets drop below one.
     */
    private List<Menu.DataBean> collData = new ArrayList<>();
    private NoScroolGridView recyclerViewExist;
    private ViewGroup editServiceActionBar;

    private ImageView imgBack;
    private TextView tvBind;
    private TextView tvTitle;
    private NoScroolGridView all_gridview;
    private TextView txt_complete_view;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_edit_service, null);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        this.tvTitle = (TextView) findViewById(R.id.tv_public_title);
        this.imgBack = (ImageView) findViewById(R.id.img_public_back);
        this.recyclerViewExist = (NoScroolGridView) findViewById(R.id.recyclerViewExist);
        this.imgBack.setOnClickListener(this);
        this.tvBind = (TextView) findViewById(R.id.txt_edit_view);
        this.editServiceActionBar = (ViewGroup) findViewById(R.id.editServiceActionBar);
        this.all_gridview = (NoScroolGridView) findViewById(R.id.all_gridview);
        this.txt_complete_view = (TextView) findViewById(R.id.txt_complete_view);
        this.txt_complete_view.setVisibility(View.VISIBLE);
        this.txt_complete_view.setOnClickListener(this);
    }

    private void initData() {
        this.tvTitle.setText("编辑");
        // Starts the load chain, with the area code deciding which menu the request is for.
        this.urlListener.getCustomMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
    }

    @Override
    public void OnProtocalSuccess(Object response, int schema) {
        super.OnProtocalSuccess(response, schema);
        switch (schema) {
            case 1074:
                Menu menus = new Gson().fromJson(response.toString(), Menu.class);
                if (menus.getCode() == 0) {
                    this.collBeanList = menus.getData();
                    // The counter reads chosen/total, so 3 chosen out of 12 available shows
                    // "3/12".
                    tvBind.setText(collData.size() + "/" + collBeanList.size());
                    // Any full-list item whose flag equals the flag of some chosen item gets
                    // setColl(true); this nested scan costs size × size comparisons.
                    for (int j = 0; j < collBeanList.size(); j++) {
                        for (int i = 0; i < collData.size(); i++) {
                            if (collBeanList.get(j).getFlag().equals(collData.get(i).getFlag())) {
                                collBeanList.get(j).setColl(true);
                            }
                        }
                    }
                    // The argument true marks this as the full-list adapter, and updateTypeEdit
                    // returns true when the tapped item was added and false when the add was
                    // refused.
                    collAllAdapter = new CollEditServiceAdapter(this, this.collBeanList, true) {
                        @Override
                        public boolean updateTypeEdit(int position) {
                            // At seven chosen the add is refused and the grid is redrawn, so a
                            // list of 6 grows to 7 while a list of 7 only shows the toast.
                            if (collData.size() == 7) {
                                ToastUtils.showToast(EditServiceActivity.this, "已经加满了,试试删掉一个");
                                collAllAdapter.notifyDataSetChanged();
                                return false;
                            } else {
                                // The same DataBean object now sits in both lists, so later
                                // setColl calls on it are seen by both adapters.
                                collData.add(collBeanList.get(position));
                                collAdapter.setData(collData);
                                collAdapter.notifyDataSetChanged();
                                tvBind.setText(collData.size() + "/" + collBeanList.size());
                                collBeanList.get(position).setColl(true);
                                collAllAdapter.setData(collBeanList);
                                return true;
                            }
                        }
                    };
                    this.all_gridview.setAdapter(collAllAdapter);
                    break;
                } else {
                    ToastUtils.showToast(this, menus.getMsg());
                    return;
                }
            case 1075:
                Menu mnes = new Gson().fromJson(response.toString(), Menu.class);
                if (mnes.getCode() == 0) {
                    // If the code is not 0, collData keeps its earlier contents (empty on first
                    // load), and the block below still builds the selected grid and requests the
                    // full menu.
                    this.collData = mnes.getData();
                } else {
                    ToastUtils.showToast(this, mnes.getMsg());
                }
                {
                    tvBind.setText(collData.size() + "/" + collBeanList.size());
                    // The argument false marks the selected-list adapter, where a removal is
                    // refused when only one entry is left.
                    collAdapter = new CollEditServiceAdapter(this, collData, false) {
                        @Override
                        public boolean updateTypeEdit(int position) {
                            if (collData.size() == 1) {
                                ToastUtils.showToast(EditServiceActivity.this, "至少保留一项");
                                return false;
                            } else {
                                // Matching by id clears the mark in the full list, while the next
                                // loop matches by flag to find the on-screen cell.
                                for (int j = 0; j < collBeanList.size(); j++) {
                                    if (collBeanList.get(j).getId().equals(collData.get(position).getId())) {
                                        collBeanList.get(j).setColl(false);
                                    }
                                }

                                for (int j = 0; j < collBeanList.size(); j++) {
                                    if (collBeanList.get(j).getFlag().equals(collData.get(position).getFlag())) {
                                        NoScroolGridView gview = all_gridview;
                                        // The list index j is used as the grid child index, and
                                        // the cell's icon is changed directly instead of redrawing
                                        // the whole grid.
                                        final View view = gview.getChildAt(j);
                                        ImageView imgDEl = (ImageView) view.findViewById(R.id.img_edit_del);
                                        imgDEl.setImageResource(R.mipmap.tianjia02_icon);
                                    }
                                }
                                // The removal comes after both loops because they still read
                                // collData.get(position).
                                collData.remove(position);
                                collAdapter.setData(collData);
                                collAdapter.notifyDataSetChanged();
                                tvBind.setText(collData.size() + "/" + collBeanList.size());
                            }
                            return true;
                        }
                    };
                    this.recyclerViewExist.setAdapter(collAdapter);
                }
                // The full menu is requested only after collData is set, so the 1074 branch can
                // mark entries against it.
                urlListener.getAllMenu("app快捷入口", AppLoader.getAreaData().getAreaCode());
                break;
            case 1076:
                PublicEntity pubMenu = new Gson().fromJson(response.toString(), PublicEntity.class);
                if (pubMenu.getCode() == 0) {
                    // -1 is Activity.RESULT_OK, which tells the caller the menu was saved.
                    setResult(-1);
                    AppLoader.finishActivity(this);
                    return;
                }
                ToastUtils.showToast(this, pubMenu.getMsg());
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_public_back:
                AppLoader.finishActivity(this);
                return;
            case R.id.txt_complete_view:
                // Ids are sent in collData order, which is the initial server order followed by
                // later additions at the end, minus any removals.
                ArrayList<Long> arrayList = new ArrayList<>();
                for (int i = 0; i < collData.size(); i++) {
                    arrayList.add(collData.get(i).getId());
                }
                urlListener.getCommitCustomMenu("app快捷入口", arrayList);
                return;
            default:
                return;
        }
    }
}
