/*
 * Confirms exchanging one points-mall item for a chosen delivery address. The item arrives as a
 * serializable "data" extra and fills in the name, points, shipping fee and first image.
 * deliveryAddress fetches the server's address list and preselects its first entry. The user may
 * pick another address on a screen started for result with request code 300, which sets
 * addressBean and addressId. The confirm button posts the item id together with addressId.
 * Addresses are fetched again on restart and on an "address_empty" event.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.lordarix.task.bean.IntegalListBean;
import com.lordarix.task.moudle.my.AliPayActivity;
import com.lordarix.task.moudle.my.ChooseAddressActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * The item passed in by the caller. initData reads it without a null check, so the "data"
     * extra must be present.
     */
    private IntegalListBean.DataBean bean;
    /**
     * The address picked on the chooser screen. Once it is set, later server lists no longer
     * replace the address shown.
     */
    private AddressBean.DataBean addressBean;
    /**
     * The id sent with the exchange. An empty value means no address is chosen, and that blocks
     * the confirm button.
     */
    private String addressId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("确认订单");
        bean = (IntegalListBean.DataBean) getIntent().getSerializableExtra("data");
        tvName.setText(bean.getTitle());
        tvJf.setText(bean.getIntegral() + "积分");
        tvYf.setText("运费：" + bean.getShipping());
        // Only the first image is loaded, and only when the list is non-null and non-empty.
        if (bean.getImg() != null && bean.getImg().size() > 0)
            ImageLoader.loagImg(this, bean.getImg().get(0), ivImg);
        deliveryAddress();

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent eventMsg) {
        // Only events named "address_empty" trigger a refetch; all other names are ignored.
        if (eventMsg.getName().equals("address_empty")) {
            deliveryAddress();
        }
    }

    @OnClick({R.id.iv_common_left, R.id.ll_choose_address, R.id.tv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_choose_address:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), 300);
                break;
            case R.id.tv_add:
                // Refuses to exchange without an address. The dialog is shown only after this
                // check passes.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.showMsg("请选择收货地址！");
                    return;
                }
                mProgressDilog.show();
                exchange();
                break;
        }
    }

    private void exchange() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/pointsMall/commodityExchange")
                .addParam("pointsMallId", bean.getPointsMallId())
                .addParam("userShippingAddressId", addressId)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        // Code "1" means the exchange is done: RESULT_OK tells the opener and the
                        // screen closes. Code "2" opens payment for the shipping fee, passes the
                        // returned data as "id" and leaves this screen open. Any other code shows
                        // the server's message.
                        if (commonBean.getCode().equals("1")) {
                            ToastUtil.showCenterMsg("商品兑换成功！");
                            setResult(RESULT_OK);
                            finish();
                        } else if (commonBean.getCode().equals("2")) {
                            Intent intent = new Intent(OrderConfirmActivity.this, AliPayActivity.class);
                            intent.putExtra("type", "chargeGoods");
                            intent.putExtra("money", "" + OrderConfirmActivity.this.bean.getShipping());
                            intent.putExtra("id", commonBean.getData());
                            startActivity(intent);
                        } else {
                            ToastUtil.showCenterMsg(commonBean.getMessage());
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
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the activity comes back after being stopped, for example when the
        // address chooser closes.
        deliveryAddress();
    }

    private void deliveryAddress() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/pointsMall/deliveryAddress")
                .execute(new HttpCallBack<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean listBean) {
                        mProgressDilog.dismiss();
                        if (listBean.getCode().equals("1")) {
                            // The addressBean check keeps an address the user picked from being
                            // replaced by the list's first entry. For example, the user picks
                            // address B; the restart refetch still returns A first, but B stays
                            // shown and stays in addressId.
                            if (listBean.getData().size() > 0 && addressBean == null) {
                                tvAddress.setText(listBean.getData().get(0).getAddress() + listBean.getData().get(0).getDetails());
                                addressId = listBean.getData().get(0).getUserShippingAddressId() + "";
                            }
                        } else if (listBean.getCode().equals("-1")) {
                            // On code "-1" the server message is shown in place of an address, and
                            // both addressId and addressBean are cleared. Confirm is then blocked,
                            // and the next non-empty list can preselect its first entry again.
                            tvAddress.setText(listBean.getMessage());
                            addressId = "";
                            addressBean = null;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 300 is used; a cancelled chooser leaves the current
        // address unchanged.
        if (300 == requestCode && RESULT_OK == resultCode) {
            addressBean = (AddressBean.DataBean) data.getSerializableExtra("data");
            if (addressBean != null) {
                tvAddress.setText(addressBean.getAddress() + addressBean.getDetails());
                // The id is turned into a string so the empty-string check in click can test it.
                addressId = addressBean.getUserShippingAddressId() + "";
            }
        }
    }
}
