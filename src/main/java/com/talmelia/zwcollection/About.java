/*
 * Static text constants for an about screen: a title and body, plus a nested class holding title
 * and content pairs for thanks entries. The nested class and its fields are package-private, so
 * only code in this package can read them.
 */
package com.talmelia.zwcollection;

public final class About {

    public static final String TITLE = "About Jordan K";

    public static final String CONTENT = "I'm a 19 years old developer from germany and currently I'm about to finish my apprenticeship as software developer. I like hacking on stuff and love the awesome and powerful combination of hardware and software, especially on embedded devices.";

    private static final int AGE = 19;

    static final class PrivateThanks {

        static final String GF_TITLE = "My Girlfriend";

        static final String GF_CONTENT = "...";

        static final String STM_TITLE = "My Instructor";

        static final String STM_CONTENT = "I would especially like to say thanks to my instructor Morgan L., for supporting me in such a massive way over the years and for always taking care of me and my apprenticeship. I've learned a lot of stuff from you, thank you for everything!";

    }

}
