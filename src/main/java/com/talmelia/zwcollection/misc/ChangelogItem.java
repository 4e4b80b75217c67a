/*
 * Holds the three strings for one changelog entry: the version label, the release date and the
 * notes text. They are set through the constructor or the setters and read by ChangelogAdapter
 * when it binds a row.
 */
package com.talmelia.zwcollection.misc;

public class ChangelogItem {

    private String versionString;
    private String releaseDateString;
    private String releaseContentString;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public ChangelogItem() {
    }

    public ChangelogItem(String version, String releaseDate, String releaseContent) {
        this.versionString = version;
        this.releaseDateString = releaseDate;
        this.releaseContentString = releaseContent;
    }

    public String getVersionString() {
        return versionString;
    }

    public String getReleaseDateString() {
        return releaseDateString;
    }

    public String getReleaseContentString() {
        return releaseContentString;
    }

    public void setVersionString(String versionString) {
        this.versionString = versionString;
    }

    public void setReleaseDateString(String releaseDateString) {
        this.releaseDateString = releaseDateString;
    }

    public void setReleaseContentString(String releaseContentString) {
        this.releaseContentString = releaseContentString;
    }
}
