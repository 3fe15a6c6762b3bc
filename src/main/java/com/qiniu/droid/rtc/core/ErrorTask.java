/*
 * Packages a RoomCore and an RtcError as a Runnable whose run forwards the error to room.onError
 * on whichever thread executes it.
 */
package com.qiniu.droid.rtc.core;

final class ErrorTask implements Runnable {
    private final RoomCore room;
    private final RtcError error;

    private ErrorTask(RoomCore room, RtcError error) {
        this.room = room;
        this.error = error;
    }

    public static Runnable create(RoomCore room, RtcError error) {
        return new ErrorTask(room, error);
    }

    @Override
    public void run() {
        room.onError(error);
    }

}
