/*
 * Immutable pair of drawable resource ids. FrameAdapter reads only the thumbnail id; getFrameResId
 * gives the frame that the chosen entry applies.
 */
package meltevio.app.postermaker.PosterMaker.model;

/**
 * An entry of the frame list: the thumbnail it shows and the frame it sets.
 */
public class FrameItem {
    private final int thumbResId;
    private final int frameResId;

    public FrameItem(int thumbResId, int frameResId) {
        this.thumbResId = thumbResId;
        this.frameResId = frameResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getFrameResId() {
        return frameResId;
    }
}
