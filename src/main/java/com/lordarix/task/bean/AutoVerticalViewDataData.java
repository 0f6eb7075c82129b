/*
 * Value object whose three strings are fixed at construction; nothing here changes them
 * afterwards.
 */
package com.lordarix.task.bean;

/**
 * One entry of the vertical notice flipper: a short label (e.g. "公告"), the notice text, and a
 * type tag the caller chooses.
 */
public class AutoVerticalViewDataData {

    private String title;
    private String content;
    private String type;

    /**
     * Any argument may be null; it is stored as given.
     */
    public AutoVerticalViewDataData(String title, String content, String type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
