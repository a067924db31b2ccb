/*
 * Four SDK start states, each paired with an integer code from -1 to 2.
 */
package com.evdetra.sdk.common;

public enum SdkState {
	NotStart(-1),StartIng(0),StartSuccess(1),Fail(2);

	private int code;
	private SdkState (int code) {
		this.code = code;
	}
}
