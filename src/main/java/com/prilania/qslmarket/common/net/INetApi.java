/*
 * Marker interface that declares no methods.
 */
package com.prilania.qslmarket.common.net;

public interface INetApi {

}
