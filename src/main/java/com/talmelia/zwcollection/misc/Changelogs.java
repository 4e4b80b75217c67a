/*
 * Builds the changelog list that the app displays, with the oldest release first. Each call
 * creates new items and a new ArrayList, so a caller can change the result without affecting later
 * calls.
 */
package com.talmelia.zwcollection.misc;

import java.util.ArrayList;
import java.util.List;

public final class Changelogs {

    public static List<ChangelogItem> getChangelogList() {
        final ChangelogItem initRelease = new ChangelogItem("Version 1.0", "19th October 2015", "- Initial Release");
        // The embedded newline splits the notes into separate lines when the text view shows them.
        final ChangelogItem version1_1 = new ChangelogItem("Version 1.1", "29th October 2015", "- 11 new Widgets added\n" +
                "- Implementing first version of revamped dashboard");
        final List<ChangelogItem> changelogItems = new ArrayList<>();
        changelogItems.add(initRelease);
        changelogItems.add(version1_1);
        return changelogItems;
    }

}
