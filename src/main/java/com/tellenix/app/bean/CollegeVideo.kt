/*
 * Holds nine immutable video fields; as a plain class, equality is by identity.
 */
package com.tellenix.app.bean

class CollegeVideo(val coverImg: String, val hits: Int, val id: Int, val modelTitle: String, val name: String,
        val needLogin: Boolean, val title: String,
        val userType: String, val video: String)
