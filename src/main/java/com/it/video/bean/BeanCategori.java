/*
 * A plain value holder: the constructor sets all three public fields, which stay writable
 * afterwards.
 */
package com.it.video.bean;

/**
 * One category tile: img is a drawable resource id, type the key sent to the API.
 */
public class BeanCategori {

    public int img;
    public String name;
    public String type;

    public BeanCategori(int img, String name, String type) {
        this.img = img;
        this.name = name;
        this.type = type;
    }
}
