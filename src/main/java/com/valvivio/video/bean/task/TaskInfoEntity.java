package com.valvivio.video.bean.task;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys. The
 * watch-time tasks: each group has a type, a status (2: a reward is waiting) and its steps.
 */
public class TaskInfoEntity {

    private List<TaskGroup> retinfo;

    public List<TaskGroup> getRetinfo() {
        return retinfo;
    }

    public static class TaskGroup {
        private int type;
        private int status;
        private int current_val;
        private List<TaskListEntity> task_list;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public int getCurrent_val() {
            return current_val;
        }

        public List<TaskListEntity> getTask_list() {
            return task_list;
        }
    }
}
