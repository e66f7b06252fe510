package com.pc.camera.share;

import java.io.Serializable;

/**
 * What a link share carries: title, text, target link and thumbnail URL. Serializable so it can
 * travel in an Intent.
 */
public class ShareParams implements Serializable {
    private String title;
    private String content;
    private String link;
    private String thumbnail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
