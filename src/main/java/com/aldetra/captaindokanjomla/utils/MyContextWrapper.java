package com.aldetra.captaindokanjomla.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a screen or service a context in the app's own language: the language passed in, or,
 * when it is empty, the one saved under Pref_My_Lang (Arabic until the user switches).
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    /**
     * Sets the language's locale and its layout direction (right to left for Arabic) on a copy
     * of the base configuration, and makes it the default locale of the process too.
     */
    public static ContextWrapper wrap(Context context, String language) {
        if (language.isEmpty()) {
            // Every caller passes "", so this is the usual path: the same preference file and key
            // that the language switch writes and the API headers read.
            language = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("Pref_My_Lang", "ar");
        }

        Locale locale = new Locale(language);
        // This changes the default locale for the whole process, not just this context, so
        // formatting everywhere follows the app language.
        Locale.setDefault(locale);

        // The configuration is copied so the base context's own configuration stays unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // The direction comes from the locale, so Arabic lays out right to left.
        config.setLayoutDirection(locale);

        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}
