/*
 * Drives fragment navigation inside EvdeTraManager.currentActivity, which every method casts to
 * FragmentActivity. FragmentManagerFactory builds pages from integer ids; each page is placed in
 * R.id.evdetra_content and pushed on the back stack under its class name, and that name lets
 * clearTopChangeFragment pop back to an existing page. Static currentFragment records the last
 * page pushed, and one-shot back-stack listeners hand it return bundles through updateReturn.
 * OpenAccountSuccessSkip reads the target page from the config builder and jumps there after
 * account opening.
 */
package com.evdetra.sdk.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBaseBuilder;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.SelectPayConfig;

/**
 * Fragment navigation inside EvdeTraManager.currentActivity, which must be a FragmentActivity
 * containing R.id.evdetra_content.
 */
public class FragmentSwitchUtils {
    /**
     * Assigned only when changeFragment pushes a page; popping the back stack does not change it.
     */
    public static BaseFragment currentFragment;

    /**
     * Fragment的切换
     *
     * @param basefragment 要显示的Fragment
     * @param bundle       参数
     */
    private static void changeFragment(BaseFragment basefragment, Bundle bundle) {
        /**
         * 如果有参数 设置参数
         */
        if (null != bundle) {
            basefragment.setArguments(bundle);
        }
        currentFragment = basefragment;
        // The replace is recorded under the fragment's class name, which hasFragmentAddPop and
        // popBackStackImmediate later match. commitAllowingStateLoss lets this run after the state
        // is saved without throwing, though the change may be lost on restore.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) EvdeTraManager.currentActivity)
                .getSupportFragmentManager().beginTransaction();
        // Fragment 切换
        fragmentTransaction.replace(R.id.evdetra_content, basefragment);
        // 返回栈添加
        fragmentTransaction.addToBackStack(basefragment.getClass().getName());
        // 提交
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    /**
     * Fragment的切换
     *
     * @param fragmentFun Fragment的编号
     * @param bundle      参数
     */
    public static void switchFragment(int fragmentFun, Bundle bundle) {
        // Fragment 的页面名称
        if (fragmentFun == EvdeTraManager.Out_Sdk_Param) {
            // Out_Sdk_Param is never navigated to; the call returns with the stack unchanged.
            return;
        }
        BaseFragment fragment = FragmentManagerFactory.Builder().createFragment(fragmentFun, true);
        // If the factory returns null, nothing is shown and currentFragment keeps its old value.
        if (fragment != null) {
            // The bundle is delivered through updateIntent rather than setArguments, since
            // changeFragment is passed null here.
            fragment.updateIntent(bundle);
            changeFragment(fragment, null);
        }
    }
    
    /**
     * 关闭当前页面，返回栈只剩一个时结束Activity
     *
     * @param bundle
     */
    public static void customFinish(final Bundle bundle) {
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
        
        // With one entry or fewer left, popping would empty the container, so the whole activity
        // is finished instead. Otherwise popBackStack is asynchronous, so the listener registered
        // right after it still observes this pop.
        if (((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            EvdeTraManager.currentActivity.finish();
        } else {
            ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStack();
            ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

                @Override
                public void onBackStackChanged() {
                    // The listener runs once, on the pop, and then removes itself; a bundle is
                    // delivered when one was given.
                    if (null != bundle) {
                        // The bundle goes to the fragment recorded at the last push, since popping
                        // does not update currentFragment.
                        currentFragment.updateReturn(bundle);
                    }
                    ((FragmentActivity)EvdeTraManager.currentActivity).getSupportFragmentManager().removeOnBackStackChangedListener(this);
                }
            });
        }
    }
    
    /**
     * Fragment的切换
     *
     * @param fragmentFun Fragment的编号
     * @param bundle      参数
     */
    public static void clearTopChangeFragment(int fragmentFun, Bundle bundle) {
        // The public entry always asks for the bundle to be delivered through updateReturn as
        // well.
        clearTopChangeFragment(fragmentFun, bundle, true);
    }

    /**
     * Fragment的切换
     *
     * @param fragmentFun Fragment的编号
     * @param bundle      参数
     */
    private static void clearTopChangeFragment(final int fragmentFun, final Bundle bundle, final boolean isUpdateReturn) {
        // Fragment 的页面名称
        if (fragmentFun == EvdeTraManager.Out_Sdk_Param) {
            return;
        }

        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
        
        // This instance serves to learn the class name used as the back-stack key; if that page is
        // already on the stack, the instance is never shown.
        BaseFragment fragment = FragmentManagerFactory.Builder().createFragment(fragmentFun);

        // If no entry carries that name, the page is pushed first, so the pop below has a target
        // to stop at.
        if (!hasFragmentAddPop(fragment.getClass().getName())) {
            switchFragment(fragmentFun, bundle);
        }

        ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager()
                .addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

                    @Override
                    public void onBackStackChanged() {

                        // isUpdateReturn is false only when OpenAccountSuccessSkip calls in, so
                        // that path never sends a return bundle.
                        if (null != bundle && isUpdateReturn) {
                            currentFragment.updateReturn(bundle);
                        }
                        ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager()
                                .removeOnBackStackChangedListener(this);

                    };
                });
        ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().popBackStackImmediate(
                fragment.getClass().getName(), 0);
        // 只会回到要回到的那一个页面

    }

    /**
     * 返回栈中是否存在该名称的记录
     *
     * @return
     */
    private static boolean hasFragmentAddPop(String popName) {
        // Compares each entry's name with the given class name, the name changeFragment gives
        // every entry it adds.
        for (int i = 0; i < ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager()
                .getBackStackEntryCount(); i++) {
            if (((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().getBackStackEntryAt(i)
                    .getName().equals(popName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开户成功后如何跳转
     */
    public static void OpenAccountSuccessSkip(int source) {
        // getFragmentName gives the page to open; a null builder or -1 means no jump happens.
        IBaseBuilder builder = EvdeTraManager.getInstance().getConfigBuilder();
        Bundle bundle = null;
        if (null != builder) {
            int fragmentStyle = builder.getFragmentName();
            if (fragmentStyle != -1) {
                // For the pay-selection page the builder is cast to SelectPayConfig, so that page
                // needs that config type, and its body and sign are copied into the bundle.
                if (fragmentStyle == EvdeTraManager.SelectPay_Fragment_Param && null != builder) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", EvdeTraManager.Out_Sdk_Param);
                    bundle.putString("selectpay_body_param", ((SelectPayConfig) builder).getBody());
                    bundle.putString("selectpay_sign_param", ((SelectPayConfig) builder).getSign());
                }

                // The verify-status, real-name, recharge and withdraw pages get only
                // page_source_param = Out_Sdk_Param; any other target gets a null bundle.
                if (fragmentStyle == FragmentManagerFactory.Verify_Status_Fragment_Parm
                        || fragmentStyle == FragmentManagerFactory.RealNameAuth_Fragment_Parm && null != builder) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", EvdeTraManager.Out_Sdk_Param);
                }

                if (fragmentStyle == EvdeTraManager.Recharge_Fragment_Param && null != builder) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", EvdeTraManager.Out_Sdk_Param);
                }
                if (fragmentStyle == EvdeTraManager.Withdraw_Fragment_Param && null != builder) {
                    bundle = new Bundle();
                    bundle.putInt("page_source_param", EvdeTraManager.Out_Sdk_Param);
                }

                // Coming from the account-opening page itself, the stack is cleared back to the
                // target without a return bundle; from elsewhere, the target is pushed on top.
                if (FragmentManagerFactory.OpenAccount_Frament_Param == source) {
                    FragmentSwitchUtils.clearTopChangeFragment(fragmentStyle, bundle, false);
                } else {

                    FragmentSwitchUtils.switchFragment(fragmentStyle, bundle);
                }
            }
        }
    }
}
