package com.it.video.api;

import b.ad;

import com.it.video.bean.Parameters;

import d.b.o;

/**
 * All three endpoints take the same Parameters type and return the same response type.
 */
public interface VideoService {

    @o(a = "mould/it/video")
    d.b_2<ad> postMould(@d.b.a_2 Parameters parameters);

    @o(a = "remission/it/video")
    d.b_2<ad> postRemission(@d.b.a_2 Parameters parameters);

    @o(a = "it/video/perception")
    d.b_2<ad> postPerception(@d.b.a_2 Parameters parameters);
}
