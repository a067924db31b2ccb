/*
 * Empty view contract with no methods for implementers to supply.
 */
package com.evdetra.sdk.presenter.iview;

public interface IWithDrawGuideView {
}
