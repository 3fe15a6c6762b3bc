/*
 * Names BaseDataBean specialised to a list of DistrictBasicInfoBean and adds no members.
 */
package com.tellenix.app.bean;

import java.util.List;

public class OneCityDistrictBean extends BaseDataBean<List<DistrictBasicInfoBean>>{
}
