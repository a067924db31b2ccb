/*
 * Declares no methods, so any class may implement it freely.
 */
package com.evdetra.sdk.presenter.iview;

public interface IErrorView {
}
