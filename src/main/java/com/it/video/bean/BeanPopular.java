/*
 * Response shape that PlayActivityijk parses; only the sparrow list is read, with queen used as
 * the video source and thumbnail and controversial as the row text.
 */
package com.it.video.bean;

import java.util.List;

public class BeanPopular {

    public int clay;
    public String hence;
    public List<SparrowBean> sparrow;

    public static class SparrowBean {

        public String queen;
        public String controversial;
        public String softly;
        public String peeve;
        public String distinction;
        public String elope;
    }
}
