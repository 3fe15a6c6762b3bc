/*
 * Plain mutable record of six values, three int and three String, with a getter and setter for
 * each and no base class.
 */
package com.tellenix.app.bean;

public class UserBean {
    private int level;
    /**
     * money and people are int, so they default to 0 and cannot exceed 2147483647.
     */
    private int money;
    private String name;
    private int people;
    private String phone;
    /**
     * time is kept as a string; no parsing happens here.
     */
    private String time;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
