/*
 * Takes a withdrawal amount and submits it. initData shows the available amount passed in the
 * intent and the user's withdrawal account. It also attaches a watcher that previews the amount
 * after the fee and loads the fee rate and minimum through questFee. Those two values fill scale
 * and money, which the preview and the submit check read. Submitting checks the input against
 * money and then posts it. On success it returns RESULT_OK, broadcasts a user-update event and
 * closes.
 */
package com.lordarix.task.moudle.my;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.FeeBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.MyTextWatcherListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.CalcUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;

public class CashOutActivity extends BaseMoudleActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_wh)
    TextView tv_wh;
    @BindView(R.id.tv_ktx)
    TextView tv_ktx;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_txsxf)
    TextView tvTxsxf;
    @BindView(R.id.tv_sjdz)
    TextView tvSjdz;

    /**
     * Fee rate as a fraction, for example 0.01 for 1%. It stays 0 until questFee succeeds, so an
     * earlier preview shows no fee.
     */
    private double scale = 0;
    /**
     * Minimum withdrawal from the server, 0 until loaded; the submit check rejects amounts below
     * it.
     */
    private double money = 0;

    @OnClick({R.id.iv_common_left, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入提现金额");
                    return;
                }
                // With money at 10, input "5" is rejected with a toast. Input "10" passes, because
                // only a smaller amount is rejected.
                if (Double.parseDouble(et_money.getText().toString().trim()) < money) {
                    ToastUtil.showMsg("提现金额必须大于" + money + "元");
                    return;
                }

                // The dialog is dismissed by applyForWithdrawal's success or error callback.
                mProgressDilog.show();
                applyForWithdrawal();


                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("提现");
        // This amount is only displayed; nothing here compares the entered amount with it.
        tv_ktx.setText("可提现金额：" + getIntent().getStringExtra("money") + "元");
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean dataBean) {
                tv_wh.setText("(" + dataBean.getAlipayAccountNumber() + ")");
            }
        });
        // Only afterTextChanged does work; the other two callbacks are left empty.
        priceTextWatcher(et_money, new MyTextWatcherListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    Double price = Double.parseDouble(editable.toString().trim());
                    // A zero or negative entry returns early and leaves the previous preview text
                    // in place.
                    if (price <= 0) {

                        return;
                    }
                    // With scale 0.01 and price 50, the fee rounds half-up to 2 places as 0.5, and
                    // the preview shows 49.5. The subtraction itself is a plain double operation.
                    Double fee = CalcUtils.multiply(scale, price, 2, RoundingMode.HALF_UP);
                    tvSjdz.setText("(实际到账金额：" + (price - fee) + "元)");
                } else {
                    tvSjdz.setText("");
                }
            }
        });

        // The fee request runs after the watcher is attached, so previews typed before it returns
        // use scale 0.
        questFee();
    }

    private void questFee() {
        HttpUtils.with(this)
                .post()
                .url("https://api.task.example/v1/withdraw/findFeeOrWithdraw")
                .execute(new HttpCallBack<FeeBean>() {


                    @Override
                    public void onSuccess(FeeBean feeBean) {
                        mProgressDilog.dismiss();
                        // Code "1" means success. An empty fee string leaves scale and money
                        // unchanged, and the percentage label is not set.
                        if (feeBean.getCode().equals("1")) {
                            if (!TextUtils.isEmpty(feeBean.getFee())) {
                                scale = Double.parseDouble(feeBean.getFee());
                                // The fraction is shown as a percentage, so "0.01" becomes 1.0%.
                                tvTxsxf.setText("(提现将收取" + Double.parseDouble(feeBean.getFee()) * 100 + "%手续费)");
                                money = Double.parseDouble(feeBean.getMoney());
                            }
                        } else {
                            ToastUtil.showMsg(feeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void applyForWithdrawal() {
        HttpUtils.with(this)
                .post()
                .url("https://api.task.example/v1/withdraw/applyForWithdrawal")
                .addParam("price", et_money.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {


                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        if (commonBean.getCode().equals("1")) {
                            // The result is set before finish() so the calling screen receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            ToastUtil.showCenterMsg("成功发起提现");
                            // Subscribers to the "update_user" event can reload the user's data,
                            // such as the balance.
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                            finish();
                        } else if (commonBean.getCode().equals("-1")) {
                            if (commonBean.getMessage().equals("余额不足无法提现")) {
                                ToastUtil.showMsg(commonBean.getMessage());

                            }
                        } else {
                            ToastUtil.showMsg(commonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        mProgressDilog.dismiss();
                    }
                });
    }
}
