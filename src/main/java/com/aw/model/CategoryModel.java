/*
 * Mutable holder for a category's display name and an int image source id, set and read through
 * accessors with no checks.
 */
package com.aw.model;

public class CategoryModel {

    private String name;
    /**
     * As an int it defaults to 0 until set.
     */
    private int imageSrcId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageSrcId() {
        return imageSrcId;
    }

    public void setImageSrcId(int imageSrcId) {
        this.imageSrcId = imageSrcId;
    }
}
