/*
 * Mutable holder of three strings, a name, a category name and equityRelationType; each accessor
 * reads or writes one field.
 */
package com.tellenix.app.bean.rights;

public class EquityListItem {
    private String categoryName;
    /**
     * A String rather than an enum, so checks against it need equals, and any value is accepted.
     */
    private String equityRelationType;
    private String name;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getEquityRelationType() {
        return equityRelationType;
    }

    public void setEquityRelationType(String equityRelationType) {
        this.equityRelationType = equityRelationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
