/*
 * Plain mutable holder that code fills through its setters.
 */
package com.lordarix.task.bean;

/**
 * Client-side list item, never parsed from a response: id holds a drawable resource, name the
 * label, and type a free string (an image URL in the member banner).
 */
public class HomeBean2 {

    /**
     * A resource id; it stays 0, which is no valid resource, until setId is called.
     */
    private int id;
    private String name;
    /**
     * Not parsed from a response; its meaning is up to the list that fills it.
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
