/*
 * Gson fills code by reflection, since the class has no setter or constructor for it.
 */
package com.it.video.bean;

/**
 * One entry of the country_fb_int_priority list, filled by Gson.
 */
public class CountryBean {

    private String code;

    public String getCode() {
        return code;
    }
}
