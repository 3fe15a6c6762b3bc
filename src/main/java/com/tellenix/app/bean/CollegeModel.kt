/*
 * Immutable data class: equals, hashCode and copy() cover all seven constructor fields.
 */
package com.tellenix.app.bean

data class CollegeModel(
        val categoryFlag: Boolean,
        val id: Int,

        val imgUrl: String,

        val needLogin: Boolean,

        val subTitle: String,

        val title: String,

        val userType: String,

)
