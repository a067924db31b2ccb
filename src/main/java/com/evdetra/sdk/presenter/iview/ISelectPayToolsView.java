/*
 * Marker view contract; it declares no methods for implementers to supply.
 */
package com.evdetra.sdk.presenter.iview;

public interface ISelectPayToolsView {
}
