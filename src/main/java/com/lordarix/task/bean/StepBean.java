/*
 * Mutable holder for one step that a user is composing: its kind, its text and an image reference
 * that is rewritten after upload.
 */
package com.lordarix.task.bean;

import java.io.Serializable;

/**
 * One step of a task being published, built on the device. Serializable because the step list
 * travels as the Intent extra "data".
 */
public class StepBean implements Serializable {

    /**
     * 0 is an illustrated instruction (image optional), 1 a screenshot to collect (image required).
     */
    private int type;
    private String content;
    /**
     * A local file path until upload, then the uploaded file's id, or "null" when there is none.
     */
    private String imagePath;

    /**
     * The explicit no-arg constructor lets a screen create an empty step and fill it through the
     * setters one field at a time.
     */
    public StepBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
