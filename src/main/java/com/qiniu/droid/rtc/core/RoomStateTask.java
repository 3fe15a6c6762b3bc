/*
 * Packages a RoomCore and a QNRoomState as a Runnable whose run calls room.onRoomStateChanged, so
 * a state change can be queued and delivered on whatever thread executes it, like ErrorTask.
 */
package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.QNRoomState;

final class RoomStateTask implements Runnable {
    private final RoomCore room;
    private final QNRoomState roomState;

    private RoomStateTask(RoomCore room, QNRoomState roomState) {
        this.room = room;
        this.roomState = roomState;
    }

    public static Runnable create(RoomCore room, QNRoomState roomState) {
        return new RoomStateTask(room, roomState);
    }

    @Override
    public void run() {
        room.onRoomStateChanged(roomState);
    }
}
