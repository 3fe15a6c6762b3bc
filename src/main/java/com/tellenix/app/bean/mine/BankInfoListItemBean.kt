/*
 * One bank branch record that offers bankName as the field an indexable list sorts and groups by.
 */
package com.tellenix.app.bean.mine

import me.yokeyword.indexablerv.IndexableEntity

data class BankInfoListItemBean(
    val bankCode: String,
    var bankName: String,
    val bankNo: String,
    val branchBankName: String,
    val branchBankNo: String,
    val city: String,
    val cityCode: String,
    val id: Int,
    val province: String,
    val provinceCode: String
) : IndexableEntity {
    override fun getFieldIndexBy(): String {
        return bankName
    }

    /**
     * Writing the index field replaces bankName, the only var property here.
     */
    override fun setFieldIndexBy(indexField: String) {
        this.bankName = indexField
    }

    override fun setFieldPinyinIndexBy(pinyin: String?) {
    }
}
