/*
 * Static helpers that turn objects into JSON with Gson and back. The deserializers return null
 * instead of mapping when isValid rejects the text.
 */
package com.aldetra.captaindokanjomla.utils;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class Json {



    public static <T> String serialize(T objectToSerialize) {

        return new Gson().toJson(objectToSerialize);

    }



    public static <T> T deSerialize(String body, Class<T> clazz) throws ClassNotFoundException {

        // The text is parsed twice: once here to check its syntax and again to map it onto the
        // class.
        if (!isValid(body))

            return null;

        return new GsonBuilder().create().fromJson(body, clazz);

    }



    public static <T> List<T> deSerializeList(String body, Type type) {

        if (!isValid(body))

            return null;

        // The Type carries the element type, such as one built with Gson's TypeToken, which a
        // plain Class cannot express for a generic List.
        return new Gson().fromJson(body, type);



    }



    public static boolean isValid(final String json) {

        try {

            new JsonParser().parse(json);

            return true;

        } catch (final JsonSyntaxException jse) {

            return false;

        }

    }



}
