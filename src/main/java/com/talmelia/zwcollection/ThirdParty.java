/*
 * Display strings for a credits screen: font credits, icon set details and library details,
 * grouped into nested constant classes. Only Libraries has logic, a lookup that assembles an
 * author and license line from its own constants by title.
 */
package com.talmelia.zwcollection;

public final class ThirdParty {
    public static final String BUTTON_TEXT_GOOGLE_PLUS = "Google+ Profile";

    /**
     * Each entry starts with "- " so several can be shown one per line as a dashed list.
     */
    public static final class Fonts {
        public static final String ROBOTO = "- Roboto (by Google)";
        public static final String MATERIAL_ICONS_FONT = "- Material Icons Font (by Google)";
        public static final String PRODUCT_SANS = "- Product Sans (by Google)";
        public static final String MANBOW_CLEAR = "- Manbow Clear (by Owen Marsh)";
        public static final String VIVALDI = "- Vivaldi (by ~)";
    }

    /**
     * Each set has four constants sharing a prefix: title, description, author and profile link;
     * the last two sets share the same author and link values.
     */
    public static final class IconSets {
        /* MatWeather */
        public static final String MATWEATHER_TITLE = "MatWeather";
        public static final String MATWEATHER_DESC = "Clean, Simple and Material Designed Weather Iconset By Ivy Stone.";
        public static final String MATWEATHER_AUTHOR = "Ivy Stone";
        public static final String MATWEATHER_URL = "https://profiles.example/ivy-stone/";

        /* Flat Weather */
        public static final String FLAT_WEATHER_TITLE = "Flat Weather";
        public static final String FLAT_WEATHER_DESC = "Flat and modern weather icons by Nora Bell.";
        public static final String FLAT_WEATHER_AUTHOR = "Nora Bell";
        public static final String FLAT_WEATHER_URL = "https://profiles.example/nora-bell/";

        /* Fluent Weather */
        public static final String FLUENT_WEATHER_TITLE = "Fluent Weather";
        public static final String FLUENT_WEATHER_DESC = "Fluent Weather Iconset made by Leo Hart.";
        public static final String FLUENT_WEATHER_AUTHOR = "Leo Hart";
        public static final String FLUENT_WEATHER_URL = "https://profiles.example/leo-hart/";

        /* Polygonal Weather */
        public static final String POLYGONAL_WEATHER_TITLE = "Polygonal Weather";
        public static final String POLYGONAL_WEATHER_DESC = "Polygonal Weather Iconset made by Leo Hart.";
        public static final String POLYGONAL_WEATHER_AUTHOR = "Leo Hart";
        public static final String POLYGONAL_WEATHER_URL = "https://profiles.example/leo-hart/";
    }

    /**
     * Each library has title, description, author and license constants; the title doubles as the
     * lookup key for getAuthorAndLicense.
     */
    public static final class Libraries {
        public static final String MATERIAL_DIALOGS_TITLE = "Material Dialogs";
        public static final String MATERIAL_DIALOGS_DESC = "Material Dialogs is a beautiful, easy-to-use, and customizable dialogs API, enabling you to use Material designed dialogs down to API 8.";
        public static final String MATERIAL_DIALOGS_AUTHOR = "Eli Brooks";
        public static final String MATERIAL_DIALOGS_LICENSE = "Licensed under the MIT License.";

        public static final String PAPER_TITLE = "Paper";
        public static final String PAPER_DESC = "Paper is a fast NoSQL data storage for Android that lets you save and restore Java objects by using efficient Kryo serialization and handling data structure changes automatically.";
        public static final String PAPER_AUTHOR = "devsample";
        public static final String PAPER_LICENSE = "Licensed under the Apache 2.0 License.";

        public static final String SIMPLE_THEME_ENGINE_TITLE = "SimpleThemeEngine";
        public static final String SIMPLE_THEME_ENGINE_DESC = "SimpleThemeEngine is an Android library that allows you to change your application's theme and color scheme during runtime without having to restart your application - down to API 7.";
        public static final String SIMPLE_THEME_ENGINE_AUTHOR = "Sam Reed (ReedApps)";
        public static final String SIMPLE_THEME_ENGINE_LICENSE = "Licensed under the Apache 2.0 License.";


        /**
         * Prepended to the author name in getAuthorAndLicense; its trailing space separates it
         * from the name.
         */
        public static final String AUTHOR_PREFIX = "by ";


        /**
         * Matches libTitle exactly and case-sensitively against the three title constants and
         * builds AUTHOR_PREFIX + author + newline + "(License: " + license + ")". For PAPER_TITLE
         * that is "by " + PAPER_AUTHOR, then "(License: Licensed under the Apache 2.0 License.)"
         * on a second line. Any other title gives an empty string, and a null title throws
         * NullPointerException.
         */
        public static String getAuthorAndLicense(String libTitle) {
            String authorAndLicense = "";

            if(libTitle.equals(MATERIAL_DIALOGS_TITLE)) {
                authorAndLicense = AUTHOR_PREFIX + MATERIAL_DIALOGS_AUTHOR + "\n(License: " + MATERIAL_DIALOGS_LICENSE + ")";
            } else if(libTitle.equals(PAPER_TITLE)) {
                authorAndLicense = AUTHOR_PREFIX + PAPER_AUTHOR + "\n(License: " + PAPER_LICENSE + ")";
            } else if(libTitle.equals(SIMPLE_THEME_ENGINE_TITLE)) {
                authorAndLicense = AUTHOR_PREFIX + SIMPLE_THEME_ENGINE_AUTHOR + "\n(License: " + SIMPLE_THEME_ENGINE_LICENSE + ")";
            }

            return authorAndLicense;
        }

    }

}
