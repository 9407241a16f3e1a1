package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRiceRollContributorEntityArray {

    public String count;
    private String name;
    private String next;
    private String users;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
