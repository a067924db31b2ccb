/*
 * Hands out the SDK's screen fragments from one shared factory, keyed by integer action codes.
 * Builder() creates the single instance on first use under a class lock. createFragment maps an
 * action code through one switch to a per-screen field. It builds the fragment on the first
 * request and returns the same object after that, unless repeat is true, which replaces the cached
 * object with a fresh one. Each matched case also stores its result in baseFragment, and that
 * field is what the method returns. So a code that matches no case yields whatever the previous
 * call returned.
 */
package com.evdetra.sdk.common;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.act.fragment.IndexFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceDetailFragment;
import com.evdetra.sdk.act.fragment.balance.BalanceFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindCardFragment;
import com.evdetra.sdk.act.fragment.bindcard.BindVerifyFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardDetailFragment;
import com.evdetra.sdk.act.fragment.bindcard.CardFragment;
import com.evdetra.sdk.act.fragment.bindcard.SelectCardTypeFragment;
import com.evdetra.sdk.act.fragment.bindcard.WithDrawBindCardFragment;
import com.evdetra.sdk.act.fragment.changepwd.ForgetVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.ModifiedPasswordFragment;
import com.evdetra.sdk.act.fragment.changepwd.RememberVerifyFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordAginFragment;
import com.evdetra.sdk.act.fragment.changepwd.SetPassWordFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyPayPwdFragment;
import com.evdetra.sdk.act.fragment.changepwd.VerifyStatusFragment;
import com.evdetra.sdk.act.fragment.common.AgreementFragment;
import com.evdetra.sdk.act.fragment.common.ErrorFragment;
import com.evdetra.sdk.act.fragment.common.OpenAccountFragment;
import com.evdetra.sdk.act.fragment.pay.InputPayPswFragment;
import com.evdetra.sdk.act.fragment.pay.NewSelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayFragment;
import com.evdetra.sdk.act.fragment.pay.OffLinePayResultFragment;
import com.evdetra.sdk.act.fragment.pay.PayResultFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayFragment;
import com.evdetra.sdk.act.fragment.pay.SelectPayToolsFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayFragment;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.act.fragment.realname.RealNameAuthFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeFragment;
import com.evdetra.sdk.act.fragment.recharge.RechargeResultFragment;
import com.evdetra.sdk.act.fragment.withdraw.SelectCardFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawFragment;
import com.evdetra.sdk.act.fragment.withdraw.WithdrawResultFragment;
import com.evdetra.sdk.base.BaseFragment;

/**
 * Declared final, so no subclass can change the lookup. The whole mapping from code to fragment
 * lives in createFragment's switch.
 */
public final class FragmentManagerFactory {
    //Fragment管理器实例
    private static FragmentManagerFactory _instance;
    /**
     * Holds the last fragment returned by createFragment. Each matched case overwrites it and the
     * default branch leaves it alone, so it is null until a known code is first requested on this
     * instance.
     */
    private BaseFragment baseFragment;

    //1.common 公用
    public static final int Agreement_Frament_Param = 1010;
    /**
     * Every action code must stay distinct across the whole class, including EvdeTraManager's 1001
     * to 1005 used in createFragment; two equal constants as case labels would not compile.
     */
    public static final int Error_Frament_Param = 1111;
    /**
     * The common group steps by 101 from 1010 to 1616. The later screens then count up by one from
     * 1617 to 1631, so they never land on one of the 101-step values.
     */
    public static final int OpenAccount_Frament_Param = 1212;
    public static final int ForgetVerify_Frament_Param = 1313;
    public static final int RememberVerify_Frament_Param = 1414;
    public static final int SetPassWordAgin_Frament_Param = 1515;
    public static final int SetPassWord_Frament_Param = 1616;
    public static final int VeriyPayCode_Frament_Param = 1617;
    /**
     * A new screen needs both a constant here and a case in createFragment. A constant without a
     * case falls to the default branch and gets back the previously returned fragment.
     */
    public static final int RealNameAuth_Fragment_Parm = 1618;
    public static final int Card_Fragment_Parm = 1619;
    public static final int Balance_Fragment_Parm = 1620;
    public static final int Balance_Detail_Fragment_Parm = 1621;
    public static final int WithDraw_BindCard_Fragment_Parm = 1622;
    public static final int Verify_Status_Fragment_Parm = 1623;
    public static final int New_SelectPay_Fragment_Parm = 1624;
    public static final int Select_PayTools_Fragment_Parm = 1625;
    public static final int Input_PayPsw_Fragment_Parm = 1626;
    public static final int Pay_Result_Fragment_Parm = 1627;
    public static final int Offline_PayFragment_Parm = 1628;
    public static final int Offline_PayFragment_Result_Fragment_Parm = 1629;
    public static final int Card_Detial_fragment_Parm = 1630;
    public static final int Verify_PayPwd_fragment_Parm = 1631;


    //首页
    private IndexFragment indexFragment;
    //充值
    private RechargeFragment rechargeFragment;
    //充值结果
    public static final int RechargeResult_Fragment_Param = 4004;
    /**
     * Cache for the screen behind RechargeResult_Fragment_Param (4004). Like every fragment field
     * here, it stays null until that code is first requested.
     */
    private RechargeResultFragment rechargeResultFragment;
    //支付
    private SelectPayFragment selectPayFragment;
    //提现
    private WithdrawFragment withdrawFragment;
    //修改密码提醒
    private ModifiedPasswordFragment modifiedPasswordFragment;
    //实名认证
    private RealNameAuthFragment realNameAuthFragment;

    //银行卡列表
    private CardFragment cardFragment;

    //个人余额
    private BalanceFragment balanceFragment;

    //提现绑卡
    private WithDrawBindCardFragment withDrawBindCardFragment;


    //余额详情
    private BalanceDetailFragment balanceDetailFragment;

    //绑卡
    private BindCardFragment bindCardFragment;
    /**
     * Together with 4004 declared above, these codes form the series 2002 to 9009 in steps of
     * 1001, with no gaps.
     */
    public static final int BindCard_Fragment_Param = 2002;

    public static final int BindVerify_Fragment_Param = 3003;

    public static final int SelectCard_Fragment_Param = 5005;

    public static final int VerifyPay_Fragment_Param = 6006;

    public static final int VerifyPayPassWord_Fragment_Param = 7007;

    public static final int WithdrawResult_Fragment_Param = 8008;

    public static final int SelectCardType_Frament_Param = 9009;

    //验证状态状态
    private VerifyStatusFragment verifyStatusFragment;

    //新建选择支付工具、余额及新建选择支付工具、快捷
    private NewSelectPayFragment newSelectPayFragment;

    /**
     * Cached separately from newSelectPayFragment. Requesting one code, even with repeat set,
     * never resets the other field.
     */
    private SelectPayToolsFragment selectPayToolsFragment;

    //输入支付密码
    private InputPayPswFragment inputPayPswFragment;

    //支付结果
    private PayResultFragment payResultFragment;

    //线下订单
    private OffLinePayFragment offLinePayFragment;

    //线下支付结果页面
    private OffLinePayResultFragment offLinePayResultFragment;

    //银行卡详情界面
    private CardDetailFragment cardDetailFragment;

    //验证支付密码
    private VerifyPayPwdFragment verifyPayPwdFragment;


    //选择银行卡
    private SelectCardFragment selectCardFragment;

    private SelectCardTypeFragment selectCardTypeFragment;

    //绑卡验证
    private BindVerifyFragment bindVerifyFragment;
    //服务协议
    private AgreementFragment agreementFragment;
    //开户
    private OpenAccountFragment openAccountFragment;
    //验证
    private VerifyPayFragment verifyPayFragment;
    /**
     * Cached like the rest, so showing the error screen twice with repeat false hands back the
     * same object, still holding any field values it set earlier.
     */
    private ErrorFragment errorFragment;
    //支付密码
    private VerifyPayCodeFragment verifyPayCodeFragment;
    //忘记密码
    private ForgetVerifyFragment forgetVerifyFragment;
    //记住密码
    private RememberVerifyFragment rememberVerifyFragment;
    //设置密码
    private SetPassWordFragment setPassWordFragment;
    //再次设置密码
    private SetPassWordAginFragment setPassWordAginFragment;
    private VerifyPayPassWordFragment verifyPayPassWordFragment;
    private WithdrawResultFragment withdrawResultFragment;
    /**
     * Public, so code can build instances apart from the one Builder() returns. Each such instance
     * keeps its own separate set of cached fragments.
     */
    public FragmentManagerFactory() {
    }

    /**
     * Returns the process-wide instance and creates it on the first call.
     */
    public static FragmentManagerFactory Builder() {
        // The null check and the creation both run inside the class lock, so two threads calling
        // at the same moment receive the same object.
        synchronized (FragmentManagerFactory.class) {
            // Only the first caller finds null. Every later call skips creation and returns the
            // stored object.
            if (_instance == null) {
                _instance = new FragmentManagerFactory();
            }
            return _instance;
        }
    }

    /**
     * Shortcut for createFragment(action, false), which reuses a cached fragment whenever one
     * exists.
     */
    public BaseFragment createFragment(int action) {
        return createFragment(action, false);
    }

    /**
     * Example with Card_Fragment_Parm (1619): the first call finds cardFragment null, builds a
     * CardFragment, stores it and returns it. A second call returns that same object.
     * createFragment(1619, true) builds another CardFragment and replaces the cached one, and
     * every later non-repeat call returns the new one.
     */
    public BaseFragment createFragment(int action, boolean repeat) {
        // Case labels mix this class's constants with EvdeTraManager's. All of them must be
        // compile-time constants for the switch to compile.
        switch (action) {
            //首页
            case EvdeTraManager.Index_Frament_Param:
                // Every case follows this pattern: construct when the cache is empty or a fresh
                // instance is forced, then publish through baseFragment. Once replaced, the older
                // instance is no longer referenced by this factory.
                if (indexFragment == null || repeat) {
                    indexFragment = new IndexFragment();
                }
                // Assigning the shared field instead of returning here lets the single return at
                // the end serve every case.
                baseFragment = indexFragment;
                break;
            //充值
            case EvdeTraManager.Recharge_Fragment_Param:
                if (rechargeFragment == null || repeat) {
                    rechargeFragment = new RechargeFragment();
                }
                baseFragment = rechargeFragment;
                break;
            //支付
            case EvdeTraManager.SelectPay_Fragment_Param:
                if (selectPayFragment== null || repeat) {
                    selectPayFragment = new SelectPayFragment();
                }
                baseFragment = selectPayFragment;
                break;
            //提现
            case EvdeTraManager.Withdraw_Fragment_Param:
                if (withdrawFragment== null || repeat) {
                    withdrawFragment = new WithdrawFragment();
                }
                baseFragment = withdrawFragment;
                break;
            //修改密码提醒
            case EvdeTraManager.ModifiedPassWord_Frament_Param:
                if (modifiedPasswordFragment == null || repeat) {
                    modifiedPasswordFragment = new ModifiedPasswordFragment();
                }
                baseFragment = modifiedPasswordFragment;
                break;
            case Agreement_Frament_Param:
                if (agreementFragment == null || repeat) {
                    agreementFragment = new AgreementFragment();
                }
                baseFragment = agreementFragment;
                break;
            case Error_Frament_Param:
                if (errorFragment == null || repeat) {
                    errorFragment = new ErrorFragment();
                }
                baseFragment = errorFragment;
                break;
            case OpenAccount_Frament_Param:
                if (openAccountFragment == null || repeat) {
                    openAccountFragment = new OpenAccountFragment();
                }
                baseFragment = openAccountFragment;
                break;
            case BindVerify_Fragment_Param:
                if (bindVerifyFragment == null || repeat) {
                    bindVerifyFragment = new BindVerifyFragment();
                }
                baseFragment = bindVerifyFragment;
                break;
            case BindCard_Fragment_Param:
                if (bindCardFragment == null || repeat) {
                    bindCardFragment = new BindCardFragment();
                }
                baseFragment = bindCardFragment;
                break;
            case ForgetVerify_Frament_Param:
                if (forgetVerifyFragment == null || repeat) {
                    forgetVerifyFragment = new ForgetVerifyFragment();
                }
                baseFragment = forgetVerifyFragment;
                break;
            case RememberVerify_Frament_Param:
                if (rememberVerifyFragment == null || repeat) {
                    rememberVerifyFragment = new RememberVerifyFragment();
                }
                baseFragment = rememberVerifyFragment;
                break;
            case SetPassWordAgin_Frament_Param:
                if (setPassWordAginFragment == null || repeat) {
                    setPassWordAginFragment = new SetPassWordAginFragment();
                }
                baseFragment = setPassWordAginFragment;
                break;
            case VeriyPayCode_Frament_Param:
                if (verifyPayCodeFragment == null || repeat) {
                    verifyPayCodeFragment = new VerifyPayCodeFragment();
                }
                baseFragment = verifyPayCodeFragment;
                break;
            case SetPassWord_Frament_Param:
                if (setPassWordFragment == null || repeat) {
                    setPassWordFragment = new SetPassWordFragment();
                }
                baseFragment = setPassWordFragment;
                break;
            case RealNameAuth_Fragment_Parm:
                if (realNameAuthFragment == null || repeat) {
                    realNameAuthFragment = new RealNameAuthFragment();
                }
                baseFragment = realNameAuthFragment;
                break;
            case Card_Fragment_Parm:
                if (cardFragment == null || repeat) {
                    cardFragment = new CardFragment();
                }
                baseFragment = cardFragment;
                break;
            case Balance_Fragment_Parm:
                if (balanceFragment == null || repeat) {
                    balanceFragment = new BalanceFragment();
                }
                baseFragment = balanceFragment;
                break;
            case Balance_Detail_Fragment_Parm:
                if (balanceDetailFragment == null || repeat) {
                    balanceDetailFragment = new BalanceDetailFragment();
                }
                baseFragment = balanceDetailFragment;
                break;
            case WithDraw_BindCard_Fragment_Parm:
                if (withDrawBindCardFragment == null || repeat) {
                    withDrawBindCardFragment = new WithDrawBindCardFragment();
                }
                baseFragment = withDrawBindCardFragment;
                break;
            case Verify_Status_Fragment_Parm:
                if (verifyStatusFragment == null || repeat) {
                    verifyStatusFragment = new VerifyStatusFragment();
                }
                baseFragment = verifyStatusFragment;
                break;
            case New_SelectPay_Fragment_Parm:
                if (newSelectPayFragment == null || repeat) {
                    newSelectPayFragment = new NewSelectPayFragment();
                }
                baseFragment = newSelectPayFragment;
                break;
            case Select_PayTools_Fragment_Parm:
                if (selectPayToolsFragment == null || repeat) {
                    selectPayToolsFragment = new SelectPayToolsFragment();
                }
                baseFragment = selectPayToolsFragment;
                break;
            case Input_PayPsw_Fragment_Parm:
                if (inputPayPswFragment == null || repeat) {
                    inputPayPswFragment = new InputPayPswFragment();
                }
                baseFragment = inputPayPswFragment;
                break;
            case Pay_Result_Fragment_Parm:
                if (payResultFragment == null || repeat) {
                    payResultFragment = new PayResultFragment();
                }
                baseFragment = payResultFragment;
                break;
            case Offline_PayFragment_Parm:
                if (offLinePayFragment == null || repeat) {
                    offLinePayFragment = new OffLinePayFragment();
                }
                baseFragment = offLinePayFragment;
                break;
            case Offline_PayFragment_Result_Fragment_Parm:
                if (offLinePayResultFragment == null || repeat) {
                    offLinePayResultFragment = new OffLinePayResultFragment();
                }
                baseFragment = offLinePayResultFragment;
                break;
            case Card_Detial_fragment_Parm:
                if (cardDetailFragment == null || repeat) {
                    cardDetailFragment = new CardDetailFragment();
                }
                baseFragment = cardDetailFragment;
                break;
            case Verify_PayPwd_fragment_Parm:
                if (verifyPayPwdFragment == null || repeat) {
                    verifyPayPwdFragment = new VerifyPayPwdFragment();
                }
                baseFragment = verifyPayPwdFragment;
                break;
            case RechargeResult_Fragment_Param:
                if (rechargeResultFragment == null || repeat) {
                    rechargeResultFragment = new RechargeResultFragment();
                }
                baseFragment = rechargeResultFragment;
                break;

            case SelectCard_Fragment_Param:
                if (selectCardFragment == null || repeat) {
                    selectCardFragment = new SelectCardFragment();
                }
                baseFragment = selectCardFragment;
                break;

            case VerifyPay_Fragment_Param:
                if (verifyPayFragment == null || repeat) {
                    verifyPayFragment = new VerifyPayFragment();
                }
                baseFragment = verifyPayFragment;
                break;

            case VerifyPayPassWord_Fragment_Param:
                if (verifyPayPassWordFragment == null || repeat) {
                    verifyPayPassWordFragment = new VerifyPayPassWordFragment();
                }
                baseFragment = verifyPayPassWordFragment;
                break;
            case WithdrawResult_Fragment_Param:
                if (withdrawResultFragment == null || repeat) {
                    withdrawResultFragment = new WithdrawResultFragment();
                }
                baseFragment = withdrawResultFragment;
                break;
            case SelectCardType_Frament_Param:
                if (selectCardTypeFragment == null || repeat) {
                    selectCardTypeFragment = new SelectCardTypeFragment();
                }
                baseFragment = selectCardTypeFragment;
                break;
            // An unknown code changes nothing. The caller gets the fragment from the previous
            // call, or null if no known code has been requested yet.
            default:
                break;
        }
        // The returned object also stays in its cache field, so the caller shares it with any
        // later non-repeat request for the same code.
        return baseFragment;
    }
}
