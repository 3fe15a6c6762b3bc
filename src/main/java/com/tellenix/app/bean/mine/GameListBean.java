/*
 * Wraps the playing list of GameListItemBean, passing itself as BaseDataBean's type parameter; the
 * list stays null until set.
 */
package com.tellenix.app.bean.mine;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

//趣玩列表
public class GameListBean extends BaseDataBean<GameListBean> {
    private List<GameListItemBean> playing;

    public List<GameListItemBean> getPlaying() {
        return playing;
    }

    public void setPlaying(List<GameListItemBean> playing) {
        this.playing = playing;
    }
}
