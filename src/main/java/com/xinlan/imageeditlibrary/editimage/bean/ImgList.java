/*
 * Holds a list of ImageLogo results together with a total and a page count. Plain accessors store
 * and return the same list object without copying it.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

import java.util.List;

public class ImgList {
    private int total;
    private int total_pages;
    private List<ImageLogo> results;

    public List<ImageLogo> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setResults(List<ImageLogo> results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    /**
     * Prints results through the list's own toString, so a null list appears as the text null.
     */
    @Override
    public String toString() {
        return "ImgList{" +
                "results=" + results +
                ", total=" + total +
                ", total_pages=" + total_pages +
                '}';
    }
}
