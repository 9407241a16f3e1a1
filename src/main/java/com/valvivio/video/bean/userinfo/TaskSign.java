package com.valvivio.video.bean.userinfo;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class TaskSign {

    public int day;
    public String score;
    public int status;
    public String title;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
