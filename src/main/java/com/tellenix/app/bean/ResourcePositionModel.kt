/*
 * Describes one resource position with its image, title, type, display rule and redirect target.
 */
package com.tellenix.app.bean

/**
 * redirectParamJson is kept as an unparsed String; nothing here reads it.
 */
data class ResourcePositionModel(val id: Int,
                                 val imgUrl: String,
                                 val redirectParamJson: String,
                                 val redirectType: String,
                                 val showRule: String,
                                 val title: String,
                                 val type: String)
