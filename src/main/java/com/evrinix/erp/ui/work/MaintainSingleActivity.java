/*
 * Shows a work order screen with fixed sample service and material lines, and reacts to taps on
 * three of its views. Tapping the signature prompt starts SignatureSettingActivity for a result
 * under request code 7000. When that returns RESULT_OK, onActivityResult shows the image at the
 * path in its "image_url" extra and hides the hint. Tapping the amount opens a PopupErpUtils
 * summary built from the projects and materials lists that initData fills. Tapping the intention
 * collection opens IntentionPoolActivity. Fields are looked up in initView, so click and result
 * handling rely on it having run first.
 */
package com.evrinix.erp.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.utils.IntentUtils;
import com.zx.basecore.view.NoScroolListView;
import com.evrinix.erp.base.BaseERPTitleActivity;
import com.evrinix.erp.ui.autograph.SignatureSettingActivity;
import com.evrinix.erp.utils.PopupErpUtils;
import com.evrinix.erp.utils.bean.TotalContentData;
import com.evrinix.erplibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaintainSingleActivity extends BaseERPTitleActivity implements View.OnClickListener {

    /**
     * Placeholder for the signature; the captured image replaces it and the hint layout is hidden.
     */
    private TextView tvAutograph;
    private ImageView imgAutograph;
    private LinearLayout llAutographHint;
    private NoScroolListView noListProjectInfo;
    private RelativeLayout rlSubmit;
    private List<TotalContentData> projects;
    private List<TotalContentData> materials;
    private TextView tvAmount;
    private TextView tvIntentionCollection;

    @Override
    public int getConView() {
        return R.layout.activity_maintain_single;
    }

    @Override
    protected String setPublicTitle() {
        // Title text passed to the base title bar.
        return "工单";
    }

    @Override
    public void initView() {
        tvAutograph = (TextView) findViewById(R.id.tv_immediately_autograph);
        tvAutograph.setOnClickListener(this);
        llAutographHint = (LinearLayout) findViewById(R.id.ll_autograph_hint);
        imgAutograph = (ImageView) findViewById(R.id.img_autograph);
        noListProjectInfo = (NoScroolListView) findViewById(R.id.list_project_info);
        // The submit layout is also passed to showAmountTotal as its view argument.
        rlSubmit = (RelativeLayout) findViewById(R.id.rl_maintain_submit);
        rlSubmit.setOnClickListener(this);
        tvAmount = (TextView) findViewById(R.id.tv_total_amount);
        tvAmount.setOnClickListener(this);
        tvIntentionCollection = (TextView) findViewById(R.id.tv_intention_collection);
        tvIntentionCollection.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Builds the sample lines for the amount popup; prices are strings because
        // TotalContentData takes them as text.
        projects = new ArrayList<>();
        TotalContentData oilProject = new TotalContentData();
        oilProject.setTotalName("更换润滑油");
        oilProject.setTotalPrice("600");
        projects.add(oilProject);
        TotalContentData tyreProject = new TotalContentData();
        tyreProject.setTotalName("补胎");
        tyreProject.setTotalPrice("100");
        projects.add(tyreProject);

        // Material lines appear in a separate list of the same popup as the project lines.
        materials = new ArrayList<>();
        TotalContentData oilMaterial = new TotalContentData();
        oilMaterial.setTotalName("虎牌润滑油");
        oilMaterial.setTotalPrice("450");
        materials.add(oilMaterial);
        TotalContentData tyrePumpMaterial = new TotalContentData();
        tyrePumpMaterial.setTotalName("补胎器");
        tyrePumpMaterial.setTotalPrice("10");
        materials.add(tyrePumpMaterial);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_immediately_autograph) {
            Intent intent = new Intent(this, SignatureSettingActivity.class);
            // 7000 must match the request code checked in onActivityResult, or the signature
            // result is ignored.
            startActivityForResult(intent, 7000);
        } else if (id == R.id.tv_total_amount) {
            // The total "1160" is not computed from the lists; it equals 600 + 100 + 450 + 10, so
            // it must be changed by hand if any sample price changes.
            new PopupErpUtils(this).showAmountTotal(projects, materials, "1160", rlSubmit);
        } else if (id == R.id.tv_intention_collection) {
            IntentUtils.startActivity(this, IntentionPoolActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 7000 with RESULT_OK are handled; a cancelled signature
        // leaves the hint visible.
        if (requestCode == 7000 && resultCode == Activity.RESULT_OK) {
            // The extra holds a file path, which is turned into a file Uri for the ImageView.
            String fileName = data.getStringExtra("image_url");
            File file = new File(fileName);
            imgAutograph.setImageURI(Uri.fromFile(file));
            llAutographHint.setVisibility(View.GONE);
        }
    }
}
