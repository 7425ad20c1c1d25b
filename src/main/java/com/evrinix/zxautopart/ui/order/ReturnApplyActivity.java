/*
 * Lists goods that can be returned in a vertical RecyclerView, and tapping any row opens
 * ReturnSubmitActivity. initData sets the layout manager, builds the adapter with its click
 * callback, loads the three items from getData and attaches the adapter.
 */
package com.evrinix.zxautopart.ui.order;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.basecore.bean.GoodsInfo;
import com.zx.basecore.utils.IntentUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.order.adapter.ReturnAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 申请退货
 */
public class ReturnApplyActivity extends BaseTitleActivity {
    private RecyclerView rview_return;
    private List<GoodsInfo> listReturn;
    private ReturnAdapter returnAdapter;

    @Override
    public int getConView() {
        return R.layout.activity_return_apply;
    }

    @Override
    protected String setPublicTitle() {
        return "申请退货";
    }

    @Override
    public void initView() {
        rview_return = (RecyclerView) findViewById(R.id.rview_return);
    }

    @Override
    public void initData() {
        rview_return.setLayoutManager(new LinearLayoutManager(this));
        returnAdapter = new ReturnAdapter(this) {
            @Override
            public void itemViewOnClick(int pos) {
                IntentUtils.startActivity(ReturnApplyActivity.this, ReturnSubmitActivity.class);
            }
        };
        returnAdapter.addAll(getData());
        rview_return.setAdapter(returnAdapter);
    }

    private List<GoodsInfo> getData() {
        listReturn = new ArrayList<>();
        int[] mImgUris = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher};//图片资源库
        // Each of the three items gets random values: a quantity from nextInt(10) with 0 lifted to
        // 1, so 1 to 9; a type of 0 or 1; a price of 255.0 plus 0 to 1499; and a second number of
        // 1555 plus 0 to 2999.
        for (int i = 0; i < 3; i++) {
            int num = new Random().nextInt(10);//商品数量
            int type;
            if (num == 0) {
                num = 1;
            }
            type = new Random().nextInt(2);
            // The first argument is the index followed by "-0", e.g. "2-0" for the third item, and
            // the seventh is "1" followed by the index, e.g. "12".
            GoodsInfo info = new GoodsInfo(i + "-0", "配件", "的第" + 1 + "个配件",
                    255.0 + new Random().nextInt(1500), 1555 + new Random().nextInt(3000), "通用", "1" + i,
                    "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1930802053,3698889494&fm=26&gp=0.jpg", num, type,
                    "满减:", "满20000元,赠送1000元优惠券活壳牌液压油两桶");
            listReturn.add(info);
        }
        return listReturn;
    }

}
