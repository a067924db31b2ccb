package com.evdetra.sdk.utils.net.datajson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Returns the response body as a plain string.
 */
final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public JsonResponseBodyConverter() {
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Unchecked cast that only holds when T is String. string() reads the whole body and
        // closes it, so the body cannot be read again.
        return (T)value.string();
    }
}
