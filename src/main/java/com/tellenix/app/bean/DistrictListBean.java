/*
 * Names BaseDataBean specialised to a list of DistrictListItem and adds no members.
 */
package com.tellenix.app.bean;

import java.util.List;

public class DistrictListBean extends BaseDataBean<List<DistrictListItem>>{
}
