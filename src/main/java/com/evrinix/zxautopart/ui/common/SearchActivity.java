/*
 * Shows the user's saved search history as tags, of which only one can be selected, and searches
 * either by tapping a tag or by typing and pressing send or Enter. The jump extra from the
 * starting intent decides the outcome: true opens PurchaseActivity with the query in
 * goodSearchContent, and false returns the query to the caller as RESULT_OK and closes. History is
 * requested on every resume and rebuilt in OnProtocalSuccess. hbs keeps the items in the same
 * order as the tags, and the tag handler relies on that to map a selected position back to its
 * text.
 */
package com.evrinix.zxautopart.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zx.basecore.bean.HistoryEntry;
import com.zx.basecore.utils.ToastUtils;
import com.zx.basecore.utils.taggroup.ITag;
import com.zx.basecore.utils.taggroup.ITagBean;
import com.zx.basecore.utils.taggroup.SimpleTagListener;
import com.zx.basecore.utils.taggroup.SuperTagGroup;
import com.zx.basecore.utils.taggroup.SuperTagUtil;
import com.zx.basecore.view.ClearEditText;
import com.zx.webcode.UrlsListener;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseActivity;
import com.evrinix.zxautopart.ui.purchase.PurchaseActivity;
import com.evrinix.zxautopart.utils.QuickClick2TimesUtil;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private TextView tvCannel;
    private ClearEditText etSearch;
    private SuperTagGroup tagGroup;
    /**
     * History items in tag order. It stays null until the first history reply is parsed.
     */
    private List<HistoryEntry.DataBean> hbs;
    private boolean jump = false;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_public_search, null);
    }

    @Override
    public void init() {
        jump = getIntent().getBooleanExtra("jump", false);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the history again on every resume, including returns from PurchaseActivity when
        // jump is true.
        urlListener.getSearchMemory();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_public_back);
        tvCannel = (TextView) findViewById(R.id.tv_cannel);
        imgBack.setOnClickListener(this);
        tvCannel.setOnClickListener(this);

        etSearch = (ClearEditText) findViewById(R.id.et_search);
        tagGroup = (SuperTagGroup) findViewById(R.id.tag_group);

        TextView delete_all_search = findViewById(R.id.delete_all_search);
        LinearLayout public_searchs =findViewById(R.id.public_searchs);
        public_searchs.setBackgroundColor(getResources().getColor(R.color.color_ff3b30));

        delete_all_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the delete request. The tags stay on screen until a reply clears
                // them.
                urlListener.deleteAllSearchMemory();
            }
        });
        tagGroup.setOnTagClickListener(new SimpleTagListener() {
            @Override
            public void onAppendTagClick(int index, ITag tag) {
            }

            @Override
            public void onNormalTagClick(int index, ITag tag) {
            }

            @Override
            public void onSelected(SparseArray<View> selectedViews) {
                super.onSelected(selectedViews);
                // Only one tag can be selected, so the joined keys are that tag's position
                StringBuilder result = new StringBuilder();
                // Joins every selected key with ", " and then appends the last one. With a single
                // selection at key 2, the result is "2", which is parsed as index 2 into hbs. This
                // depends on setMaxSelectedNum(1) below and on tags being appended in hbs order.
                for (int i = 0; i < selectedViews.size() - 1; i++) {
                    result.append(selectedViews.keyAt(i));
                    result.append(", ");
                }
                result.append(selectedViews.keyAt(selectedViews.size() - 1));
                Intent intent = new Intent();
                intent.putExtra("goodSearchContent", hbs.get(Integer.parseInt(result.toString())).getContent().toString());

                if (jump) {
                    intent.setClass(SearchActivity.this, PurchaseActivity.class);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, intent);
                    AppLoader.finishActivity(SearchActivity.this);
                }
            }
        });
        tagGroup.setMaxSelectedNum(1);

        etSearch.setDeleteClick(new ClearEditText.onDeleteClick() {
            @Override
            public void onClick() {
                etSearch.setText("");
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles the send action or an Enter key event; keyEvent can be null for plain
                // editor actions, so it is checked first. Returning true consumes the event even
                // when the query is empty.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!etSearch.getText().toString().isEmpty()) {
                        // Goes on only when QuickClick2TimesUtil.isFastClick() returns true. Once
                        // it does, the query is added to history before either navigation path
                        // runs.
                        if (QuickClick2TimesUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("goodSearchContent", etSearch.getText().toString());
                            urlListener.getAddSearchMemory(etSearch.getText().toString());
                            if (jump) {
                                intent.setClass(SearchActivity.this, PurchaseActivity.class);
                                startActivity(intent);
                            } else {
                                setResult(RESULT_OK, intent);
                                AppLoader.finishActivity(SearchActivity.this);
                            }
                        }
                    } else {
                        ToastUtils.showToast(SearchActivity.this, "查询内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        // Creates a new UrlsListener with this activity as observer, so history replies arrive in
        // OnProtocalSuccess here.
        urlListener = new UrlsListener(this);
        urlListener.setObserver(this);
    }

    private void addOneNewTag(String name) {
        // Each call appends one styled tag at the end of the group, so calling it in hbs order
        // keeps each tag's position equal to its list index.
        ITagBean.Builder builder = new ITagBean.Builder();
        ITagBean tagBean = builder
                .setTag(name)
                .setCornerRadius(SuperTagUtil.dp2px(this, 7.0F))
                .setHorizontalPadding(SuperTagUtil.dp2px(this, 10.0F))
                .setBgColor(Color.parseColor("#f1f4fd"))
                .setBorderColor(Color.parseColor("#f1f4fd"))
                .setBackgroundResourceId(R.mipmap.add_button)
                .setCheckedBgColor(Color.parseColor("#333333"))
                .create();
        tagGroup.appendTag(tagBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_public_back:
            // The back arrow and the cancel text both close the screen without setting a result.
            case R.id.tv_cannel:
                AppLoader.finishActivity(this);
                break;
        }
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        switch (curSchema) {
            case 1063:
                // Schema 1063 replaces all tags and hbs with the latest history. Schema 1066
                // clears the tags but leaves hbs unchanged.
                tagGroup.removeAllViews();
                HistoryEntry gsd = new Gson().fromJson(obj.toString(), HistoryEntry.class);
                hbs = gsd.getData();
                for (int i = 0; i < hbs.size(); i++) {
                    addOneNewTag(hbs.get(i).getContent());
                }
                break;
            case 1066:
                tagGroup.removeAllViews();
                break;
        }
    }

    @Override
    protected int getStatusBarColor() {
        // Uses the same color as the header background set in initView.
        return R.color.color_ff3b30;
    }
}
