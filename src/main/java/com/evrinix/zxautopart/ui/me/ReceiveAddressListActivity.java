/*
 * Lists the user's shipping addresses in an LRecyclerView wrapped by LRecyclerViewAdapter, with
 * pull-to-refresh on and load-more off. onResume requests the list each time the screen comes to
 * the front, so coming back from EditAddressActivity after an add or edit shows fresh data. The
 * adapter's delete callback sends a delete request, and the schema 1024 reply is read as an
 * address list that replaces the adapter contents. OnProtocalSuccess and OnProtocalError switch
 * between the list and the no-data view and end the pull animation.
 */
package com.evrinix.zxautopart.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zx.basecore.bean.AddressListData;
import com.zx.basecore.bean.AddressListEntity;
import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.me.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */

public class ReceiveAddressListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tvTitle;
    private RelativeLayout rlAddAddress;
    private LRecyclerView rvList;
    /**
     * Wrapper that the LRecyclerView holds. It must be notified together with addressAdapter
     * whenever the rows change.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AddressListAdapter addressAdapter;
    /**
     * Empty list given to the adapter at creation. Later data reaches the adapter through
     * setLists, not through this list.
     */
    private List<AddressListData> addList;
    /**
     * Latest schema 1019 reply; it is overwritten on every list load.
     */
    private AddressListEntity addressList;
    private RelativeLayout rlNotData;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_receive_address_list, null);
    }

    @Override
    public void init() {
        // Views must be found first, because initData sets the title and the adapter on them.
        initView();
        initData();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_public_back);
        imgBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_public_title);
        rlAddAddress = (RelativeLayout) findViewById(R.id.rl_add_address);
        rlAddAddress.setOnClickListener(this);
        rvList = (LRecyclerView) findViewById(R.id.rl_address_list);
        rlNotData= (RelativeLayout) findViewById(R.id.rl_ohter_not_data);

    }

    private void initData() {
        tvTitle.setText("收货地址");
        addList = new ArrayList<>();
        // An anonymous subclass supplies the row callbacks, so delete and edit taps reach this
        // activity's urlListener and intents.
        addressAdapter = new AddressListAdapter(this, addList) {
            @Override
            public void setAddressDel(String idDel) {
                urlListener.showDialog();
                urlListener.setAddressDelete(idDel);
            }

            @Override
            public void setAddressEdit(AddressListData idEdit) {
                Bundle bundle = new Bundle();
                // The whole address object is passed under "extra_pos", so the edit screen gets
                // every field without another request.
                bundle.putSerializable("extra_pos", idEdit);
                IntentUtils.startActivityWithBean(ReceiveAddressListActivity.this, EditAddressActivity.class, bundle);
            }
        };
        //初始化recyclerview
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(addressAdapter);
        // The wrapper is set rather than addressAdapter itself, which is why the handlers below
        // notify both adapters.
        rvList.setAdapter(mLRecyclerViewAdapter);
        rvList.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.receive_address_list));
        rvList.addItemDecoration(divider);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setPullRefreshEnabled(true);
        // Load-more is off because the address list is fetched whole, with no page number.
        rvList.setLoadMoreEnabled(false);
        rvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the list request, and the reply handler ends the pull animation.
                urlListener.showDialog();
                urlListener.getAddressList();
            }
        });

    }

    private void getData() {
        urlListener.showDialog();
        urlListener.getAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display too, so the list is requested only from here and not from
        // init.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_public_back:
                finish();
                break;
            case R.id.rl_add_address:
                IntentUtils.startActivity(this, EditAddressActivity.class);
                break;

        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        if (curSchema == 1019) {
            //获取地址列表
            addressList = new Gson().fromJson(obj.toString(), AddressListEntity.class);
            if (addressList.getCode() == 0) {
                // Null data counts as empty. A non-null empty list still goes to the adapter, and
                // the list view stays visible.
                if (addressList.getData() == null) {
                    rlNotData.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }else {
                    //获取地址列表
                    addressAdapter.setLists(addressList.getData());
                    addressAdapter.notifyDataSetChanged();
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    rlNotData.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                }
            } else {
                rlNotData.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
            // The pull animation ends 2000 ms (2 * 1000) after the reply is handled, whether the
            // reply succeeded or not.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvList.refreshComplete(10);
                }
            }, 2 * 1000);
        } else if (curSchema == 1024) {
            //删除地址
            AddressListEntity addressDelList = new Gson().fromJson(obj.toString(), AddressListEntity.class);
            // There are three outcomes. Success with a non-empty list replaces the rows. A
            // non-zero code only shows a toast and keeps the current rows. Success with null or
            // empty data shows the no-data view.
            if (addressDelList.getCode() == 0 && addressDelList.getData() != null && addressDelList.getData().size() != 0) {
                ToastUtils.showToast(this, "删除成功");
                addressAdapter.setLists(addressDelList.getData());
                addressAdapter.notifyDataSetChanged();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                rlNotData.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            } else if (addressDelList.getCode() != 0) {
                ToastUtils.showToast(this, "删除失败");
            } else {
                rlNotData.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvList.refreshComplete(10);
                }
            }, 2 * 1000);
        }

    }

    @Override
    public void OnProtocalError(int errorCode, int curSchema, Object e) {
        super.OnProtocalError(errorCode, curSchema, e);
        // Any failed request hides the list, and the animation ends at once, without the 2-second
        // delay used on success.
        rlNotData.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.refreshComplete(10);
    }
}
