/*
 * Mutable triple of ints whose equality and hash cover all three fields, so it can serve as a key
 * in hash collections. Changing a field on a triple already stored in a HashMap or HashSet changes
 * its hash, so the entry can no longer be found.
 */
package com.qiniu.droid.rtc;

import com.qiniu.droid.rtc.util.HashUtil;

public class IntTriple {

    private int first;

    private int second;

    private int third;

    /**
     * All three fields start at zero.
     */
    public IntTriple() {

    }

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Null or any non-IntTriple gives false.
        if (obj instanceof IntTriple) {
            IntTriple t = (IntTriple) obj;
            if (third == t.third && second == t.second && first == t.first) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash starts from 23 and folds in third, second, then first, so equal triples always
        // hash alike.
        int result = 23;
        result = HashUtil.combine(result, third);
        result = HashUtil.combine(result, second);
        result = HashUtil.combine(result, first);
        return result;
    }
}
