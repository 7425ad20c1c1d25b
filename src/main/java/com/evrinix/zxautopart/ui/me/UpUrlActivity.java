/*
 * Lets the user choose which server base URL the app stores. Four radio buttons hold fixed URLs,
 * and the text field takes a custom one. Each radio click checks its own button and unchecks the
 * other three. Any edit to the text field unchecks all four, so typing switches the choice to the
 * custom text. The confirm row then saves the chosen string under the "set_url" key in
 * SharedPreferences and shows a toast.
 */
package com.evrinix.zxautopart.ui.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;

public class UpUrlActivity extends BaseTitleActivity {

    private EditText etUrl; //修改Url
    private RadioButton rbUrl,rbTestUrl,rbFormalUrl, rbTest2Url;//rb对应的button 测试地址,正式地址
    private RelativeLayout rlQDing;//确定
    /**
     * Set only in the confirm handler; it holds the URL that is about to be written to
     * preferences, or the last one written.
     */
    private String strUrl;

    @Override
    public int getConView() {
        return R.layout.activity_up_url;
    }

    @Override
    protected String setPublicTitle() {
        return "修改URL" ;
    }

    @Override
    public void initView() {
        etUrl = findViewById(R.id.et_url);
        rbUrl = findViewById(R.id.rb_url);
        rbTestUrl = findViewById(R.id.rb_test_url);
        rbFormalUrl = findViewById(R.id.rb_formal_url);
        rbTest2Url = findViewById(R.id.rb_test2_url);

        rlQDing = findViewById(R.id.rl_queding);
        rlQDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order, so a checked radio button always wins over
                // whatever is typed; the text field is read only when none of the four is checked.
                if (rbTestUrl.isChecked()){
                    strUrl = "https://test-gw.partsshop.example";
                }
                else if (rbUrl.isChecked()){
                    strUrl = "https://gw.partsshop.example";
                }
                else if (rbFormalUrl.isChecked()){
                    strUrl = "https://gw.partsmall.example";
                }
                else if (rbTest2Url.isChecked()){
                    strUrl = "https://gw-2.partsshop.example";
                }
                else if (!etUrl.getText().toString().isEmpty()
                        && etUrl.getText().toString().trim().endsWith("/")){
                    // The trailing "/" check runs on trimmed text, and the text is saved
                    // trimmed; a rejected URL returns before anything is saved.
                    ToastUtils.showToast(UpUrlActivity.this,"最后一位不需要'/'");
                    return;
                }
                else {
                    // With nothing checked, the trimmed text is saved as it is, so an empty or
                    // blank field saves an empty string.
                    strUrl = etUrl.getText().toString().trim();
                }
                SharedPreferencesUtils.saveString(UpUrlActivity.this,"set_url",strUrl);
                ToastUtils.showToast(UpUrlActivity.this,"修改成功");
            }
        });

        // Each of the four radio handlers sets all four states explicitly, which leaves exactly
        // one of them checked after any click.
        rbUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbUrl.setChecked(true);
                rbTestUrl.setChecked(false);
                rbFormalUrl.setChecked(false);
                rbTest2Url.setChecked(false);
            }
        });

        //测试地址
        rbTestUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbUrl.setChecked(false);
                rbTestUrl.setChecked(true);
                rbFormalUrl.setChecked(false);
                rbTest2Url.setChecked(false);
            }
        });
        //正式地址
        rbFormalUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbUrl.setChecked(false);
                rbTestUrl.setChecked(false);
                rbFormalUrl.setChecked(true);
                rbTest2Url.setChecked(false);
            }
        });
        rbTest2Url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbUrl.setChecked(false);
                rbTestUrl.setChecked(false);
                rbFormalUrl.setChecked(false);
                rbTest2Url.setChecked(true);
            }
        });

        // Because the radios are cleared after every text change, the confirm handler falls
        // through to the typed URL; afterTextChanged also fires when the text is changed from code
        // with setText.
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rbTestUrl.setChecked(false);
                rbUrl.setChecked(false);
                rbFormalUrl.setChecked(false);
                rbTest2Url.setChecked(false);
            }
        });

    }

    @Override
    public void initData() {

    }
}
