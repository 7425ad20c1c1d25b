/*
 * Searches customers by the typed text and lists them in pages, for choosing who a card is opened
 * for. Each edit of non-empty text, each tap on the search icon and each pull-to-refresh requests
 * page 1. Load-more requests the next page. Replies with schema 1015 are parsed into CustomList.
 * On page 1 they replace mData, and on later pages they are appended, then the adapter is given
 * the list. Empty text hides the list and shows the area that links to EditCustomerActivity.
 */
package com.evrinix.erp.ui.card;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.card.adapter.SwitchOpenCardAdapter;
import com.evrinix.erp.ui.customer.EditCustomerActivity;
import com.evrinix.erplibrary.bean.CustomList;
import com.evrinix.zxautopart.R;

import java.util.ArrayList;

/**
 * @Descrip: 选择开卡单客户
 */
public class SearchCardActivity extends BaseERPTitleActivity {

    private EditText edit_search_card;
    private ImageView img_search_icon;
    private TextView text_customer_jump;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView list;
    private SwitchOpenCardAdapter switchOpenCardAdapter;
    private LinearLayout layout_search_card_create;

    /**
     * Page number sent with each query, starting at 1, not a page size. It is shared by every
     * request path and read again when the reply arrives.
     */
    private int limit = 1;

    /**
     * Accumulates every page received for the current query. The adapter is handed this list after
     * each reply.
     */
    private ArrayList<CustomList.DataBean> mData = new ArrayList<>();

    @Override
    public int getConView() {
        return R.layout.activity_search_card;
    }

    @Override
    protected String setPublicTitle() {
        return "选择开卡客户";
    }

    @Override
    public void initView() {
        edit_search_card = (EditText) findViewById(R.id.edit_search_card);
        img_search_icon = (ImageView) findViewById(R.id.img_search_icon);
        text_customer_jump = (TextView) findViewById(com.evrinix.erplibrary.R.id.text_customer_jump);
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        list = (RecyclerView) findViewById(com.zx.webcode.R.id.list);
        layout_search_card_create = (LinearLayout) findViewById(R.id.layout_search_card_create);


    }

    @Override
    public void initData() {
        switchOpenCardAdapter = new SwitchOpenCardAdapter(this, mData);
        list.setAdapter(switchOpenCardAdapter);
        list.setLayoutManager(new LinearLayoutManager(SearchCardActivity.this));


        edit_search_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows the create-customer area and hides the list. Any other text
                // sends a query on every edit, starting again from page 1.
                if (edit_search_card.getText().toString().equals("")){
                    layout_search_card_create.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    // The icon shows the search image when the text is empty and the close image
                    // otherwise. Taps always go to the click handler below, whatever image is
                    // shown.
                    img_search_icon.setImageResource(com.evrinix.erplibrary.R.mipmap.search_erp);
                }else {
                    // Every keystroke restarts at page 1. The reply then replaces the list instead
                    // of appending to it.
                    limit = 1;
                    urlListener.getCustomList(edit_search_card.getText().toString(), limit);
                    layout_search_card_create.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    img_search_icon.setImageResource(com.evrinix.erplibrary.R.mipmap.close_button);
                }
            }
        });
        img_search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With empty text the icon only shows a toast. Otherwise it shows the list and
                // re-runs the query from page 1.
                if (edit_search_card.getText().toString().equals("")){
                    // No request is sent for empty text.
                    ToastUtils.showToast(getApplication(),"请输入");
                }else {
                    layout_search_card_create.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    limit = 1;
                    urlListener.getCustomList(edit_search_card.getText().toString(), limit);
                }
            }
        });
        text_customer_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer editor without a request code, so this screen gets no result
                // from it.
                startActivity(new Intent(SearchCardActivity.this, EditCustomerActivity.class));
            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page and two load-mores the query asks for page 3,
                // and its rows are appended in the reply handler.
                limit ++;
                urlListener.getCustomList(edit_search_card.getText().toString(), limit);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                limit = 1;
                urlListener.getCustomList(edit_search_card.getText().toString(), limit);
            }
        });
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // 1015: customer list response
        if (curSchema == 1015) {
            CustomList customList  = (new Gson()).fromJson(obj.toString(), CustomList.class);
            if (customList.getCode() == 0){
                // limit is read at reply time. Page 1 starts a fresh list, so results from an
                // earlier query or page do not mix in.
                if (limit == 1){
                    mData = new ArrayList<>();
                }
                mData.addAll(customList.getData());
                // The adapter gets the current list after each page, including a newly created one
                // on page 1.
                switchOpenCardAdapter.setData(mData);
            }
            // Both indicators are stopped even when the code is not 0, so the spinner does not
            // hang on an error reply.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }
}
