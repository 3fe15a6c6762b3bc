/*
 * Names three user groups, each carrying a snake_case string returned by getValue.
 */
package com.tellenix.app.enums;

public enum  UserRangeTypeEnum {


    user( "user"),

    readyVip("ready_vip"),

    newComer("new_comer");


    private String value = "";


    UserRangeTypeEnum(String value) {

        this.value = value;

    }

    public String getValue() {
        return value;
    }

}
