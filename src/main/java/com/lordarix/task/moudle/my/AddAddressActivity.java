/*
 * Form screen for adding or editing a shipping address. initData reads an optional
 * AddressBean.DataBean extra named data. When it is absent the form starts empty and saving posts
 * a new address; when it is present the fields are filled from it and saving posts an update that
 * carries its id. The region comes from a three-level picker backed by GetJsonDataUtil's static
 * lists, and the requests send the region as its displayed text. A reply with code 1 returns
 * RESULT_OK and closes the screen.
 */
package com.lordarix.task.moudle.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.AddressBean;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.support.OnCitySelectListener;
import com.lordarix.task.utils.GetJsonDataUtil;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

public class AddAddressActivity extends BaseMoudleActivity {


    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Codes of the last picker choice; a code of "-1" from the lists marks an entry that is not a
     * real place.
     */
    private String province = "";
    private String code = "";
    private String region = "";
    /**
     * Null in add mode, otherwise the address being edited; it decides whether saving calls commit
     * or update.
     */
    private AddressBean.DataBean bean;

    @OnClick({R.id.tv_save, R.id.iv_common_left, R.id.ll_choose_address})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_choose_address:
                showCityPickerView(3, new OnCitySelectListener() {
                    @Override
                    public void onCitySelect(int options1, int options2, int options3) {
                        // The three picker indices select codes through the nested lists, e.g.
                        // (0,1,2) reads options1Items[0], options2Items[0][1] and
                        // options3Items[0][1][2].
                        province = GetJsonDataUtil.options1Items.get(options1).getCode();
                        code = GetJsonDataUtil.options2Items.get(options1).get(options2).getCode();
                        region = GetJsonDataUtil.options3Items.get(options1).get(options2).get(options3).getCode();
                        if (province.equals("-1")) {
                            province = "";
                        }

                        // When this check passes, the three names are joined with no separator
                        // into the label; otherwise the label goes back to the placeholder, which
                        // saving rejects.
                        if (!province.equals("-1") && !code.equals("-1") && !region.equals("-1")) {
                            tvChooseAddress.setText(GetJsonDataUtil.options1Items.get(options1).getPickerViewText()
                                    + GetJsonDataUtil.options1Items.get(options1).getcList().get(options2).getPickerViewText() +
                                    GetJsonDataUtil.options1Items.get(options1).getcList().get(options2).getxList().get(options3).getPickerViewText());

                        } else {
                            ToastUtil.showCenterMsg("请选择精确的地址！");
                            // Saving compares against this exact text, so both strings must stay
                            // identical.
                            tvChooseAddress.setText("请选择所在地区");

                        }

                    }
                });
                break;
            case R.id.tv_save:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one message.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入联系人电话");
                    return;
                }
                // The phone must be exactly 11 characters after trimming: "12345678901" passes,
                // while a 10-character entry is rejected.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showMsg("请输入正确的手机号码");
                    return;
                }
                if (tvChooseAddress.getText().toString().trim().equals("请选择所在地区")) {
                    ToastUtil.showMsg("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(etAddressInfo.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入详细地址");
                    return;
                }
                // The loading dialog is closed in both callbacks of commit and update.
                mProgressDilog.show();
                if (bean == null) {
                    commit();
                } else {
                    update();
                }


                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The extra under the key data must be an AddressBean.DataBean or absent; an object of
        // another type makes this cast throw ClassCastException.
        bean = (AddressBean.DataBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            tvCommonTitle.setText("新增收货地址");
        } else {
            tvCommonTitle.setText("编辑收货地址");
            tv_save.setText("修改收货地址");
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            // The stored address text becomes the region label, so an edited address passes the
            // placeholder check without reopening the picker.
            tvChooseAddress.setText(bean.getAddress());
            etAddressInfo.setText(bean.getDetails());
        }
    }

    private void commit() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/addUserShippingAddress")
                .addParam("name", etName.getText().toString().trim())
                .addParam("phone", etPhone.getText().toString().trim())
                .addParam("address", tvChooseAddress.getText().toString().trim())
                .addParam("details", etAddressInfo.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // Only code "1" closes the screen; other codes just dismiss the loading
                        // dialog and leave the form filled for another try.
                        if (bean.getCode().equals("1")) {
                            ToastUtil.showMsg("地址新增成功！");
                            // RESULT_OK lets a screen that started this one for a result know the
                            // save succeeded.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void update() {
        // Sends the same fields as commit plus the edited address's id, turned into a string by
        // concatenation.
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/updateUserShippingAddress")
                .addParam("userShippingAddressId", "" + bean.getUserShippingAddressId())
                .addParam("name", etName.getText().toString().trim())
                .addParam("phone", etPhone.getText().toString().trim())
                .addParam("address", tvChooseAddress.getText().toString().trim())
                .addParam("details", etAddressInfo.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            ToastUtil.showMsg("地址修改成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }
}
