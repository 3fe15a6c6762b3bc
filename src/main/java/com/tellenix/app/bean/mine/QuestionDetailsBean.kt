/*
 * Carries one question's HTML content, media links and counters as an immutable record.
 */
package com.tellenix.app.bean.mine

import com.tellenix.app.bean.BaseDataBean

/**
 * Passes itself as BaseDataBean's type argument; generated equality compares only the eleven
 * constructor properties, not inherited ones.
 */
data class QuestionDetailsBean(
        val contentHtml: String,
        val coverImg: String,
        val createTime: Long,
        val downloadLink: String,
        val extractionCode: String,
        val hits: Int,
        val id: Int,
        val name: String,
        val title: String,
        val video: String,
        val videoImgUrl: String
):BaseDataBean<QuestionDetailsBean>()
