/*
 * Carries only a name string, set once in the constructor and read back through getName; there is
 * no setter and no payload.
 */
package com.lordarix.task.support;

/**
 * EventBus message. Subscribers tell events apart by comparing the name exactly, e.g.
 * "update_user", "collect", "changeIndex" or "changeNetwork".
 */
public class MessageEvent {
    private String name;

    public MessageEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
