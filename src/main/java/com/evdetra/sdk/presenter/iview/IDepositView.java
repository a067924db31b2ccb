/*
 * Marker view contract with no methods; implementers need supply nothing.
 */
package com.evdetra.sdk.presenter.iview;

public interface IDepositView {
}
