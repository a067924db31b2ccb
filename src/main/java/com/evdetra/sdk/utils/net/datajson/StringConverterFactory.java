/*
 * Returns a converter only for String return types, so the reply body reaches the caller unparsed.
 */
package com.evdetra.sdk.utils.net.datajson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands String replies over as the raw response text.
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For any other type it returns null, and Retrofit moves on to the other factories added
        // after this one.
        return type == String.class ? new JsonResponseBodyConverter<String>() : null;
    }
}
