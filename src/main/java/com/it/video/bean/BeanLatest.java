/*
 * Plain data holder with two strings, an int and a list of HarpBean items, each holding six string
 * fields; it has no logic.
 */
package com.it.video.bean;

import java.util.List;

public class BeanLatest {

    public String playnummber;
    public String antidote;
    public int patchwork;
    public List<HarpBean> harp;

    public static class HarpBean {

        public String crucial;
        public String iron;
        public String ferryboat;
        public String ode;
        public String monument;
        public String puzzle;
    }
}
