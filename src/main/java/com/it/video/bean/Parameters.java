/*
 * Request body for both list calls; each caller fills only its own fields, so the others stay null
 * or 0.
 */
package com.it.video.bean;

public class Parameters {

    public String hysteric;
    public String playwright;
    public String manure;
    public String recalcitrant;
    public int dappled;
    public int boudoir;
    public int transfigure;
    public int governor;
    public int danger;
    public int epochmaking;
}
