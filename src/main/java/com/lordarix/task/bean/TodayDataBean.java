/*
 * Plain holder of a code, a message and counters, each read and written through its own getter and
 * setter with no checks or derived values.
 */
package com.lordarix.task.bean;

public class TodayDataBean {

    private String code;
    /**
     * The int counters start at 0 when unset, so a missing count and a real zero read the same.
     */
    private int taskAll;
    private int taskCountNewDayBt;
    private String message;
    private int taskCountNewDay;
    /**
     * groupNewDay is a String while groupNewDayBt is a double, so the two cannot be compared
     * without converting one of them.
     */
    private String groupNewDay;
    private double groupNewDayBt;

    public String getGroupNewDay() {
        return groupNewDay;
    }

    public double getGroupNewDayBt() {
        return groupNewDayBt;
    }

    public void setGroupNewDay(String groupNewDay) {
        this.groupNewDay = groupNewDay;
    }

    public void setGroupNewDayBt(double groupNewDayBt) {
        this.groupNewDayBt = groupNewDayBt;
    }

    public int getTaskAll() {
        return taskAll;
    }

    public void setTaskAll(int taskAll) {
        this.taskAll = taskAll;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTaskCountNewDay() {
        return taskCountNewDay;
    }

    public void setTaskCountNewDay(int taskCountNewDay) {
        this.taskCountNewDay = taskCountNewDay;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTaskCountNewDayBt() {
        return taskCountNewDayBt;
    }

    public void setTaskCountNewDayBt(int taskCountNewDayBt) {
        this.taskCountNewDayBt = taskCountNewDayBt;
    }
}
