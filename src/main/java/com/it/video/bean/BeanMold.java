/*
 * Response shape that MoldActivity parses; it reads only the fervent list, whose items supply
 * runic, vanquish, tabulate and fondle to each row and tap.
 */
package com.it.video.bean;

import java.util.List;

public class BeanMold {

    public String carnage;
    public int gulf;
    public List<FerventBean> fervent;

    public static class FerventBean {

        public String runic;
        public String vanquish;
        public String tabulate;
        public String rarefy;
        public String fondle;
        public String motivation;
        public String oyster;
    }
}
