/*
 * Mutable key-value entry with a selection flag; select starts false and changes only through
 * setSelect, and nothing here links one entry's flag to another's.
 */
package com.tellenix.app.bean.order;

public class RefuseReasonItemBean {
    private String dictKey;
    private String dictValue;
    private boolean select;

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
