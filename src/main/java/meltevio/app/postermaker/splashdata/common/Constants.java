/*
 * Holds a shared value that is read statically, with no instance needed.
 */
package meltevio.app.postermaker.splashdata.common;

public class Constants {
    /** Folder under external storage where both editors save posters and My Creations reads them. */
    public static final String folderName = "PosterMaker";
}
