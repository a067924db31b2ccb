/*
 * Builds the rows of a payment-method picker from a list of pay tool beans and the amount to pay.
 * getItemViewType sorts each bean into one of three row kinds, using its type string or its tool
 * code. getView inflates the layout for that kind, fills the icon, name and description, and sets
 * the bean's enable flag from the amount, the balance or the tool's first brand. The enable flags
 * and checkIndex are the state that getView and setCheckIndex share. A row shows checked only when
 * its position equals checkIndex and its bean is enabled, and setCheckIndex accepts only beans
 * that getView left enabled.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class SelectPayAdapter extends BaseEvdeTraAdapter<BasePayToolBean> {
    /**
     * Row kinds returned by getItemViewType: balance and card beans take 1, the "quickPay" tool
     * takes 3 and every other bean takes 2.
     */
    private static final int Type_HaveContent = 1;
    private static final int Type_NoContent = 2;
    private static final int Type_Content = 3;

    private Context context;
    /**
     * Position of the selected row, 0 by default. It is not range-checked here, and the row at
     * this position still shows unchecked while its bean is disabled.
     */
    private int checkIndex = 0;

    /**
     * Each field keeps the view last inflated for its layout; only getView writes them.
     */
    private View convertViewContent, convertViewNoContent;
    private Double payAmount;

    /**
     * payAmount is compared against the balance row's amount and against 1 for CMB cards, so it
     * acts as the amount to pay; it must be non-null or getView throws on unboxing.
     */
    public SelectPayAdapter(Context context, List<BasePayToolBean> datas,Double payAmount) {
        super(context);
        this.context = context;
        this.payAmount=payAmount;
        add(datas);
    }

    /**
     * Unlike setCheckIndex, it neither checks the bean's enable flag nor calls
     * notifyDataSetChanged.
     */
    public void setInitCheck(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every view type to lie between 0 and count minus 1, so a count of 4
        // leaves room for the highest type, 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        BasePayToolBean bean = getItem(position);
        // Balance and card beans are matched by their type string. Every other bean is read as a
        // Tool, and only the code "quickPay" gets the new-card layout.
        if (bean != null &&
                ("pay_balance_param".equals(bean.getType()) ||
                "pay_card_param".equals(bean.getType()))){
            return Type_HaveContent;
        }else {
            if (bean.getData()instanceof Tool && ((Tool) bean.getData()).getCode().equals("quickPay")){
                return Type_Content;
            }
        }
        return Type_NoContent;
    }

    /**
     * Moves the selection only to an enabled bean and then redraws the list; a false return leaves
     * the old selection in place. The flag is the one getView last wrote. For example, with
     * payAmount 50.0 and a balance of 30.00 the balance row is disabled, so selecting it returns
     * false.
     */
    public boolean setCheckIndex(int checkIndex) {
        BasePayToolBean bean = getItem(checkIndex);
        if (bean != null && bean.isEnable()) {
            this.checkIndex = checkIndex;
            this.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Every type that getItemViewType returns inflates a fresh row, so convertView survives
        // only through the default branch.
        switch(getItemViewType(position))
        {
            case Type_HaveContent: //内容
                convertViewContent = mInflater.inflate(R.layout.evdetra_item_select_pay_content, parent, false);
                view = convertViewContent;
                break;
            // Tool rows share the content layout with balance and card rows; only the new-card row
            // uses evdetra_item_select_pay.
            case Type_NoContent://无内容
                convertViewContent = mInflater.inflate(R.layout.evdetra_item_select_pay_content, parent, false);
                view = convertViewContent;
                break;
            case Type_Content: //内容
                convertViewNoContent = mInflater.inflate(R.layout.evdetra_item_select_pay, parent, false);
                view = convertViewNoContent;
                break;
            default:
                break;

        }
        // The same ids are looked up in whichever layout was inflated above.
        TextView mTvName = (TextView) ViewHolder.get(view, R.id.tv_balance_pay);
        ImageView mIvLogo = (ImageView) ViewHolder.get(view, R.id.iv_money);
        CheckBox mChkSelect = (CheckBox) ViewHolder.get(view, R.id.chk_select);
        View mViewVisible = ViewHolder.get(view, R.id.v_select_card_visible);
        TextView mTvDesc = (TextView) ViewHolder.get(view, R.id.tv_balance);
        BasePayToolBean bean = getItem(position);
        if (bean != null && view != null) {
            switch(getItemViewType(position)) {
                case Type_HaveContent:
                    if ("pay_balance_param".equals(bean.getType())) {
                        BigDecimal mbalance = (BigDecimal) bean.getData();
                        if (mbalance != null) {
                            Bitmap mimg = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_money);
                            mIvLogo.setImageBitmap(mimg);
                            // ROUND_DOWN cuts the balance to two places, so 12.349 shows as
                            // ¥12.34.
                            mTvDesc.setText(context.getString(R.string.eju_account_balance) + "¥" + mbalance.setScale(2, BigDecimal.ROUND_DOWN));
                            // The balance row is enabled only when the balance covers the amount.
                            // A payAmount of 100.0 against 99.99 disables it; against exactly
                            // 100.00 it stays enabled.
                            if (payAmount>mbalance.doubleValue()){
                                bean.setEnable(false);
                            }else {
                                bean.setEnable(true);
                            }
                            mTvName.setText(context.getString(R.string.eju_balance_pay));//"余额支付"
                        }

                    }else {
                        Card card = (Card) bean.getData();
                        if (card != null) {
                            AssetsUtil.setBankImageView(context, mIvLogo, card.getBankCode());
                            mTvName.setText(card.getBankName() + "(尾号" + StringUtils.formatCardNumber(card.getCardNum()) + ")");
                            // With no single-payment limit, the description keeps its layout text
                            // and the enable flag is left as it was.
                            if (card.getOnceLimit()!=null){//招行卡在金额不大于1元时禁用
                                if (card.getBankCode().equals("CMB")){
                                    // A CMB card is disabled at an amount of 1.0 or less and keeps
                                    // its flag at 1.01. The other branch leaves the flag
                                    // unchanged.
                                    if (payAmount<=1){
                                        bean.setEnable(false);
                                        mTvDesc.setText("招行银行卡单笔支付金额需大于1元!");
                                    }else {
                                        mTvDesc.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");//单笔限额
                                    }
                                }else {
                                    mTvDesc.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");//单笔限额
                                }
                            }

                        }
                    }
                    break;

                case Type_NoContent://无内容
                    // Alipay and WeChat codes pick the icon and name; any other code keeps the
                    // layout's icon and name. The description and the enable flag both come from
                    // the first brand, so getBrands must hold at least one entry.
                    Tool tool = (Tool)bean.getData();
                    if (tool!=null){

                        Bitmap mimg = null;
                        if (tool.getCode().equals("alipaySDKPay") || tool.getCode().equals("alipayBarcodePay")) {
                            mimg = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_alipay);
                            mTvName.setText("支付宝支付");
                        }else if(tool.getCode().equals("weixinSDKPay")){
                            mimg = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            mTvName.setText("微信支付");
                        }else if(tool.getCode().equals("weixinBarcodePay")){
                            mimg = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
                            mTvName.setText("微信扫码支付");
                        }
                        if (mimg != null) {
                            mIvLogo.setImageBitmap(mimg);
                        }
                        mTvDesc.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + tool.getBrands().get(0).getOnceLimit() + "万");//单笔限额
                        bean.setEnable(tool.getBrands().get(0).isEnable());
                    }
                    break;
                case Type_Content:
                    Tool mtool = (Tool)bean.getData();
                    // Only "quickPay" beans reach this case, so this test always passes here.
                    if (mtool.getCode().equals("quickPay")){
                        Bitmap mimg = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_new_card_pay);
                        mTvName.setText("绑定新卡支付");
                        if (mimg != null) {
                            mIvLogo.setImageBitmap(mimg);
                        }
                    }
                    break;

            }
            // The overlay view is shown over disabled rows and hidden over enabled ones.
            if (bean.isEnable()) {//是否可用
                mViewVisible.setVisibility(View.GONE);
            } else {
                mViewVisible.setVisibility(View.VISIBLE);
            }
            // A disabled row at checkIndex shows unchecked, so once the amount disables the
            // selected row, no box is ticked.
            if (position == checkIndex && bean.isEnable()) {//选中可用
                mChkSelect.setChecked(true);
            } else {
                mChkSelect.setChecked(false);
            }

        }
        return view;
    }
}
