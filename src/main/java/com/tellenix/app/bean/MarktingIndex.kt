/*
 * Same four fields as CollegeDynamicBean, in a separate plain class.
 */
package com.tellenix.app.bean

class MarktingIndex(val coverImg: String, val hits: Int, val id: Int, val title: String)
