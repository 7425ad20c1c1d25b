/*
 * Sets up a data query screen. It inflates activity_data_query2 and binds its views. Tapping the
 * model row opens a ModelDialog through the support fragment manager, and the action-bar back area
 * closes the activity.
 */
package com.evrinix.erp.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evrinix.erp.base.BaseERPActivity;
import com.evrinix.erp.view.ModelDialog;
import com.evrinix.zxautopart.R;

public class DataQueryActivity extends BaseERPActivity {


    private RecyclerView list_query;
    private SmartRefreshLayout smart_query;
    private LinearLayout lin_query_sort,lin_query_model;
    private RelativeLayout actionbar_back;
    private ModelDialog modelDialog;
    @Override
    public View getContentView() {
        return View.inflate(bc, R.layout.activity_data_query2, null);
    }

    @Override
    public void init() {
        modelDialog = new ModelDialog();
        initView();
        initData();
    }

    private void initData() {
        lin_query_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelDialog.show(getSupportFragmentManager(),"");
            }
        });
        actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        lin_query_sort = findViewById(R.id.lin_query_sort);
        lin_query_model = findViewById(R.id.lin_query_model);
        smart_query = findViewById(R.id.smart_query);
        list_query = findViewById(R.id.list_query);
        // The back button's id comes from the erplibrary resource class rather than this app's R.
        actionbar_back = findViewById(com.evrinix.erplibrary.R.id.actionbar_back);
    }
}
