package com.valvivio.video.bean.task;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys. One step
 * of a watch-time task: the seconds watched at which it is reached.
 */
public class TaskListEntity {

    private int value;

    public int getValue() {
        return value;
    }
}
