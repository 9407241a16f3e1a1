package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys. The task
 * dialogs' list: the anchor's coins, the mall link and the tasks.
 */
public class AnchorTaskEntity {

    private String anchorMallUrl;
    private long gcoin;
    private List<TaskList> taskList;

    public String getAnchorMallUrl() {
        return anchorMallUrl;
    }

    public long getGcoin() {
        return gcoin;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    /** One task: status 0 not done, 1 done with its reward to take, 2 reward taken. */
    public static class TaskList {
        private int type;
        private int reward;
        private String description;
        private String icon;
        private int status;

        public int getType() {
            return type;
        }

        public int getReward() {
            return reward;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public int getStatus() {
            return status;
        }
    }
}
