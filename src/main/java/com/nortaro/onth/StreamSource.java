/*
 * One broadcast source of a channel: a name, a stream address and a format type, serialized
 * together with the owning Channel.
 */
package com.nortaro.onth;

import java.io.Serializable;

/**
 * Один источник вещания канала: название, адрес потока и его формат.
 */
public class StreamSource implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    /**
     * url is the only non-final field because Channel.setUrl rewrites it in place.
     */
    private String url;
    private final String type;

    public StreamSource(String name, String url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
