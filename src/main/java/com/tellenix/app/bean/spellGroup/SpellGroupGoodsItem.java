/*
 * Bean describing up to two open group-buy teams in one item. Each team has a joined flag, leader
 * avatar, id and nickname, the number of people still needed and the seconds remaining. The second
 * team's fields mirror the first with a Two suffix. All accessors are plain, so counting down
 * seconds or keeping remainNumber non-negative is left to callers.
 */
package com.tellenix.app.bean.spellGroup;

public class SpellGroupGoodsItem {
    private boolean hadFlag;                                //参团标志
    private String headImg;                                 //队长头像
    private int id;                                         //队长id
    private String nickname;                                //队长昵称
    /**
     * No lower bound is enforced, so zero or negative values pass through unchanged.
     */
    private int remainNumber;                               //还需要多少人成团
    /**
     * A fixed int snapshot that nothing here decrements over time, so a countdown must be driven
     * elsewhere.
     */
    private int seconds;                                    //剩余时间秒数

    /**
     * Second team, with the same meaning as the first block; these fields default to false, null
     * and 0 when only one team is set.
     */
    private boolean hadFlagTwo;                             //参团标志2
    private String headImgTwo;                              //队长2头像
    private int idTwo;                                      //队长2id
    private String nicknameTwo;                             //队长2昵称
    private int remainNumberTwo;                            //还需要多少人成团2
    private int secondsTwo;                                 //剩余时间秒数2

    public boolean isHadFlag() {
        return hadFlag;
    }

    public void setHadFlag(boolean hadFlag) {
        this.hadFlag = hadFlag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public boolean isHadFlagTwo() {
        return hadFlagTwo;
    }

    public void setHadFlagTwo(boolean hadFlagTwo) {
        this.hadFlagTwo = hadFlagTwo;
    }

    public String getHeadImgTwo() {
        return headImgTwo;
    }

    public void setHeadImgTwo(String headImgTwo) {
        this.headImgTwo = headImgTwo;
    }

    public int getIdTwo() {
        return idTwo;
    }

    public void setIdTwo(int idTwo) {
        this.idTwo = idTwo;
    }

    public String getNicknameTwo() {
        return nicknameTwo;
    }

    public void setNicknameTwo(String nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }

    public int getRemainNumberTwo() {
        return remainNumberTwo;
    }

    public void setRemainNumberTwo(int remainNumberTwo) {
        this.remainNumberTwo = remainNumberTwo;
    }

    public int getSecondsTwo() {
        return secondsTwo;
    }

    public void setSecondsTwo(int secondsTwo) {
        this.secondsTwo = secondsTwo;
    }
}
