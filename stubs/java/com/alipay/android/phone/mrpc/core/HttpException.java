// Stand-in for com.alipay.android.phone.mrpc.core.HttpException from the Alipay SDK jar (no registry
// serves it); the SDK only tests instanceof against it.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
}
