/*
 * Dashboard entry that pairs a drawable resource id with a title; the constructor sets both once
 * and the getters only read them.
 */
package htet.previous.year.papers.ui.model;

/**
 * One dashboard row: an image and a title.
 */
public class Section {
    private int imgSourceId;
    private String title;

    public Section(int imgSourceId, String title) {
        this.imgSourceId = imgSourceId;
        this.title = title;
    }

    public int getImgSourceId() {
        return imgSourceId;
    }

    public String getTitle() {
        return title;
    }
}
