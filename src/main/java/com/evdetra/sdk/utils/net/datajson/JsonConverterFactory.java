/*
 * A Retrofit converter factory that hands back a reply as its raw text when the call is declared
 * to return String.
 */
package com.evdetra.sdk.utils.net.datajson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands replies over as the raw JSON text.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null for other types lets Retrofit try the next registered factory.
        return type == String.class ? new JsonResponseBodyConverter<String>() : null;
    }
}
