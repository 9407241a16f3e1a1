package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRiceRollContributorEntityArray {

    public int count;
    private String name;
    private int next;
    private String users;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
