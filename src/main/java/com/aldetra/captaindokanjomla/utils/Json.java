package com.aldetra.captaindokanjomla.utils;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import t5.e_2;
import t5.f_2;
import t5.n_2;

public class Json {



    /**
     * Builds a new converter on every call, so nothing is shared between threads.
     */
    public static <T> String serialize(T objectToSerialize) {

        e_2 gson = new e_2();

        return gson.q(objectToSerialize);

    }



    /**
     * Returns null instead of throwing when the text does not parse.
     */
    public static <T> T deSerialize(String body, Class<T> clazz) throws ClassNotFoundException {

        if (!isValid(body))

            return null;

        return new f_2().b().i(body, clazz);

    }



    public static <T> List<T> deSerializeList(String body, Type type) {

        if (!isValid(body))

            return null;

        return (List) new e_2().j(body, type);



    }



    /**
     * Only a JsonSyntaxException counts as invalid; other runtime exceptions from parsing still
     * propagate.
     */
    public static boolean isValid(final String json) {

        try {

            final n_2 jsonElement = new n_2();

            jsonElement.a(json);

            return true;

        } catch (final JsonSyntaxException jse) {

            return false;

        }

    }



}
