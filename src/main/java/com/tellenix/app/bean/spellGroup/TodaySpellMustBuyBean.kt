package com.tellenix.app.bean.spellGroup

import com.tellenix.app.bean.BaseDataBean

import java.util.ArrayList

/**
 * 今日必拼
 */
class TodaySpellMustBuyBean :
    BaseDataBean<ArrayList<TodaySpellMustBuyItem>>()
