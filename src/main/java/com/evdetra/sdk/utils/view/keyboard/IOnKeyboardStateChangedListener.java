package com.evdetra.sdk.utils.view.keyboard;

/**
 * Told when the soft keyboard opens (KEYBOARD_STATE_SHOW) or closes (KEYBOARD_STATE_HIDE).
 */
public interface IOnKeyboardStateChangedListener {

    /**
     * KeyboardListenLinearLayout passes one of these two values.
     */
    int KEYBOARD_STATE_SHOW = -3;
    int KEYBOARD_STATE_HIDE = -2;

    void onKeyboardStateChanged(int state);
}
