/*
 * Declares String as the type argument of BaseDataBean and adds no members.
 */
package com.tellenix.app.bean;

public class YesterdayNewUserBean extends BaseDataBean<String> {
}
