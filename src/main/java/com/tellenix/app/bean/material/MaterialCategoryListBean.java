/*
 * Binds BaseDataBean's type parameter to a list of SecCategoryBean.
 */
package com.tellenix.app.bean.material;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class MaterialCategoryListBean extends BaseDataBean<List<SecCategoryBean>> {}
