/*
 * Carries an immutable cover image, hit count, id and title.
 */
package com.tellenix.app.bean

class CollegeDynamicBean(val coverImg: String, val hits: Int, val id: Int,  val title: String)
